/*
 * Checked exception carrying a message, thrown when no wallpaper use case fits a bundle.
 */
package com.motorola.oemconfig.rel.module.policy.customization.wallpaper.domain.exceptions;

public class InvalidWallpaperUseCaseException extends Exception {

    public InvalidWallpaperUseCaseException(final String message) {
        super(message);
    }
}
