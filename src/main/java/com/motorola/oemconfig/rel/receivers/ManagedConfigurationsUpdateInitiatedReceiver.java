/*
 * Starts the config update service after a managed-configuration broadcast, through two delayed
 * paths. onReceive enqueues a one-time WorkManager job whose worker starts the service. It then
 * keeps the broadcast alive with goAsync and posts a delayed call to runUpdateInitiated, which
 * starts the service directly, cancels that job and ends the broadcast.
 */
package com.motorola.oemconfig.rel.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.motorola.oemconfig.rel.Constant;
import com.motorola.oemconfig.rel.Logger;
import com.motorola.oemconfig.rel.services.ConfigUpdateService;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

/**
 * Listen for managed configuration updates and start the config update service.
 */
public class ManagedConfigurationsUpdateInitiatedReceiver extends BroadcastReceiver {

    private static final String TAG =
        ManagedConfigurationsUpdateInitiatedReceiver.class.getSimpleName();

    public static class UpdateInitiatedReceiverWorker extends Worker {

        private final Context mContext;

        public UpdateInitiatedReceiverWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
            super(context, workerParams);
            mContext = context;
        }

        @NonNull
        @Override
        public ListenableWorker.Result doWork() {
            ConfigUpdateService.start( mContext );
            return ListenableWorker.Result.success();
        }
    }

    public static void runUpdateInitiated(Context context, OneTimeWorkRequest request, final PendingResult pendingResult) {
        ConfigUpdateService.start(context);
        // Cancelling by id keeps the queued worker from starting the service again if it has not
        // run yet.
        WorkManager.getInstance(context).cancelWorkById(request.getId());
        // Ends the goAsync window; until this runs, the broadcast still counts as in progress.
        pendingResult.finish();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.d(TAG + " Received Broadcast = " + intent.getAction());
        // start service
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(UpdateInitiatedReceiverWorker.class)
            .setInitialDelay(Duration.ofSeconds(Constant.WORKER_WORK_REQUEST_DELAY_SECONDS))
            .build();
        WorkManager.getInstance(context).enqueue(request);

        final PendingResult pendingResult = goAsync();
        // Posts to the looper of the thread running onReceive. The request and pendingResult
        // captured here are the only link between the two paths.
        final Handler handler = new Handler(Looper.myLooper());
        handler.postDelayed(() -> runUpdateInitiated(context, request, pendingResult), TimeUnit.SECONDS.toMillis(Constant.WORKER_HANDLER_DELAY_SECONDS));
    }

}
