/*
 * Tests the daily check-in job. Creating the app schedules one persisted job unless the enterprise
 * SDK version system property is below a threshold. Running the job publishes one event built from
 * stored preferences, empties the check-in store and schedules the next run. The version property
 * and the published event list are process-wide, so both are reset after each test.
 */
package com.motorola.oemconfig.rel.checkin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;

import com.motorola.android.checkin.provider.CheckinEventWrapper;
import com.motorola.oemconfig.rel.App;
import com.motorola.oemconfig.rel.TestSupport;
import com.motorola.oemconfig.rel.utils.preferences.PrefsMotoOemConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CheckinTest {

    /**
     * Robolectric creates the application before the test runs, so its start-up scheduling has
     * already happened when a test begins.
     */
    private final App app = (App) TestSupport.app();
    private final JobScheduler scheduler = app.getSystemService(JobScheduler.class);
    private final PrefsMotoOemConfig prefs = new PrefsMotoOemConfig(app);

    @After
    public void clearVersion() {
        System.clearProperty("enterprise.sdk.version");
        CheckinEventWrapper.PUBLISHED.clear();
    }

    @Test
    public void appStartSchedulesOnePersistedDailyJob() {
        List<JobInfo> jobs = scheduler.getAllPendingJobs();
        assertEquals(1, jobs.size());
        assertEquals(CheckinSchedulerService.class.getName(), jobs.get(0).getService().getClassName());
        assertTrue(jobs.get(0).isPersisted());
    }

    @Test
    public void appStartSchedulesNothingBelowTheMinimumVersion() {
        // The start-up job is cancelled first, so the counts below reflect only the two explicit
        // onCreate calls: 12.00.999 schedules nothing and 12.01.000 schedules one.
        scheduler.cancelAll();
        System.setProperty("enterprise.sdk.version", "12.00.999");
        app.onCreate();
        assertEquals(0, scheduler.getAllPendingJobs().size());
        System.setProperty("enterprise.sdk.version", "12.01.000");
        app.onCreate();
        assertEquals(1, scheduler.getAllPendingJobs().size());
    }

    @Test
    public void dailyJobPublishesTheValuesClearsTheStoreAndSchedulesTheNextRun() {
        prefs.savePrefString("prefDebugModeState", "true");
        prefs.savePrefString("prefPttRedKey", "true");
        // Cancelling first makes sure the single pending job counted at the end is the one the job
        // run scheduled itself.
        scheduler.cancelAll();

        Map<String, String> values = runJob();

        assertEquals("1", values.get("dm"));
        assertEquals("1", values.get("ptt"));
        assertEquals("0", values.get("dkr_mot"));
        assertFalse(values.containsKey("sw"));
        assertTrue(CheckinDatastore.getInstance().getAll().isEmpty());
        assertEquals(1, scheduler.getAllPendingJobs().size());
    }

    @Test
    public void wallpaperValuesAreSentOnlyBelowTheirMinimumVersion() {
        prefs.savePrefString(PrefsMotoOemConfig.PREF_READYFOR_WALLPAPER_URL, "https://127.0.0.1/w.png");
        // At 13.02.999 the event carries rfw as 1 and sw as 0; at 13.03.000 the rfw key is no
        // longer sent.
        System.setProperty("enterprise.sdk.version", "13.02.999");
        Map<String, String> values = runJob();
        assertEquals("1", values.get("rfw"));
        assertEquals("0", values.get("sw"));
        System.setProperty("enterprise.sdk.version", "13.03.000");
        assertFalse(runJob().containsKey("rfw"));
    }

    /** Runs the scheduled job once and returns the values of the one event it published. */
    private static Map<String, String> runJob() {
        CheckinEventWrapper.PUBLISHED.clear();
        // A false return means the job finished its work within the call, so the published list
        // can be read right after.
        assertFalse(Robolectric.buildService(CheckinSchedulerService.class).create().get().onStartJob(null));
        assertEquals(1, CheckinEventWrapper.PUBLISHED.size());
        return CheckinEventWrapper.PUBLISHED.get(0).values;
    }
}
