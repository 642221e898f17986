/*
 * Maps each wallpaper source type constant from WallpaperPolicyFactory to one applier instance,
 * built once in the constructor. Callers pass a policy's type string and get back the applier for
 * Base64 text, a URL or a local path. Repeated lookups of the same type return the same shared
 * instance.
 */
package com.motorola.oemconfig.rel.module.policy.customization.wallpaper.services;

import android.content.Context;

import com.motorola.oemconfig.rel.module.policy.customization.wallpaper.domain.interfaces.WallpaperPolicyFactory;
import com.motorola.oemconfig.rel.module.policy.customization.wallpaper.services.appliers.AbstractWallpaperApplier;
import com.motorola.oemconfig.rel.module.policy.customization.wallpaper.services.appliers.WallpaperBase64PolicyApplier;
import com.motorola.oemconfig.rel.module.policy.customization.wallpaper.services.appliers.WallpaperLocalPathPolicyApplier;
import com.motorola.oemconfig.rel.module.policy.customization.wallpaper.services.appliers.WallpaperURLPolicyApplier;

import java.util.HashMap;
import java.util.Map;

public class WallpaperPolicyApplierFactory implements WallpaperPolicyFactory {
    /**
     * Keyed by the type constants and filled only in the constructor, so its three entries never
     * change after construction.
     */
    private final Map<String, AbstractWallpaperApplier> instances = new HashMap<>();
    public WallpaperPolicyApplierFactory(Context context){
        instances.put(TYPE_BASE64, new WallpaperBase64PolicyApplier(context));
        instances.put(TYPE_LINKURL, new WallpaperURLPolicyApplier(context));
        instances.put(TYPE_LOCALPATH, new WallpaperLocalPathPolicyApplier(context));
    }
    private static void throwWhenUnknownType(String type) {
        throw new RuntimeException("Programmer error: unknown wallpaper type " + type);
    }
    @Override
    public AbstractWallpaperApplier getWallpaperInstance(String type) {
        // An unregistered type, including null, makes the helper throw a RuntimeException, so the
        // return null below is never reached. Callers get either a non-null applier or an
        // exception.
        if(instances.get(type)==null){
            throwWhenUnknownType(type);
            return null;
        }else{
            return instances.get(type);
        }
    }
}
