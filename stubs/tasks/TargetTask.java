// Stand-in for the Unity SCAR adapter (target, tag) task.
package tasks;

public class TargetTask implements Runnable {
    public TargetTask(Object target, int tag) {
    }

    @Override
    public void run() {
    }
}
