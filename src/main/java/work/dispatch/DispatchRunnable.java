package work.dispatch;

import callback.OperationCallback;

import android.content.BroadcastReceiver;
import android.content.Context;

import androidx.room.QueryInterceptorDatabase;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkRequest;
import androidx.work.impl.Processor;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkerUpdater;
import androidx.work.impl.WorkerWrapper;
import androidx.work.impl.utils.futures.SettableFuture;

import com.motorola.oemconfig.rel.receivers.ManagedConfigurationsUpdateInitiatedReceiver;

import concurrent.listenable.ListenableFuture;

/**
 * Runs one deferred call chosen by the selector. first, second and third are passed through, cast
 * to the types that case expects.
 */
public final class DispatchRunnable
implements Runnable {
    public final int selector;
    public final Object third;
    public final Object second;
    public final Object first;

    /**
     * The arguments map to first, second and third in order, and the selector comes last.
     */
    public DispatchRunnable(Object object, Object object2, Object object3, int n) {
        selector = n;
        first = object;
        second = object2;
        third = object3;
    }

    @Override
    public final void run() {
        // A selector that does not match the stored objects fails with ClassCastException before
        // the target method is entered.
        switch (selector) {
            case 0: {
                Object object = third;
                ManagedConfigurationsUpdateInitiatedReceiver.runUpdateInitiated((Context)first, (OneTimeWorkRequest)second, (BroadcastReceiver.PendingResult)object);
                return;
            }
            case 1: {
                Object[] objectArray = (Object[])third;
                QueryInterceptorDatabase.g((QueryInterceptorDatabase)first, (String)second, objectArray);
                return;
            }
            case 2: {
                Object object = third;
                QueryInterceptorDatabase.d((QueryInterceptorDatabase)first, (String)second, (OperationCallback)object);
                return;
            }
            case 3: {
                Object object = third;
                Processor.c((Processor)first, (ListenableFuture)second, (WorkerWrapper)object);
                return;
            }
        }
        // Every selector other than 0 to 3 falls through to this call.
        Object object = third;
        WorkerUpdater.b((SettableFuture)first, (WorkManagerImpl)second, (WorkRequest)object);
    }
}
