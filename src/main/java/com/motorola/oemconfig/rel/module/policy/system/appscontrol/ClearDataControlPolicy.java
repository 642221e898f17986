/*
 * Keeps the clear-data blocklists built from a policy bundle and hands them to the system manager.
 * extract() reads the package array by the provisioning type the enterprise manager reports. Type
 * 1 sets the primary string and type 3 the work string straight away. Type 2 only gathers name and
 * context pairs, and validate() sorts them into both strings. apply() checks those strings to
 * decide on enforcement, then calls disallowClearDataForPackages with a Bundle of both, or with
 * null to remove the block; the strings stay null, and nothing is enforced, unless extract() and,
 * on type 2, validate() ran before it.
 */
package com.motorola.oemconfig.rel.module.policy.system.appscontrol;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.motorola.android.enterprise.MotoExtEnterpriseManager;
import com.motorola.oemconfig.rel.Logger;
import com.motorola.oemconfig.rel.ParamHandler;
import com.motorola.oemconfig.rel.R_2;
import com.motorola.oemconfig.rel.module.exception.FailedEnterpriseSdkInvocationException;
import com.motorola.oemconfig.rel.module.exception.InconsistentPolicyDataException;
import com.motorola.oemconfig.rel.module.exception.UnexpectedBundleStructureException;
import com.motorola.oemconfig.rel.module.policy.SystemBasePolicy;
import com.motorola.oemconfig.rel.module.util.BundleExtractor;

import java.util.ArrayList;
import java.util.List;

import lombok.SneakyThrows;

public class ClearDataControlPolicy extends SystemBasePolicy {
    /**
     * Both lists are stored as List.toString() text such as "[com.a]" and are null until extract()
     * or validate() sets them.
     */
    String mClearDataPrimaryBlockList = null;
    String mClearDataWorkBlockList = null;
    /**
     * The toString() form of an empty list; matching it makes a list with no packages count as
     * invalid.
     */
    String emptyStringList = "[]";

    public ClearDataControlPolicy(Context context, Bundle bundle,
                                  MotoExtEnterpriseManager motoExtEnterpriseManager,
                                  ParamHandler paramHandler) {
        super(context, bundle, motoExtEnterpriseManager, paramHandler);
    }

    /**
     * For instance "[com.x, com.y]" is valid, while null, "" or "[]" is not.
     */
    private boolean clearDataPrimaryBlockListIsValid() {
        return  (mClearDataPrimaryBlockList != null &&
                !mClearDataPrimaryBlockList.isEmpty() &&
                !mClearDataPrimaryBlockList.equals(emptyStringList));
    }

    private boolean clearDataWorkBlockListIsValid() {
        return  (mClearDataWorkBlockList != null &&
                !mClearDataWorkBlockList.isEmpty() &&
                !mClearDataWorkBlockList.equals(emptyStringList));
    }

    /**
     * Builds the list from trimmed package names, skipping blank ones and ignoring any context
     * field. An all-blank array throws unless isPolicyEnforced() returns true.
     */
    private List<String> extractBlockList() throws UnexpectedBundleStructureException {
        List<String> blockedApps = new ArrayList<>();
        for(Parcelable packageBundle: BundleExtractor.extractArray(getBundle(),
                getPolicyKey(), "clearDataControlPkgsBundleArray")
        ) {
            // A non-Bundle element in the array fails this cast with ClassCastException.
            String pkgName = ((Bundle) packageBundle).getString(
                    "clearDataControlPackageName", "").trim();
            if (!TextUtils.isEmpty(pkgName)) {
                blockedApps.add(pkgName);
            }
        }

        if (blockedApps.isEmpty() && !isPolicyEnforced()) {
            throw new UnexpectedBundleStructureException("Empty blocklist");
        }

        return blockedApps;
    }

    /**
     * Only updateAllLists() adds to this and only validate() reads it, both on provisioning type
     * 2.
     */
    private List<Pair<String, String>> mAllComponentAndContextList = new ArrayList<>();

    /**
     * Any text that Integer.parseInt rejects, "" among them, becomes -1 after a log line.
     */
    private int convertStringToNumber(String context) {
        int contextInt = -1;
        try {
            contextInt = Integer.parseInt(context);
        } catch (NumberFormatException e) {
            Logger.e("String context is not a valid number or is empty: " + context);
        }
        return contextInt;
    }

    /**
     * A NoSuchMethodError is absorbed as -1, which sends every switch on the type to its default
     * branch: no extraction, and apply() passes null.
     */
    private int getProvisioningType() {
        int provisioningType = -1;
        try {
            provisioningType = getMotoExtEnterpriseManager().getProvisioningType();
        } catch (NoSuchMethodError e) {
            // The base device may not support this API
        }
        return provisioningType;
    }

