/*
 * Runs restriction resolution as a WorkManager job and keeps this lifecycle service in the
 * foreground while that work is pending. The static start entry point starts the service with
 * startForegroundService, and by default first enables MotoEnterprisePolicyService. Each
 * onStartCommand posts the ongoing notification, then enqueues a tagged one-time worker that calls
 * ResolveRestrictions.DoResolveRestrictions. The service observes that work's LiveData with itself
 * as lifecycle owner. On each update it prunes finished work, and once the tag query returns an
 * empty list it leaves foreground state. Binding hands in-process clients a direct reference to
 * the service.
 */
package com.motorola.oemconfig.rel.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.IBinder;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.lifecycle.LifecycleService;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.motorola.oemconfig.rel.Logger;
import com.motorola.oemconfig.rel.R;
import com.motorola.oemconfig.rel.module.ResolveRestrictions;

import java.util.concurrent.ExecutionException;

public class ConfigUpdateService extends LifecycleService {

    private static final String TAG = ConfigUpdateService.class.getSimpleName();
    private static final String ID = "com.motorola.oemconfig";
    private static final String NAME = "ForegroundService";
    private static final int NOTIFICATION_COLOR = 0x224EBC;
    private static final String sWorkerTag = "MOTO_WORKER_TAG";

    private final IBinder binder = new ConfigUpdateServiceBinder();

    public static void start(Context context, boolean needStartForeground) {
        Context ctx = context.getApplicationContext();

        // ensure that MotoEnterprisePolicyService is enabled before start the service
        if (!needStartForeground) {
            // Only the default path, with the flag false, touches the policy component; passing
            // true skips the PackageManager check entirely.
            enableMotoEnterprisePolicyService(ctx);
        }

        Intent intent = new Intent(ctx, ConfigUpdateService.class);
        // Android requires a service started this way to call startForeground shortly afterwards,
        // which onStartCommand does through setForeground before any other work.
        ctx.startForegroundService(intent);
    }

    public static void start(Context context) {
        start(context, false);
    }

    private static void enableMotoEnterprisePolicyService(Context context) {
        PackageManager pm = context.getPackageManager();
        ComponentName policyComponent = new ComponentName(
                context.getPackageName(),
                MotoEnterprisePolicyService.class.getCanonicalName());

        // The setting is written only when it is not already enabled, so repeated starts cost one
        // read. DONT_KILL_APP keeps the app process alive through the component state change.
        if (pm.getComponentEnabledSetting(policyComponent) !=
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {

            pm.setComponentEnabledSetting(policyComponent,
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                    PackageManager.DONT_KILL_APP);
        }
    }

    private void setForeground() {
        Logger.d(TAG + " setForeground");

        // Creating a channel that already exists with the same id does nothing, so calling this on
        // every start is harmless.
        NotificationChannel channel = new NotificationChannel(ID, NAME, NotificationManager.IMPORTANCE_LOW);
        NotificationManager nManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        nManager.createNotificationChannel(channel);

        Notification notification = new NotificationCompat.Builder(this, ID)
                .setChannelId(ID)
                .setOngoing(true) // Can't be dismissed!
                .setContentTitle(getApplicationContext().getString(R.string.app_name))
                .setSmallIcon(R.mipmap.ic_launcher_oem_config)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory(NotificationCompat.CATEGORY_SERVICE)
                .setTicker(getApplicationContext().getString(R.string.app_name))
                .setColor(NOTIFICATION_COLOR)
                .setAutoCancel(true)
                .build();

        // Reusing notification id 1 on every start replaces the existing notification instead of
        // stacking new ones.
        startForeground(1, notification);
    }

    @Override
    public IBinder onBind(@NonNull Intent intent) {
        // LifecycleService's onBind dispatches lifecycle events, so it must run for the LiveData
        // observer below to stay active.
        super.onBind(intent);
        Logger.d(TAG + " onBind");
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.d(TAG + " onCreate");
    }

    @Override
    public void onDestroy() {
        Logger.d(TAG + " onDestroy");
        stopForeground(true);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.d(TAG + " onStartCommand");
        setForeground();
        // Every start command enqueues a fresh request, so several workers can share the tag at
        // once. That is why the observer counts all tagged work rather than checking only its own.
        resolveRestrictions();
        return super.onStartCommand(intent, flags, startId);
    }

    public void resolveRestrictions() {
        Logger.d(TAG + " resolveRestrictions");
        OneTimeWorkRequest request =
                new OneTimeWorkRequest.Builder(ConfigUpdateServiceWorker.class)
                .addTag(sWorkerTag)
                .build();
        WorkManager workManager = WorkManager.getInstance(this);
        workManager.enqueue(request);
        // With the service as lifecycle owner, the observer is removed automatically when the
        // service is destroyed.
        workManager
                .getWorkInfoByIdLiveData(request.getId())
                .observe(
                        this,
                        workInfo -> {
                            Logger.d(TAG + " LiveData.onChanged(o):" + workInfo);
                            if (workInfo != null) {
                                int workCount = 0;
                                try {
                                    // pruneWork asks WorkManager to drop records of finished work,
                                    // so completed requests can stop counting toward the tag
                                    // total. For example, with two starts, the first worker
                                    // finishing still leaves a count of 1 and the notification
                                    // stays.
                                    workManager.pruneWork();
                                    workCount =
                                            workManager.getWorkInfosByTag(sWorkerTag).get().size();
                                    if(workCount==0) {
                                        // Only foreground state and its notification are dropped
                                        // here; the service itself is not stopped by this code.
                                        this.stopForeground(true);
                                        Logger.d(TAG + " no more Workers");
                                    }
                                } catch (ExecutionException | InterruptedException e) {
                                    // If the count query fails, foreground state is left unchanged
                                    // until a later update succeeds.
                                    e.printStackTrace();
                                }
                            }
                        });
    }

    /**
     * WorkManager creates workers reflectively through the (Context, WorkerParameters)
     * constructor, so this class must stay public and static.
     */
    public static class ConfigUpdateServiceWorker extends Worker {
        public ConfigUpdateServiceWorker(Context context, WorkerParameters param) {
            super(context, param);
        }

        @Override
        @NonNull
        public Result doWork() {
            try {
                ResolveRestrictions resolveRestrictions =
                        new ResolveRestrictions(getApplicationContext());
                resolveRestrictions.DoResolveRestrictions();
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception from resolution ends this request as failed without a retry, and
                // the failure state still reaches the observer above.
                return Result.failure();
            }
            return Result.success();
        }
    }

    public class ConfigUpdateServiceBinder extends Binder {
        public ConfigUpdateService getService() {
            Logger.d( "Binder.getService()");
            return ConfigUpdateService.this;
        }
    }
}
