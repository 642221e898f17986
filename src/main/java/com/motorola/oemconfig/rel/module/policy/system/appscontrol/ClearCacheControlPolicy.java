/*
 * Keeps the clear-cache blocklists built from a policy bundle and pushes them to the system
 * manager. extract() reads the package array according to the provisioning type the enterprise
 * manager reports. Types 1 and 3 fill the primary or the work string directly. Type 2 only
 * collects name and context pairs, which validate() then splits into both strings. apply() decides
 * from those strings whether to enforce, then passes them in a Bundle to
 * disallowClearCacheForPackages, or passes null to lift the block; it depends on extract(), and on
 * type 2 also validate(), having run first, or the strings stay null and nothing is enforced.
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

public class ClearCacheControlPolicy extends SystemBasePolicy {
    /**
     * Each block list is held as List.toString() text, e.g. "[com.a, com.b]", and stays null until
     * extract() or validate() assigns it.
     */
    String mClearCachePrimaryBlockList = null;
    String mClearCacheWorkBlockList = null;
    /**
     * This is the text an empty list produces through toString(); the validity checks compare
     * against it so that an empty list counts as nothing to block.
     */
    String emptyStringList = "[]";

    public ClearCacheControlPolicy(Context context, Bundle bundle,
                                   MotoExtEnterpriseManager motoExtEnterpriseManager,
                                   ParamHandler paramHandler) {
        super(context, bundle, motoExtEnterpriseManager, paramHandler);
    }

    /**
     * True only for a list string that is set, non-empty and not "[]"; for example "[com.a]"
     * passes, while the output of an empty list fails.
     */
    private boolean clearCachePrimaryBlockListIsValid() {
        return  (mClearCachePrimaryBlockList != null &&
                !mClearCachePrimaryBlockList.isEmpty() &&
                !mClearCachePrimaryBlockList.equals(emptyStringList));
    }

    private boolean clearCacheWorkBlockListIsValid() {
        return  (mClearCacheWorkBlockList != null &&
                !mClearCacheWorkBlockList.isEmpty() &&
                !mClearCacheWorkBlockList.equals(emptyStringList));
    }

    /**
     * Collects trimmed, non-blank package names from every bundle in the array and drops entries
     * whose name is missing or whitespace; context fields are ignored here. Throws when nothing
     * survives and isPolicyEnforced() returns false.
     */
    private List<String> extractBlockList() throws UnexpectedBundleStructureException {
        List<String> blockedApps = new ArrayList<>();
        for(Parcelable packageBundle: BundleExtractor.extractArray(getBundle(),
                getPolicyKey(), "clearCacheControlPkgsBundleArray")
        ) {
            // Each array element is cast to Bundle, so a Parcelable of another type raises
            // ClassCastException here.
            String pkgName = ((Bundle) packageBundle).getString(
                    "clearCacheControlPackageName", "").trim();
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
     * Filled only on provisioning type 2 by updateAllLists() and read by validate(); holds
     * (package name, context text) pairs.
     */
    private List<Pair<String, String>> mAllComponentAndContextList = new ArrayList<>();

    /**
     * Returns -1 when the text is not an integer, the empty string included, so validate() reaches
     * its default branch and rejects the entry.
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
     * Returns -1 when the enterprise manager lacks getProvisioningType(); each switch on it then
     * takes its default branch, so nothing is extracted and apply() lifts the block. The type is
     * queried afresh on every call.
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
     * On type 2 one non-empty list is enough to enforce: primary "[]" with work "[com.b]" gives
     * true.
     */
    private boolean isPolicyEnforcement() {
        boolean policyEnforcement = false;
        switch (getProvisioningType()) {
            case 3: // work profile only
                policyEnforcement = clearCacheWorkBlockListIsValid();
                break;

            case 2: // COPE: primary and work profile
                policyEnforcement = (clearCachePrimaryBlockListIsValid()
                        || clearCacheWorkBlockListIsValid());
                break;

            case 1: // primary only
                policyEnforcement = clearCachePrimaryBlockListIsValid();
                break;

            default:
                Log.e(getTag(), "No valid provisioning to apply policy.");
                break;
        }
        return policyEnforcement;
    }

    /**
     * Keeps a pair when either field is non-blank, so a context with no name, or a name with no
     * context, is still recorded for validate() to skip or reject.
     */
    private void updateAllLists() throws UnexpectedBundleStructureException {
        for (Parcelable componentAndContext : BundleExtractor.extractArray(getBundle(),
                getPolicyKey(), "clearCacheControlPkgsBundleArray")) {
            String componentName = ((Bundle) componentAndContext).getString(
                    "clearCacheControlPackageName", "").trim();

            String context = ((Bundle) componentAndContext).getString(
                    "clearCacheControlSelectedContext", "").trim();

            if (!TextUtils.isEmpty(componentName) || !TextUtils.isEmpty(context)) {
              mAllComponentAndContextList.add(new Pair<>(componentName, context));
            }
        }

        if (mAllComponentAndContextList.isEmpty() && !isPolicyEnforced()) {
            throw new UnexpectedBundleStructureException("Empty component names");
        }
    }

    private void updatePrimaryBlockList() throws UnexpectedBundleStructureException {
        // Only the primary string is set here; the work string keeps whatever it held, null if
        // never assigned.
        mClearCachePrimaryBlockList = this.extractBlockList().toString();
    }

    private void updateWorkBlockList() throws UnexpectedBundleStructureException {
        mClearCacheWorkBlockList = this.extractBlockList().toString();
    }

    @SneakyThrows
    @Override
    public void apply() {
        boolean policyEnforcement = isPolicyEnforcement();
        try {
            if (policyEnforcement) {
                Bundle blocklist = new Bundle();
                // On type 1 or 3 the other list may still be null, and the bundle then carries
                // null under that key.
                blocklist.putString("clear_cache_primary_block_list",
                        mClearCachePrimaryBlockList);
                blocklist.putString("clear_cache_work_block_list",
                        mClearCacheWorkBlockList);
                getSystemManager().disallowClearCacheForPackages(blocklist);
            } else {
                getSystemManager().disallowClearCacheForPackages(null);
            }

            // Reached only after the system call returned; if it threw, the enabled flag is not
            // updated.
            setIsPolicyBeingEnabled(policyEnforcement);
        } catch (Exception e) {
            throw new FailedEnterpriseSdkInvocationException(e);
        }
    }

    @Override
    public void extract() throws UnexpectedBundleStructureException {
        // Type 2 builds no list strings here; that is left to validate().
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
        return "clearCacheControl";
    }

    @Override
    public int getPolicyTitleStringResource() {
        return R_2.string.clear_cache_control_title;
    }

    @Override
    public String getTag() {
        return "ClearCacheControlPolicy";
    }

    // On COPE, splits the components into the primary (context 1) and work (context 2) block lists
    @Override
    public void validate() throws InconsistentPolicyDataException {
        if (getProvisioningType() == 2) {
            List<String> primaryList = new ArrayList<>();
            List<String> workList = new ArrayList<>();

            // Example: ("com.a", "1") and ("com.b", "2") give primary "[com.a]" and work
            // "[com.b]"; ("", "2") is skipped; ("com.c", "") parses to -1 and throws.
            for (Pair<String, String> entry : mAllComponentAndContextList) {
                String component = entry.first;
                int selectedContext = convertStringToNumber(entry.second);

                // The name check comes after parsing, so a context-only entry may be logged but
                // never throws.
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
            // Assigned only after the loop ends, so a rejected entry leaves both fields as they
            // were.
            mClearCachePrimaryBlockList = primaryList.toString();
            mClearCacheWorkBlockList = workList.toString();
        }
    }
}
