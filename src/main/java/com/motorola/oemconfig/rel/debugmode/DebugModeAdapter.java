package com.motorola.oemconfig.rel.debugmode;

import android.content.Context;

import com.motorola.oemconfig.repository.RepoContainer;
import com.motorola.oemconfig.repository.debugmode.debugentry.DebugEntryModel;
import com.motorola.oemconfig.repository.debugmode.debugentry.DebugEntryRepo;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Writes debug entries in two ways. The static insertOne and updateOne write one record at a time.
 * An instance collects entries in logList through addDebugEntry and writes them together in
 * insertAllDebugEntries.
 */
public class DebugModeAdapter {
    private final DebugEntryRepo debugEntryRepo;
    private final ArrayList<DebugEntryModel> logList;

    public DebugModeAdapter(Context context) {
        debugEntryRepo = getRepo(context);
        logList = new ArrayList<>();
    }

    private static DebugEntryRepo getRepo(Context context) {
        RepoContainer repoContainer = RepoContainer.Companion.getInstance(context);
        return repoContainer.getDebugEntryRepo();
    }

    /**
     * Clearing after the insert keeps the next flush from writing the same entries again. The list
     * is locked so that no entry is added between the insert and the clear.
     */
    private static void runInsertAllEntries(DebugModeAdapter debugModeAdapterInstance) {
        synchronized (debugModeAdapterInstance.logList) {
            debugModeAdapterInstance
                    .debugEntryRepo
                    .insert(debugModeAdapterInstance.logList);
            debugModeAdapterInstance.logList.clear();
        }
    }

    /**
     * This method will insert only one debug Entry.
     *
     * @param context - Context of the application.
     * @param logTitle - Title to be shown in the card.
     * @param logSubTitle - Subtitle to be shown in the card.
     * @param logMessage - Message to show as log Message in the card.
     * @param isRunnableTask - Bool flag to modify debug message result status.
     */
    public static void insertOne(Context context, String logTitle, String logSubTitle, String logMessage, boolean isRunnableTask) {
        // Title and subtitle are joined with " - " into one entry title. The timestamp is the
        // current time, formatted by DebugEntryModel.
        DebugEntryRepo repo = getRepo(context);
        DebugEntryModel entryModel = new DebugEntryModel(
                DebugEntryModel.Companion.getFormattedDate(new Date()),
                logTitle + " - " + logSubTitle,
                logMessage,
                isRunnableTask
        );
        // Store to the repoDB
        repo.insert(entryModel);
    }

    /**
     * Each call creates its own single-thread executor, so this returns at once. Separate async
     * calls have no ordering between them.
     */
    public static void insertOneAsync(Context context, String logTitle, String logSubTitle, String logMessage, boolean isRunnableTask) {
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        executorService.execute(() -> insertOne(context, logTitle, logSubTitle, logMessage, isRunnableTask));
        executorService.shutdown();
    }

    /**
     *
     * This method will modify the existing DebugEntry instance, according
     * to the "timestamp" of the DebugEntry to be modified.
     *
     * @param context - Application context.
     * @param timestamp - Timestamp of the record to be modified.
     * @param status - Successfully or not.
     * @param value - The value to be stored in the record.
     */
    public static void updateOne(Context context, String timestamp, boolean status, Long value) {
        DebugEntryRepo repo = getRepo(context);
        // The record to change is chosen by the timestamp argument. A freshly formatted current
        // time is passed alongside it.
        repo.update(DebugEntryModel.Companion.getFormattedDate(new Date()), timestamp, status, value);
    }

    /**
     * Here value is a primitive long, boxed into the Long for updateOne, so it is never null on
     * this path.
     */
    public static void updateOneAsync(Context context, String timestamp, boolean status, long value) {
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        executorService.execute(() -> updateOne(context, timestamp, status, value));
        executorService.shutdown();
    }

    /**
     * This method will insert all the debugEntries that are being saved in the arrayList.
     */
    public void insertAllDebugEntries() {
        ExecutorService executorService = Executors.newSingleThreadExecutor();

        // The insert and the clear both run on a new background thread, so this returns before the
        // entries are stored.
        executorService.execute(() -> runInsertAllEntries(this));
        executorService.shutdown();
    }

    public void addDebugEntry(String logTitle, String logSubTitle, String logMessage, boolean isRunnableTask) {
        DebugEntryModel entryModel = new DebugEntryModel(
                DebugEntryModel.Companion.getFormattedDate(new Date()),
                logTitle + " - " + logSubTitle,
                logMessage,
                isRunnableTask
        );
        synchronized (logList) {
            logList.add(entryModel);
        }
    }

    public void addDebugEntry(String logTitle, String logSubTitle, String logMessage, boolean isRunnableTask, Long value) {
        DebugEntryModel entryModel = new DebugEntryModel(
                DebugEntryModel.Companion.getFormattedDate(new Date()),
                logTitle + " - " + logSubTitle,
                logMessage,
                isRunnableTask,
                value
        );
        synchronized (logList) {
            logList.add(entryModel);
        }
    }

    /**
     * Status is passed as null. The debug screen shows such entries as info (blue) rather than
     * success or failure.
     */
    public void addDebugEntry(String logTitle, String logSubTitle, String logMessage, Long value) {
        DebugEntryModel entryModel = new DebugEntryModel(
                DebugEntryModel.Companion.getFormattedDate(new Date()),
                logTitle + " - " + logSubTitle,
                logMessage,
                null,
                value
        );
        synchronized (logList) {
            logList.add(entryModel);
        }
    }

    public void setMaxRegisterSize(String sizeAvailable) {
        // Integer.parseInt throws NumberFormatException for null, empty or non-numeric text, and
        // nothing catches it here.
        int integerSizeAvailable = Integer.parseInt(sizeAvailable);
        debugEntryRepo.setMaxRegisterSize(integerSizeAvailable);
    }
}
