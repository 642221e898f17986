/*
 * Runs when the download manager broadcasts a completed download. It reads that download's status
 * with a single-id query and hands the id and a success flag to a new DownloadController, which
 * dispatches the recorded callback and cleans up.
 */
package com.motorola.oemconfig.rel.download;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.motorola.oemconfig.rel.Logger;

/**
 * Receiver to handle download complete event.
 */
public class DownloadCompleteReceiver extends BroadcastReceiver {
    @SuppressLint("Range")
    @Override
    public void onReceive(Context context, Intent intent) {
        // Defaults to -1 when the extra is absent.
        final long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);

        DownloadManager.Query downloadQuery = new DownloadManager.Query();
        downloadQuery.setFilterById(downloadId);

        DownloadManager downloadManager = (DownloadManager) context.getSystemService(
                Context.DOWNLOAD_SERVICE);
        Cursor c = downloadManager.query(downloadQuery);
        int status = -1;
        if (c.moveToFirst() && c.getCount() > 0) {
            status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
        }
        c.close();
        Logger.d("Download Status: " + status);
        // Any status other than STATUS_SUCCESSFUL counts as failure, including paused or failed
        // downloads and the -1 left when the query finds no row.
        boolean isSuccess = (status == DownloadManager.STATUS_SUCCESSFUL);
        new DownloadController(context).onDownloadComplete(downloadId, isSuccess);
    }
}
