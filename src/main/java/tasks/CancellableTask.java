package tasks;

public interface CancellableTask {
    void cancel();
}
