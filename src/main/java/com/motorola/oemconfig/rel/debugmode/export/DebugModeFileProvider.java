package com.motorola.oemconfig.rel.debugmode.export;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * It's responsible to send the content linked to the file generated in the cache (csv file containing
 * the debugEntryModels) to another app through an implicit intent. The file is exposed through the
 * FileProvider. The permission used to read the URI is granted only temporarily with the
 * Intent.FLAG_GRANT_READ_URI_PERMISSION.
 * It has the CSV mimetype to guarantee the correct behavior by the app that will receive the file
 * content depending on the type displayed.
 */
public class DebugModeFileProvider extends FileProvider {
    private static final String LOG_TAG = "DebugModeFileProvider";
    /**
     * MIME_DATA_TYPE data as CSV (text/csv). Only apps that can handle this type are offered
     * to receive the content.
    **/
    private static final String MIME_DATA_TYPE = "text/csv";
    /**
     * Authority passed to FileProvider.getUriForFile. It must match the provider authority
     * declared in the manifest, or the URI cannot be built.
     */
    private static final String DEBUGMODE_PROVIDER = "com.motorola.oemconfig.provider";

    public static void shareFile(Context context) {
        // Same path DebugModeCsvFileGenerator writes to. Sharing only happens after that file has
        // been generated.
        File file = new File(context.getExternalCacheDir().toString() + "/" + DebugModeCsvFileGenerator.CSV_FILE_NAME);
        if (file.exists()) {
            Intent shareIntent = new Intent();
            final Uri path = FileProvider.getUriForFile(context, DEBUGMODE_PROVIDER, file);
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setDataAndType(path, MIME_DATA_TYPE);
            // The same content URI is set as data and as EXTRA_STREAM, so receivers that read
            // either one get the file.
            shareIntent.putExtra(Intent.EXTRA_STREAM, path);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // Needed because the context may not be an Activity.
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Checks for a receiver up front so the user sees a toast instead of an exception.
            if (shareIntent.resolveActivity(context.getPackageManager()) != null) {
                try {
                    context.startActivity(shareIntent);
                } catch (ActivityNotFoundException activityNotFoundException) {
                    Log.e(LOG_TAG, "Sharing failed. There is no activity to receive the specified intent: "
                            + activityNotFoundException);
                }
            } else {
                Log.d(LOG_TAG, "Sharing could not be done");
                Toast.makeText(context, "No application available",
                        Toast.LENGTH_SHORT).show();
            }
        } else {
            Log.e(LOG_TAG, "The File doesn't exist or something unexpected happened");
        }
    }
}
