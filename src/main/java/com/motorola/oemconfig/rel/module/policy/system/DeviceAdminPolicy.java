/*
 * Collects package names from the managed bundle and passes them to the enterprise manager's
 * setDeviceAdmin. extract reads the enable flag and, when it is set, the non-blank trimmed names,
 * and stores them as an array. The policy counts as enabled only when that array yields a
 * non-empty joined string. apply sends the array, which is empty when the flag is off, and then
 * records the names as a debug parameter.
 */
package com.motorola.oemconfig.rel.module.policy.system;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import com.motorola.android.enterprise.MotoExtEnterpriseManager;
import com.motorola.oemconfig.rel.ParamHandler;
import com.motorola.oemconfig.rel.R_2;
import com.motorola.oemconfig.rel.module.exception.FailedEnterpriseSdkInvocationException;
import com.motorola.oemconfig.rel.module.exception.UnexpectedBundleStructureException;
import com.motorola.oemconfig.rel.module.policy.SystemBasePolicy;
import com.motorola.oemconfig.rel.module.util.BundleExtractor;
import com.motorola.oemconfig.rel.utils.debug.Parameter;

import java.util.ArrayList;

import lombok.SneakyThrows;

public class DeviceAdminPolicy extends SystemBasePolicy {
    /**
     * Set by extract and never null once it returns; an empty array stands for a disabled flag or
     * for no usable names.
     */
    private String[] mPackageNames;

    public DeviceAdminPolicy(Context context, Bundle bundle, MotoExtEnterpriseManager motoExtEnterpriseManager,
                             ParamHandler paramHandler) {
        super(context, bundle, motoExtEnterpriseManager, paramHandler);
    }

    private String[] extractPackageNameList() throws UnexpectedBundleStructureException {
        ArrayList<String> packageNames = new ArrayList<>();
        // When the flag is false, the bundle array is not read at all.
        boolean policyEnable = BundleExtractor.parseBoolean(getBundle(), getPolicyKey(), "deviceAdminEnable");

        if (policyEnable) {
            Parcelable[] packageNameList = BundleExtractor.extractArrayOpt(getBundle(), getPolicyKey(),
                    "deviceAdminBundleArray");

            // if policyEnable = true and list is empty, policy is set as empty list
            for (Parcelable packageNameNode : packageNameList) {
                String packageName = ((Bundle) packageNameNode).getString("deviceAdminAppName", "").trim();

                if (!TextUtils.isEmpty(packageName)) {
                    packageNames.add(packageName);
                }
            }

            // Copies the list into a sized array in order; [" a ", "", "b"] ends up as ["a", "b"].
            String[] packageNameListParameter = new String[packageNames.size()];

            for (int i = 0; i < packageNames.size(); i++) {
                packageNameListParameter[i] = packageNames.get(i);
            }

            return packageNameListParameter;
        } else {
            return new String[0];
        }
    }

    private void setParametersForDebugging() {
        // mPolicyParameters comes from the base class. This runs after setDeviceAdmin, so nothing
        // is added if that call throws.
        mPolicyParameters.add(new Parameter("Package Names", TextUtils.join(", ", mPackageNames)));
    }

    @Override
    @SneakyThrows
    public void apply() {
        try {
            getMotoExtEnterpriseManager().setDeviceAdmin(mPackageNames);
            setParametersForDebugging();
        } catch (Exception e) {
            throw new FailedEnterpriseSdkInvocationException(e);
        }
    }

    @Override
    public void extract() throws UnexpectedBundleStructureException {
        mPackageNames = extractPackageNameList();
        // Joining gives "" only for an empty array, because blank names were already filtered out;
        // ["a", "b"] gives "a,b".
        String packageNames = String.join(",", mPackageNames);
        setIsPolicyBeingEnabled(!TextUtils.isEmpty(packageNames));
    }

    @Override
    public String getPolicyGroupKey() {
        return "systemPolicies";
    }

    @Override
    public String getPolicyKey() {
        return "deviceAdmin";
    }

    @Override
    public int getPolicyTitleStringResource() {
        return R_2.string.deviceAdmin_title;
    }

    @Override
    public String getTag() {
        return DeviceAdminPolicy.class.getSimpleName();
    }

    @Override
    public void validate() {
    }

}
