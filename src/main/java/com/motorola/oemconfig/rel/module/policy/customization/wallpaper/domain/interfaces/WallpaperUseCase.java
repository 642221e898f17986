/*
 * Contract for one wallpaper job: validate checks its data, apply performs it, and
 * getScreenUseCase reports its ScreenTypes value. The policy calls validate before apply.
 */
package com.motorola.oemconfig.rel.module.policy.customization.wallpaper.domain.interfaces;

import com.motorola.oemconfig.rel.module.exception.FailedEnterpriseSdkInvocationException;
import com.motorola.oemconfig.rel.module.exception.InconsistentPolicyDataException;
import com.motorola.oemconfig.rel.module.policy.customization.wallpaper.config.WallpaperConfig;

public interface WallpaperUseCase {
    void validate() throws InconsistentPolicyDataException;
    void apply() throws FailedEnterpriseSdkInvocationException;
    @WallpaperConfig.ScreenTypes int getScreenUseCase();
}
