package com.motorola.oemconfig.rel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.RestrictionsManager;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Looper;

import androidx.core.content.FileProvider;
import androidx.work.Configuration;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.motorola.android.enterprise.SdkCalls;
import com.motorola.oemconfig.rel.module.ResolveRestrictions;
import com.motorola.oemconfig.rel.services.ConfigUpdateService;
import com.motorola.oemconfig.repository.RepoContainer;
import com.motorola.oemconfig.repository.debugmode.debugentry.DebugEntryModel;
import com.motorola.oemconfig.repository.debugmode.debugentry.DebugEntryRepo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/** What the tests share: the managed configuration a console sends, and the ways a pass starts. */
public final class TestSupport {

    private TestSupport() {
    }

    /**
     * Clears the SDK stand-in's record, drops what an earlier test's app left in statics and runs
     * WorkManager's work on the calling thread.
     */
    public static Application app() {
        Application app = RuntimeEnvironment.getApplication();
        try {
            Field instance = RepoContainer.SingletonHolder.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(RepoContainer.Companion, null);
            // FileProvider keeps each authority's roots process-wide: those of an earlier test's app
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        WorkManagerTestInitHelper.initializeTestWorkManager(app,
                new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
        SdkCalls.clear();
        return app;
    }

    /** A restrictions bundle: keys and values (String, Bundle or Bundle[]) in turn. */
    public static Bundle bundle(Object... keysAndValues) {
        Bundle bundle = new Bundle();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            String key = (String) keysAndValues[i];
            Object value = keysAndValues[i + 1];
            if (value instanceof Bundle) {
                bundle.putBundle(key, (Bundle) value);
            } else if (value instanceof Bundle[]) {
                bundle.putParcelableArray(key, (Bundle[]) value);
            } else if (value instanceof String[]) {
                bundle.putStringArray(key, (String[]) value);
            } else {
                bundle.putString(key, (String) value);
            }
        }
        return bundle;
    }

    /**
     * The debug log, newest first, once at least the given number of entries landed; read off the
     * main thread, as Room asks.
     */
    public static List<DebugEntryModel> debugLog(Context context, int atLeast) throws Exception {
        DebugEntryRepo repo = RepoContainer.Companion.getInstance(context).getDebugEntryRepo();
        return Executors.newSingleThreadExecutor().submit(() -> {
            for (int i = 0; i < 250 && repo.getRegisterSize() < atLeast; i++) {
                Thread.sleep(20);
            }
            return repo.getAll(true);
        }).get();
    }

    /** Runs the main looper until the condition holds: the screens fill their lists on threads of their own. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The newest debug log entry that matches, once it has landed (read off the main thread too). */
    public static DebugEntryModel debugEntry(Context context, Predicate<DebugEntryModel> match) throws Exception {
        DebugEntryRepo repo = RepoContainer.Companion.getInstance(context).getDebugEntryRepo();
        return Executors.newSingleThreadExecutor().submit(() -> {
            for (int i = 0; i < 250; i++) {
                for (DebugEntryModel entry : repo.getAll(true)) {
                    if (match.test(entry)) {
                        return entry;
                    }
                }
                Thread.sleep(20);
            }
            throw new AssertionError("no such debug entry");
        }).get();
    }

    public static void setRestrictions(Context context, Bundle restrictions) {
        RestrictionsManager manager = (RestrictionsManager) context.getSystemService(Context.RESTRICTIONS_SERVICE);
        shadowOf(manager).setApplicationRestrictions(restrictions);
    }

    /** One policy pass over the given configuration, as the update worker runs it. */
    public static void resolve(Context context, Bundle restrictions) {
        setRestrictions(context, restrictions);
        new ResolveRestrictions(context).DoResolveRestrictions();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Sets the configuration, sends the change broadcast and runs the service it starts. */
    public static ConfigUpdateService applyRestrictions(Application app, Bundle restrictions) {
        setRestrictions(app, restrictions);
        app.sendBroadcast(new Intent(Intent.ACTION_APPLICATION_RESTRICTIONS_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(ConfigUpdateService.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildService(ConfigUpdateService.class, started).create().startCommand(0, 1).get();
    }

    /** The id of the one download that a pass has enqueued. */
    public static long onlyDownload(Context context) {
        try (Cursor cursor = context.getSystemService(DownloadManager.class).query(new DownloadManager.Query())) {
            assertEquals(1, cursor.getCount());
            cursor.moveToFirst();
            return cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_ID));
        }
    }

    /** Ends the download with the status and tells the app, as DownloadManager does; a successful one holds content. */
    public static void completeDownload(Context context, long id, int status, byte[] content) {
        DownloadManager manager = context.getSystemService(DownloadManager.class);
        shadowOf(shadowOf(manager).getRequest(id)).setStatus(status);
        if (status == DownloadManager.STATUS_SUCCESSFUL) {
            shadowOf(context.getContentResolver()).registerInputStream(manager.getUriForDownloadedFile(id),
                    new ByteArrayInputStream(content));
        }
        context.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
