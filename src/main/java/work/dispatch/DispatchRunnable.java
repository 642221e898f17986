/*
 * Defers a call to ManagedConfigurationsUpdateInitiatedReceiver.runUpdateInitiated until run,
 * holding its three arguments untyped and casting them back when the selector is 0.
 */
package work.dispatch;

import android.content.BroadcastReceiver;
import android.content.Context;

import androidx.work.OneTimeWorkRequest;

import com.motorola.oemconfig.rel.receivers.ManagedConfigurationsUpdateInitiatedReceiver;

public final class DispatchRunnable
implements Runnable {
    public final int selector;
    public final Object third;
    public final Object second;
    public final Object first;

    public DispatchRunnable(Object first, Object second, Object third, int selector) {
        this.selector = selector;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        switch (selector) {
            case 0: {
                // first must be a Context, second a OneTimeWorkRequest and third a PendingResult,
                // in that order; a mismatch throws ClassCastException when run is called, not at
                // construction.
                ManagedConfigurationsUpdateInitiatedReceiver.runUpdateInitiated((Context)first, (OneTimeWorkRequest)second, (BroadcastReceiver.PendingResult)third);
            }
        }
        // Any other selector does nothing.
    }
}
