/*
 * Sets the device time zone from a string in the same date-and-time bundle that TimeFormatPolicy
 * reads, under its own inner key. extract stores the string and enables the policy when it is
 * present, and apply forwards it unchanged to the system manager. validate checks nothing, so no
 * format check happens before apply.
 */
package com.motorola.oemconfig.rel.module.policy.system.dateandtime;

import android.content.Context;
import android.os.Bundle;

import com.motorola.android.enterprise.MotoExtEnterpriseManager;
import com.motorola.oemconfig.rel.ParamHandler;
import com.motorola.oemconfig.rel.R_2;
import com.motorola.oemconfig.rel.module.exception.FailedEnterpriseSdkInvocationException;
import com.motorola.oemconfig.rel.module.exception.UnexpectedBundleStructureException;
import com.motorola.oemconfig.rel.module.policy.SystemBasePolicy;
import com.motorola.oemconfig.rel.module.util.BundleExtractor;

import lombok.SneakyThrows;

public class TimezonePolicy extends SystemBasePolicy {

    @Override
    public String getTag() {
        return "TimezonePolicy";
    }

    @Override
    public String getPolicyGroupKey() {
        return "systemPolicies";
    }

    @Override
    public String getPolicyKey() {
        return "dateAndTimePolicy";
    }

    @Override
    public int getPolicyTitleStringResource() {
        return R_2.string.date_and_time_control_timezone_title;
    }

    /**
     * Zone identifier exactly as read from the bundle.
     */
    private String mTimeZone;

    public TimezonePolicy(Context context, Bundle bundle,
                          MotoExtEnterpriseManager motoExtEnterpriseManager, ParamHandler paramHandler) {
        super(context, bundle, motoExtEnterpriseManager, paramHandler);
    }

    @Override
    public void extract() throws UnexpectedBundleStructureException {
        // extractString throws for a missing or empty value, so when the next line runs the zone
        // string is already non-empty and the policy is enabled.
        mTimeZone = BundleExtractor.extractString(getBundle()
                , getPolicyKey(), "dateAndTimeTimezone");
        setIsPolicyBeingEnabled(mTimeZone != null && !mTimeZone.isEmpty());
    }

    @Override
    public void validate() {
    }

    @SneakyThrows
    @Override
    public void apply() {
        try {
            getSystemManager().setTimeZone(mTimeZone);
        } catch (Exception e) {
            throw new FailedEnterpriseSdkInvocationException(e);
        }
    }
}
