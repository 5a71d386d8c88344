package app.work;

/** Work handed to a runnable to be done later. */
public interface DeferredAction {
    void execute();
}