    /**
     * With type 2 either list suffices: primary "[com.a]" and work "[]" still enforce.
     */
    private boolean isPolicyEnforcement() {
        boolean policyEnforcement = false;
        switch (getProvisioningType()) {
            case 3: // work profile only
                policyEnforcement = clearDataWorkBlockListIsValid();
                break;

            case 2: // COPE: primary and work profile
                policyEnforcement = (clearDataPrimaryBlockListIsValid()
                    || clearDataWorkBlockListIsValid());
                break;

            case 1: // primary only
                policyEnforcement = clearDataPrimaryBlockListIsValid();
                break;

            default:
                Log.e(getTag(), "No valid provisioning to apply policy.");
                break;
        }
        return policyEnforcement;
    }

    /**
     * A pair is kept if its name or its context is non-blank; validate() later skips entries with
     * no name and rejects those with a bad context.
     */
    private void updateAllLists() throws UnexpectedBundleStructureException {

        for (Parcelable componentAndContext : BundleExtractor.extractArray(getBundle(),
                getPolicyKey(), "clearDataControlPkgsBundleArray")) {
                String componentName = ((Bundle) componentAndContext).getString(
                        "clearDataControlPackageName", "").trim();

                String context = ((Bundle) componentAndContext).getString(
                        "clearDataControlSelectedContext", "").trim();

                if (!TextUtils.isEmpty(componentName) || !TextUtils.isEmpty(context)) {
                    mAllComponentAndContextList.add(new Pair<>(componentName, context));
                }
            }

        if (mAllComponentAndContextList.isEmpty() && !isPolicyEnforced()) {
            throw new UnexpectedBundleStructureException("Empty component names");
        }
    }
    private void updatePrimaryBlockList() throws UnexpectedBundleStructureException {
        // Only the primary string changes here; the work string is left untouched.
        mClearDataPrimaryBlockList = this.extractBlockList().toString();
    }

    private void updateWorkBlockList() throws UnexpectedBundleStructureException {
        mClearDataWorkBlockList = this.extractBlockList().toString();
    }

    /**
     * Lets the checked wrapper exception escape apply() without a throws declaration.
     */
    @SneakyThrows
    @Override
    public void apply() {
        boolean policyEnforcement = isPolicyEnforcement();
        try {
            if (policyEnforcement) {
                Bundle blocklist = new Bundle();
                // Outside type 2, the list that was not extracted can be null and is stored as
                // null.
                blocklist.putString("clear_data_primary_block_list",
                                                mClearDataPrimaryBlockList);
                blocklist.putString("clear_data_work_block_list",
                                                mClearDataWorkBlockList);
                getSystemManager().disallowClearDataForPackages(blocklist);
            } else {
                getSystemManager().disallowClearDataForPackages(null);
            }

            // Skipped when the system call throws, so the enabled flag only changes after a
            // successful call.
            setIsPolicyBeingEnabled(policyEnforcement);
        } catch (Exception e) {
            throw new FailedEnterpriseSdkInvocationException(e);
        }
    }

    @Override
    public void extract() throws UnexpectedBundleStructureException {
        // On type 2 this only gathers pairs; the strings come from validate().
        switch (getProvisioningType()) {
            case 3:
                updateWorkBlockList();
                break;

            case 2:
                updateAllLists();
                break;

            case 1:
                updatePrimaryBlockList();
                break;

            default:
                Log.e(getTag(), "No valid provisioning to apply policy.");
        }
    }

    @Override
    public String getPolicyGroupKey() {
        return "systemPolicies";
    }

    @Override
    public String getPolicyKey() {
        return "clearDataControl";
    }

    @Override
    public int getPolicyTitleStringResource() {
        return R_2.string.clear_data_control_title;
    }

    @Override
    public String getTag() {
        return "ClearDataControlPolicy";
    }

    // On COPE, splits the components into the primary (context 1) and work (context 2) block lists
    @Override
    public void validate() throws InconsistentPolicyDataException {
        if (getProvisioningType() == 2) {
            List<String> primaryList = new ArrayList<>();
            List<String> workList = new ArrayList<>();

            // Example: ("com.a", "2") and ("com.b", "1") give work "[com.a]" and primary
            // "[com.b]"; ("com.c", "3") throws.
            for (Pair<String, String> entry : mAllComponentAndContextList) {
                String component = entry.first;
                int selectedContext = convertStringToNumber(entry.second);

                // Nameless entries are dropped here before the context check, so they never cause
                // the exception.
                if (component.isEmpty()) {
                    continue;
                }
                switch (selectedContext) {
                    case 1:
                        primaryList.add(component);
                        continue;
                    case 2:
                        workList.add(component);
                        continue;
                    default:
                        throw new InconsistentPolicyDataException("Missing or invalid context for COPE");
                }
            }
            // Set only when every entry passed, so a throw leaves the earlier strings in place.
            mClearDataPrimaryBlockList = primaryList.toString();
            mClearDataWorkBlockList = workList.toString();
        }
    }
}
