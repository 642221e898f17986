/*
 * Base for the wallpaper appliers: it holds the Context and hands out new preference,
 * enterprise-manager and file-provider helpers built from it, while each subclass implements
 * setWallpaper for its own kind of source data.
 */
package com.motorola.oemconfig.rel.module.policy.customization.wallpaper.services.appliers;

import android.content.Context;

import com.motorola.android.enterprise.MotoExtEnterpriseManager;
import com.motorola.oemconfig.rel.module.exception.FailedEnterpriseSdkInvocationException;
import com.motorola.oemconfig.rel.utils.FileProviderUtils;
import com.motorola.oemconfig.rel.utils.preferences.PrefsMotoOemConfig;

public abstract class AbstractWallpaperApplier {
    private final Context mContext;

    public AbstractWallpaperApplier(Context context) {
        this.mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    public PrefsMotoOemConfig getPrefsMotoOemConfig() {
        return new PrefsMotoOemConfig(mContext);
    }

    /**
     * Each call constructs a new manager bound to the stored context rather than reusing one.
     */
    public MotoExtEnterpriseManager getMotoExtEnterpriseManager(){
        return new MotoExtEnterpriseManager(mContext);
    }

    public FileProviderUtils getFileProviderUtils(){
        return new FileProviderUtils(mContext);
    }

    /**
     * The meaning of data depends on the subclass (Base64 text, a file path or a URL); failures
     * are reported through the declared exception.
     */
    public abstract void setWallpaper(String data, int screen) throws FailedEnterpriseSdkInvocationException;
}
