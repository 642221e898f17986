/*
 * Holds one wallpaper setting as a name, an image type and the content for that type, set once in
 * the constructor and read through getters. Equality and hashing use only type and content, so two
 * bundles with different names but matching type and content count as one configuration, which the
 * use cases rely on when comparing bundles.
 */
package com.motorola.oemconfig.rel.module.policy.customization.wallpaper.domain.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.Objects;

/**
 * Immutable wallpaper setting. The name is ignored by equals and hashCode.
 */
public class WallpaperBundle {
    private final String mName;
    private final String mType;
    private final String mContent;

    public WallpaperBundle(String name, String type, String content) {
        this.mName = name;
        this.mType = type;
        this.mContent = content;
    }

    @Override
    public boolean equals(Object wallpaperBundle) {
        if (wallpaperBundle == null) return false;
        if (wallpaperBundle == this) return true;
        if (!(wallpaperBundle instanceof WallpaperBundle)) return false;

        return this.getType().equals(((WallpaperBundle) wallpaperBundle).getType())
                && this.getContent().equals(((WallpaperBundle) wallpaperBundle).getContent());
    }

    @Override
    public int hashCode() {
        return Objects.hash(getType(), getContent());
    }

    public String getContent() {
        return mContent;
    }

    public String getName() {
        return mName;
    }

    public String getType() {
        return mType;
    }


    /**
     * True only when both type and content are null or empty; a bundle with just one of them set
     * is not empty.
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(this.getType()) && TextUtils.isEmpty(this.getContent());
    }
    @Override
    @NonNull
    public String toString() {
        String name = "name: " + this.getName() + ", ";
        String type = "type: " + this.getType() + ", ";
        String content = "content: " + this.getContent();
        return "wallpaperbundle: " + name + type + content;
    }
}
