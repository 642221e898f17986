/*
 * Turns the nonBatteryOptimizedApps entry of the managed configuration into a list of package
 * names and hands it to the enterprise manager's non-battery-optimized app list. extract sets the
 * enabled flag from allowNonBatteryOptimizedApps and then builds the list, reading the list string
 * only when that flag is true. apply then sends the list and records it as a debug parameter.
 * apply relies on extract having run first, because the list field is filled only there; validate
 * checks nothing.
 */
package com.motorola.oemconfig.rel.module.policy.system;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.motorola.android.enterprise.MotoExtEnterpriseManager;
import com.motorola.oemconfig.rel.ParamHandler;
import com.motorola.oemconfig.rel.R_2;
import com.motorola.oemconfig.rel.module.exception.FailedEnterpriseSdkInvocationException;
import com.motorola.oemconfig.rel.module.exception.UnexpectedBundleStructureException;
import com.motorola.oemconfig.rel.module.policy.BasePolicy;
import com.motorola.oemconfig.rel.module.util.BundleExtractor;
import com.motorola.oemconfig.rel.utils.DataHandle;
import com.motorola.oemconfig.rel.utils.debug.Parameter;

import java.util.List;

import lombok.SneakyThrows;

public class NonBatteryOptimizedPolicy extends BasePolicy {

    /**
     * Filled only by extract; apply sends whatever list the last extract call produced.
     */
    private List<String> mPackageNames;

    @Override
    public String getTag() {
        return "NonBatteryOptimizedPolicy";
    }

    @Override
    public String getPolicyGroupKey() {
        return "systemPolicies";
    }

    @Override
    public String getPolicyKey() {
        return "nonBatteryOptimizedApps";
    }

    @Override
    public int getPolicyTitleStringResource() {
        return R_2.string.non_battery_optimized_apps_title;
    }

    public NonBatteryOptimizedPolicy(Context context,
            Bundle bundle, MotoExtEnterpriseManager motoExtEnterpriseManager, ParamHandler paramHandler) {
        super(context, bundle, motoExtEnterpriseManager,paramHandler);
    }

    @Override
    public void extract() throws UnexpectedBundleStructureException {
        setIsPolicyBeingEnabled(BundleExtractor.parseBoolean(getBundle(), getPolicyKey(), "allowNonBatteryOptimizedApps"));
        // Must come after the flag is set, because extractPackageNameList reads
        // getIsPolicyBeingEnabled to decide whether to read the list string at all.
        mPackageNames = extractPackageNameList();
    }

    @Override
    public void validate() {
    }

    @SneakyThrows
    @Override
    public void apply() {
        try {
            // The manager call comes first, so the debug parameter is recorded only once the call
            // has returned. Any exception from either step is wrapped, and @SneakyThrows lets that
            // checked exception leave apply without a throws clause.
            getMotoExtEnterpriseManager().setNonBatteryOptimizedAppList(mPackageNames);
            setParametersForDebugging();
        } catch (Exception e) {
            throw new FailedEnterpriseSdkInvocationException(e);
        }
    }

    private List<String> extractPackageNameList() {
        // When the policy is disabled the string stays empty and goes through the same conversion,
        // so apply still calls the manager with the list derived from it.
        String value = "";
        if(getIsPolicyBeingEnabled())
            value = BundleExtractor.extractStringOpt(getBundle(), getPolicyKey(), "nonBatteryOptimizedAppsList");
        return DataHandle.transformStringToList(value);
    }

    private void setParametersForDebugging() {
        // The names are joined with a comma and a space, so ["a.b", "c.d"] is shown as "a.b, c.d".
        mPolicyParameters.add(new Parameter("Package Names", TextUtils.join(", ", mPackageNames)));
    }
}
