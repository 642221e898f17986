package com.motorola.oemconfig.rel.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.motorola.oemconfig.rel.Logger;
import com.motorola.oemconfig.rel.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Writes images under the app's files directory and shares them through FileProvider, with read
 * access granted to the package named in resources.
 */
public class FileProviderUtils {
    public static final String CUSTOM_LOGO_DIR = "customlogo";
    public static final String WALLPAPER_DIR = "wallpaper";
    public static final int MIN_FILE_NAME = 100000;
    public static final int MAX_FILE_NAME = 1000000000;
    private Context mContext;

    public FileProviderUtils(Context context) {
        setContext(context);
    }

    public Uri saveImageAndProvide(String resourceId, String resourceName, InputStream inputStream) throws IOException {

        // Create file
        File file = createFile(resourceId, resourceName);
        // Passing false overwrites any earlier content instead of appending to it.
        try (FileOutputStream fileOut = new FileOutputStream(file, false)) {

            // Save content in file
            byte[] dataBuffer = new byte[10000000];
            int bytesRead;
            while ((bytesRead = inputStream.read(dataBuffer)) != -1) {
                fileOut.write(dataBuffer, 0, bytesRead);
            }
            fileOut.flush();
        }

        return provide(file);
    }

    public Uri saveImageAndProvide(String resourceId, String resourceName, byte[] data) throws IOException {

        // Create file
        File file = createFile(resourceId, resourceName);
        // This overload also truncates an existing file, because append defaults to false.
        try (FileOutputStream fileOut = new FileOutputStream(file)) {

            // Save fileOut
            fileOut.write(data);
            fileOut.flush();
        }

        return provide(file);
    }

    /**
     * Create the file under the Policy dir.
     *
     * @param resourceId   Resource base dir
     * @param resourceName Resource file name
     * @return File
     */
    private File createFile(String resourceId, String resourceName) throws IOException {
        File policyDir = new File(getContext().getFilesDir(), resourceId);
        // Returns null when the directory cannot be created. FileOutputStream then throws
        // NullPointerException for the null file.
        if (!policyDir.exists() && !policyDir.mkdirs()) {
            return null;
        }

        File outputFile = new File(policyDir, resourceName);
        if (!outputFile.exists()) {
            outputFile.createNewFile();
        }

        return outputFile;
    }

    private Context getContext() {
        return mContext;
    }

    /**
     * Provide the URI based on the File.
     *
     * @param file FIle
     * @return URI
     */
    private Uri provide(File file) {
        Uri uri = FileProvider.getUriForFile(getContext(), mContext.getString(R.string.file_provider_authority), file);
        // Grants read-only access, limited to this one URI, to the package named by the
        // android_packagename resource.
        getContext().grantUriPermission(mContext.getString(R.string.android_packagename), uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);

        return uri;
    }

    private void setContext(Context context) {
        this.mContext = context;
    }

    /**
     * Remove the file under the Policy dir.
     *
     * @param uri Content Uri
     */
    public void removeImage(@NonNull Uri uri) {
        // The URI path is <dir>/<name>, the same path the file has under the files directory
        // (each shared_file_paths entry is named after its directory).
        File imageFile = new File(mContext.getFilesDir(), uri.getPath());
        // Errors are logged and never passed back to the caller.
        try {
            if (imageFile.exists()) {
                imageFile.delete();
            }
        } catch (SecurityException e) {
            Logger.e("removeImage - Caller does not have the required access level");
        } catch (Exception e) {
            Logger.e("Error on removeImage", e);
        }
    }
}
