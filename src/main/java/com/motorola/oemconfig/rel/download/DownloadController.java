/*
 * Starts hidden system downloads for a URL after checking connectivity and file size. It records
 * which callback operation each download id needs in private shared preferences. When a download
 * completes, it looks that record up, dispatches it through CallbackDispatcher, and then deletes
 * both the record and the download. enqueueDownload must run before onDownloadComplete for the
 * same id. The preferences are the only link between the two calls, which is why a record made by
 * one controller is still found by the new one DownloadCompleteReceiver creates.
 */
package com.motorola.oemconfig.rel.download;

import android.accounts.NetworkErrorException;
import android.app.DownloadManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;

import com.motorola.oemconfig.rel.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.InvalidParameterException;

/**
 * This controller is used to download file using URL.
 */
public class DownloadController {

    private DownloadManager mDownloadManager;
    private final Context mContext;

    public DownloadController(Context context) {
        mContext = context;
        mDownloadManager = context.getSystemService(DownloadManager.class);
    }

    /**
     * Returns true as soon as the active network reports capabilities. It does not test whether
     * the network is validated or the server reachable.
     */
    public boolean isInternetConnected() {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            Network activeNetwork = connectivityManager.getActiveNetwork();
            if (activeNetwork != null) {
                NetworkCapabilities capabilities =
                        connectivityManager.getNetworkCapabilities(activeNetwork);
                return capabilities != null;
            }
        }
        return false;
    }

    /**
     * Returns whether the resource is at most maxSupportedSize bytes. When the server reports a
     * length, that header alone decides: 5,000,000 against a 4,000,000 limit gives false.
     * Otherwise the body is streamed in 1 KB reads, stopping once the running total passes the
     * limit. Connection and read failures surface as IOException.
     */
    private boolean validateFileSize(String urlString, long maxSupportedSize) throws IOException {
        HttpURLConnection connection = null;
        try {
            URL url = new URL(urlString);
            connection = (HttpURLConnection) url.openConnection();
            // Disable transport encoding to get actual content length
             connection.setRequestProperty("Accept-Encoding", "identity");

            // getContentLength returns -1 when the length is unknown or exceeds int range, which
            // sends control to the counting loop below.
            long contentLength = connection.getContentLength();
            if (contentLength >= 0) {
                return contentLength <= maxSupportedSize;
            }

            // No content length set, need to buffer the data before counting.
            try (InputStream in = connection.getInputStream()) {
                byte[] buf = new byte[1024];
                int n;
                long size = 0;
                while ((n = in.read(buf)) != -1) {
                    size += n;
                    // Checked after each chunk so an oversized body is abandoned early; a body of
                    // exactly maxSupportedSize bytes still passes.
                    if (size > maxSupportedSize) {
                        return false;
                    }
                }
                return true;
            }

        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Three gates run in order before the download starts. An http scheme is rewritten to https, a
     * missing network throws NetworkErrorException, and an oversized file throws the unchecked
     * InvalidParameterException. The size check opens its own connection before the download
     * manager fetches the file again. The id is recorded with its operation only after enqueueing
     * succeeds.
     */
    public Long enqueueDownload(@DownloadInfo.CallbackOperation int callbackOperation, String url,
            long maxSupportedSize) throws NetworkErrorException, IOException {

        if (url.contains("http://")) {
            url = url.replace("http://",
                    "https://");
        }

        if (!isInternetConnected()) {
            throw new NetworkErrorException(mContext.getString(R.string.noNetworkConnectionWallpaper));
        }

        if (!validateFileSize(url, maxSupportedSize)) {
            throw new InvalidParameterException(mContext.getString(R.string.wallpaperFileSizeInvalid));
        }

        // Resolves to the private single-argument overload below, which does the actual enqueue.
        long downloadId = enqueueDownload(url);
        new DownloadOperationRecorder().recordDownloadOperation(downloadId, callbackOperation);
        return downloadId;
    }

    private long enqueueDownload(String url) {
        // Looks the DownloadManager up again, replacing the instance obtained in the constructor.
        mDownloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
        return mDownloadManager.enqueue(request);
    }

    /**
     * When download completes, dispatch the callbacks based on {@code isDownloadSuccess} and to
     * callbacks stored for {@code downloadID}
     */
    public void onDownloadComplete(long downloadID, boolean isDownloadSuccess) {
        DownloadOperationRecorder recorder = new DownloadOperationRecorder();
        @DownloadInfo.CallbackOperation int callbackOperation =
                recorder.retrieveCallbackOperation(downloadID);
        new CallbackDispatcher(mContext).dispatch(
                callbackOperation,
                mDownloadManager.getUriForDownloadedFile(downloadID),
                isDownloadSuccess,
                downloadID);
        // Cleanup runs only after dispatch returns normally. If an exception escapes dispatch,
        // both the record and the download entry are left in place.
        recorder.removeCallbackOperation(downloadID);
        // remove also deletes the downloaded file, which is why the file Uri is read and
        // dispatched first.
        mDownloadManager.remove(downloadID);
    }

    /**
     * At the time of download completion, we need to track the callback required for
     * the completing download.
     * Preserve the recorded {@code downloadID} and {@code callbackOperation} to be able to
     * cross reference when a download finishes and resolve the appropriate callback.
     */
    public class DownloadOperationRecorder {
        /**
         * All records share this one private preferences file, keyed by prefix plus id: download
         * 42 is stored under download-42.
         */
        private static final String PREF_DOWNLOAD_OPERATION_RECORDS =
                "download-operation-record";
        private static final String DOWNLOAD_OPERATION_RECORD_PREFIX = "download-";
        /**
         * Returned for an id with no record; it matches no CallbackOperation constant, so the
         * dispatcher ignores it.
         */
        private static final int INVALID_CALLBACK_OPERATION = -1;

        public void recordDownloadOperation(
                long downloadID, @DownloadInfo.CallbackOperation int callbackOperation) {
            putRecord(buildRecordKey(downloadID), callbackOperation);
        }

        public void removeCallbackOperation(long downloadId) {
            final String key = buildRecordKey(downloadId);
            getEditor().remove(key).apply();
        }

        public @DownloadInfo.CallbackOperation int retrieveCallbackOperation(long downloadID) {
            return getRecordedCallbackOperation(buildRecordKey(downloadID));
        }

        private String buildRecordKey(long downloadId) {
            return DOWNLOAD_OPERATION_RECORD_PREFIX + downloadId;
        }

        private void putRecord(
                String downloadRecordKey, @DownloadInfo.CallbackOperation int callbackOperation) {
            SharedPreferences.Editor preferenceEditor = getEditor();
            preferenceEditor.putInt(downloadRecordKey, callbackOperation);
            // apply updates the in-memory preferences at once and writes to disk asynchronously.
            preferenceEditor.apply();
        }

        private SharedPreferences.Editor getEditor() {
            SharedPreferences sp = getSharedPreferences();
            return sp.edit();
        }

        private @DownloadInfo.CallbackOperation int getRecordedCallbackOperation(
                String recordKey) {
            SharedPreferences sp = getSharedPreferences();
            return sp.getInt(recordKey, INVALID_CALLBACK_OPERATION);
        }

        private SharedPreferences getSharedPreferences() {
            return mContext.getSharedPreferences(
                    PREF_DOWNLOAD_OPERATION_RECORDS, Context.MODE_PRIVATE);
        }
    }
}
