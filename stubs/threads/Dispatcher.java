// Stand-in for the Unity SCAR adapter dispatcher: runs the task at once.
package threads;

public class Dispatcher {
    public static void dispatch(Runnable task) {
        task.run();
    }
}
