package com.motorola.oemconfig.rel.debugmode.export;

import io.csv.CsvWriter;

import android.content.Context;
import android.util.Log;

import com.motorola.oemconfig.repository.debugmode.debugentry.DebugEntryModel;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.List;

/**
 * It is responsible to generate the Csv file in the external cache folder to store the retrieved debug entry data.
 */
public class DebugModeCsvFileGenerator {
    /**
     * Fixed name shared with DebugModeFileProvider.shareFile, which looks for this same file in
     * the external cache folder.
     */
    public static final String CSV_FILE_NAME = "debugmode.csv";
    private static final String LOG_TAG = "DebugModeCsvFileGenerator";
    private static final String[] COLUMN_TITLES = {"Policy Group", "Timestamp", "Message",
            "Previous Message", "Status"};

    /**
     * Writes the given debug entries to the Csv file.
     * @param context application context
     * @param debugEntryModels DebugEntryModels to be written, one row each
     */
    public static void generateCsvFile(Context context, List<DebugEntryModel> debugEntryModels) {
        // The application context is used so no caller's component context is held while writing.
        final Context appContext = context.getApplicationContext();

        File file = new File(appContext.getExternalCacheDir().toString() + "/" + CSV_FILE_NAME);
        // Append is false, so every call replaces the previous file instead of adding to it.
        try (CsvWriter csvWriter = new CsvWriter(new FileWriter(file, false))) {
            try {
                // The header goes first. If it fails, the data rows are still written without it.
                csvWriter.writeRow(new StringBuilder(1024), COLUMN_TITLES);
            } catch (IOException ignored) {
                // A row that cannot be written is skipped
            }
            for (DebugEntryModel debugEntryModel : debugEntryModels) {
                // A failed row is skipped and the remaining entries are still written.
                try {
                    csvWriter.writeRow(new StringBuilder(1024), new String[]{
                            debugEntryModel.getEntryTitle(),
                            debugEntryModel.getTimestamp(),
                            debugEntryModel.getCurrentMessage(),
                            debugEntryModel.getPreviousMessage(),
                            String.valueOf(debugEntryModel.getStatus())});
                } catch (IOException ignored) {
                    // A row that cannot be written is skipped
                }
            }
        } catch (IOException ioException) {
            // Reached when the file cannot be opened, so no rows are written.
            Log.e(LOG_TAG, "The CSV file could not be generated: " + ioException);
        }
    }
}
