/*
 * Sets the device clock's time format from a numeric code in the shared date-and-time
 * configuration bundle. extract parses the code into mTimeFormat and derives the enabled flag,
 * validate rejects codes outside 0 to 3, and apply passes the stored code to the system manager
 * unchanged. Both validate and apply read the field written by extract, so extract has to run
 * first.
 */
package com.motorola.oemconfig.rel.module.policy.system.dateandtime;

import android.content.Context;
import android.os.Bundle;

import com.motorola.android.enterprise.MotoExtEnterpriseManager;
import com.motorola.oemconfig.rel.ParamHandler;
import com.motorola.oemconfig.rel.R_2;
import com.motorola.oemconfig.rel.module.exception.FailedEnterpriseSdkInvocationException;
import com.motorola.oemconfig.rel.module.exception.InconsistentPolicyDataException;
import com.motorola.oemconfig.rel.module.exception.UnexpectedBundleStructureException;
import com.motorola.oemconfig.rel.module.policy.SystemBasePolicy;
import com.motorola.oemconfig.rel.module.util.BundleExtractor;

import lombok.SneakyThrows;

public class TimeFormatPolicy extends SystemBasePolicy {

    @Override
    public String getTag() {
        return "TimeFormatPolicy";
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
        return R_2.string.date_and_time_control_time_format_title;
    }

    /**
     * Parsed format code; only 0 through 3 count as valid.
     */
    private int mTimeFormat;

    public TimeFormatPolicy(Context context, Bundle bundle,
            MotoExtEnterpriseManager motoExtEnterpriseManager, ParamHandler paramHandler) {
        super(context, bundle, motoExtEnterpriseManager, paramHandler);
    }

    @Override
    public void extract() throws UnexpectedBundleStructureException {
        // Example: "2" gives enabled, "3" gives valid but disabled, and "7" gives disabled with
        // validate later throwing; a non-numeric string throws here.
        mTimeFormat = BundleExtractor.parseInt(getBundle()
                , getPolicyKey(), "dateAndTimeTimeFormat");

        // Format 3 is valid but leaves the policy disabled
        setIsPolicyBeingEnabled(isValidPolicyState() && (mTimeFormat != 3));
    }

    @Override
    public void validate() throws InconsistentPolicyDataException {
        if (!isValidPolicyState()) {
            throw new InconsistentPolicyDataException("If enabled, policy requires a valid time "
                    + "format");
        }
    }

    private boolean isValidPolicyState() {
        // Same as a 0 to 3 range check, so values like -1 or 4 fail.
        if (mTimeFormat == 0 || mTimeFormat == 1 || mTimeFormat == 2 || mTimeFormat == 3) {
            return true;
        }
        return false;
    }

    @SneakyThrows
    @Override
    public void apply() {
        try {
            // The code is sent as is, with no mapping to other values.
            getSystemManager().setTimeFormat(mTimeFormat);
        } catch (Exception e) {
            throw new FailedEnterpriseSdkInvocationException(e);
        }

    }
}
