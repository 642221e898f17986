package concurrent.listenable;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface ListenableFuture<T> extends Future<T> {
    /**
     * Registers a listener together with the executor it should run on.
     */
    void addListener(Runnable listener, Executor executor);
}
