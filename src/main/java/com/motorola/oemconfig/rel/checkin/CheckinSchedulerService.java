/*
 * Runs the daily check-in as a JobScheduler job. scheduleJob looks for a pending job of this
 * service and cancels it when a reschedule is forced. It then schedules a persisted job under a
 * random ID, due at the next local midnight and at most three minutes after it. onStartJob sends
 * the report and then schedules again, so each run sets up the next day's job. The cancel and
 * schedule methods are synchronized on the class.
 */
package com.motorola.oemconfig.rel.checkin;

import android.annotation.SuppressLint;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.util.Log;

import com.motorola.oemconfig.rel.Logger;

import java.util.Calendar;
import java.util.Random;

@SuppressLint("SpecifyJobSchedulerIdRange")
public class CheckinSchedulerService extends JobService {
    private static final String LOG_TAG = CheckinSchedulerService.class.getSimpleName();
    public static final long MINUTES_DEADLINE_DELAY = 3;

    private static synchronized void cancelJob(final Context context) {
        final Integer jobId = getCurrentJobId(context);
        if (jobId == -1) {
            return;
        }

        JobScheduler scheduler = context.getSystemService(JobScheduler.class);
        scheduler.cancel(jobId);
    }

    /**
     * Scans the pending jobs for one whose service class matches this one and returns the first ID
     * found, or null when there is none.
     */
    private static Integer getCurrentJobId(final Context context) {
        final ComponentName name = new ComponentName(context, CheckinSchedulerService.class);
        JobScheduler scheduler = context.getSystemService(JobScheduler.class);
        Integer jobId = null;
        for (JobInfo jobInfo : scheduler.getAllPendingJobs()) {
			if (jobInfo.getService().getClassName().equals(name.getClassName())) {
                jobId = jobInfo.getId();
                break;
            }
	}
	return jobId;
    }

    /**
     * Takes today's date at 00:00:00.000 in the default time zone and adds one day, which gives
     * the start of tomorrow from any time today.
     */
    private static long getNextMidnightInMs() {
        Calendar nextMidnight = Calendar.getInstance();
        nextMidnight.setTimeInMillis(System.currentTimeMillis());
        nextMidnight.set(Calendar.HOUR_OF_DAY, 0);
        nextMidnight.set(Calendar.MINUTE, 0);
        nextMidnight.set(Calendar.SECOND, 0);
        nextMidnight.set(Calendar.MILLISECOND, 0);
        nextMidnight.add(Calendar.DATE, 1);
        return nextMidnight.getTimeInMillis();
    }

    public static synchronized void scheduleJob(final Context context,
                                                final boolean forceReschedule) {
        Integer jobId = getCurrentJobId(context);
        if (forceReschedule) {
            if (jobId != null) {
                try {
                    cancelJob(context);
                } catch (Exception e) {
                    Logger.e(LOG_TAG + " scheduleJob, unable to cancel previous job");
                }
                jobId = null;
            }
        } else if (jobId != null) {
            Logger.d(
                    LOG_TAG + " scheduleJob, job [" + jobId + "] has already been scheduled");
            return;
        }

        final ComponentName cn = new ComponentName(context, CheckinSchedulerService.class);
        final Random rn = new Random();
        final int generatedId = Math.abs(rn.nextInt());
        JobInfo.Builder builder = new JobInfo.Builder(generatedId, cn);

        final long nextMidnightInMs = getNextMidnightInMs();
        Calendar current = Calendar.getInstance();
        current.setTimeInMillis(System.currentTimeMillis());
        // For example, at 22:30 local time the next midnight is 90 minutes away, so minLatency is
        // 5,400,000 ms and the deadline is 5,580,000 ms.
        final long millisUntilMidnight = nextMidnightInMs - current.getTimeInMillis();
        long minLatency = millisUntilMidnight;
        long deadline = minLatency + (MINUTES_DEADLINE_DELAY * 60 * 1000); // 3 minutes after the minimum latency

        builder.setMinimumLatency(minLatency);
        builder.setOverrideDeadline(deadline);
        // A persisted job survives reboots, and the platform requires the RECEIVE_BOOT_COMPLETED
        // permission for this.
        builder.setPersisted(true);
        builder.setRequiresDeviceIdle(false);
        builder.setRequiresCharging(false);
        final JobInfo jobInfo = builder.build();
        JobScheduler scheduler = context.getSystemService(JobScheduler.class);
        int resultCode = scheduler.schedule(jobInfo);
        if (resultCode == JobScheduler.RESULT_SUCCESS) {
            // After a successful schedule the ID is read back from the pending list. If it is
            // still null, only a warning is logged.
            jobId = getCurrentJobId(context);
        }

        if (jobId == null) {
            Log.w(LOG_TAG, "scheduleJob, unable to schedule job.");
        }
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        CheckinProcessor checkinProcessor = new CheckinProcessor(getApplicationContext());
        // The report runs synchronously in the job callback, and jobFinished is called straight
        // after. Returning false then tells the system that no work is still running.
        checkinProcessor.handleDailyCheckinData(getApplicationContext());
        try {
            scheduleJob(getApplicationContext(), true);
        } catch (RuntimeException e) {
            Logger.e(LOG_TAG + " onStartJob, unable to reschedule a job", e);
        }
        jobFinished(params, false);
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        // Returning true asks the system to reschedule the job if it is stopped early.
        return true;
    }
}
