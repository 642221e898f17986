/*
 * Builds per-profile lists of components allowed to auto-launch and pushes them to the system
 * manager as a bundle. The device's provisioning type picks the path. Primary-only (1) and
 * work-only (3) read a flat list of names in extract. COPE (2) collects name/context pairs in
 * extract and splits them into primary and work lists in validate, so for COPE validate has to run
 * between extract and apply. apply then checks that the list for the active profile or profiles is
 * non-empty, and either sends both list strings or sends null.
 */
package com.motorola.oemconfig.rel.module.policy.system;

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

public class AppAutoLaunchPolicy extends SystemBasePolicy {
    private String mComponentNamesPrimary = null;
    private String mComponentNamesWork = null;
    /**
     * Matches List.toString() of an empty list, so a serialized empty list is treated like null or
     * an empty string.
     */
    private String emptyStringList = "[]";
    /**
     * Name/context pairs gathered by updateAllLists for COPE and consumed by validate.
     */
    private List<Pair<String, String>> mAllComponentAndContextList = new ArrayList<>();

    public AppAutoLaunchPolicy(Context context, Bundle bundle,
                               MotoExtEnterpriseManager motoExtEnterpriseManager, ParamHandler paramHandler) {
        super(context, bundle, motoExtEnterpriseManager, paramHandler);
    }

    /**
     * Returns -1 for empty or non-numeric text such as "" or "work", which validate then rejects
     * as an invalid context.
     */
    private int convertStringToNumber(String stringContext) {
        int context;

        try {
            context = Integer.parseInt(stringContext);
        } catch (NumberFormatException e) {
            Logger.e("String context is not a valid number or is empty: " + stringContext);
            context = -1;
        }

        return context;
    }

    /**
     * Keeps every non-blank component name in bundle order, without trimming; an empty result is
     * rejected only when isPolicyEnforced() returns false.
     */
    private List<String> extractComponentNameList() throws UnexpectedBundleStructureException {
        List<String> componentNames = new ArrayList<>();

        Parcelable[] componentNamesArray = BundleExtractor.extractArray(getBundle(), getPolicyKey(),
                "appAutoLaunchBundleArray");

        for (Parcelable componentNamesNode : componentNamesArray) {
            String componentName = ((Bundle) componentNamesNode).getString("appAutoLaunchComponentName", "");


            if (!TextUtils.isEmpty(componentName)) {
                componentNames.add(componentName);
            }
        }

        if (componentNames.isEmpty() && !isPolicyEnforced()) {
            throw new UnexpectedBundleStructureException("Empty componentNames list");
        }

        return componentNames;
    }

    /**
     * An SDK without getProvisioningType raises NoSuchMethodError; mapping it to -1 sends every
     * switch on the type into its default branch.
     */
    private int getProvisioningType() {
        try {
            return getMotoExtEnterpriseManager().getProvisioningType();
        } catch (NoSuchMethodError e) {
            return -1;
        }
    }

    /**
     * Decides in apply whether there is anything to send for the profiles the provisioning type
     * covers; in COPE one non-empty list is enough.
     */
    private boolean isPolicyEnforcement() {
        switch (getProvisioningType()) {
            case 1: // primary profile only
                return primaryComponentNameStringIsValid();
            case 2: // COPE: primary and work profiles
                return primaryComponentNameStringIsValid()
                        || workComponentNameStringIsValid();
            case 3: // work profile only
                return workComponentNameStringIsValid();
            default:
                Log.e(getTag(), "No valid provisioning to apply policy.");
                return false;
        }
    }

    private boolean primaryComponentNameStringIsValid() {
        return mComponentNamesPrimary != null
                && !mComponentNamesPrimary.isEmpty()
                && !mComponentNamesPrimary.equals(emptyStringList);
    }

    /**
     * Keeps an entry if either its trimmed name or its trimmed context is non-empty, so
     * half-filled entries reach validate and fail there; entries with both parts blank are
     * dropped.
     */
    private void updateAllLists() throws UnexpectedBundleStructureException {
        Parcelable[] componentArray = BundleExtractor.extractArray(getBundle(), getPolicyKey(),
                "appAutoLaunchBundleArray");

        for (Parcelable componentNode : componentArray) {
            Bundle componentNodeBundle = (Bundle) componentNode;
            String packageName = componentNodeBundle.getString("appAutoLaunchComponentName", "").trim();
            String context = componentNodeBundle.getString("appAutoLaunchContext", "").trim();

            if (!(TextUtils.isEmpty(packageName) && TextUtils.isEmpty(context))) {
                mAllComponentAndContextList.add(new Pair<>(packageName, context));
            }
        }

        if (mAllComponentAndContextList.isEmpty() && !isPolicyEnforced()) {
            throw new UnexpectedBundleStructureException("Empty component names");
        }
    }

    private void updatePrimaryComponentName() throws UnexpectedBundleStructureException {
        // toString turns ["a", "b"] into "[a, b]" and an empty list into "[]".
        mComponentNamesPrimary = extractComponentNameList().toString();
    }

    private void updateWorkComponent() throws UnexpectedBundleStructureException {
        mComponentNamesWork = extractComponentNameList().toString();
    }

    private boolean workComponentNameStringIsValid() {
        return mComponentNamesWork != null
                && !mComponentNamesWork.isEmpty()
                && !mComponentNamesWork.equals(emptyStringList);
    }

    @Override
    @SneakyThrows
    public void apply() {
        boolean policyEnable = isPolicyEnforcement();

        try {
            if (policyEnable) {
                Bundle policyBundle = new Bundle();

                // In primary-only or work-only mode the other profile's string is never assigned
                // and goes into the bundle as null.
                policyBundle.putString("appAutoLaunchPrimaryList", mComponentNamesPrimary);
                policyBundle.putString("appAutoLaunchWorkList", mComponentNamesWork);

                getSystemManager().setAppAutoLaunchPolicy(policyBundle);
            } else {
                // Sends null instead of a bundle when no list for the active profile has entries.
                getSystemManager().setAppAutoLaunchPolicy(null);
            }
            // The flag is recorded only after the SDK call returns, so a failed call leaves the
            // previous value in place.
            setIsPolicyBeingEnabled(policyEnable);
        } catch (Exception e) {
            throw new FailedEnterpriseSdkInvocationException(e);
        }
    }

    @Override
    public void extract() throws UnexpectedBundleStructureException {
        // Unknown provisioning types only log, leaving both list strings null, so apply later
        // sends null.
        switch (getProvisioningType()) {
            case 1:
                updatePrimaryComponentName();
                break;
            case 2:
                updateAllLists();
                break;
            case 3:
                updateWorkComponent();
                break;
            default:
                Log.e(getTag(), "No valid provisioning to apply policy.");
                break;
        }
    }

    @Override
    public String getPolicyGroupKey() {
        return "systemPolicies";
    }

    @Override
    public String getPolicyKey() {
        return "appAutoLaunch";
    }

    @Override
    public int getPolicyTitleStringResource() {
        return R_2.string.app_auto_launch_title;
    }

    @Override
    public String getTag() {
        return AppAutoLaunchPolicy.class.getSimpleName();
    }

    @Override
    public void validate() throws InconsistentPolicyDataException {
        // Only COPE needs this step; in the other modes extract has already filled the single list
        // that applies.
        if (getProvisioningType() == 2) {
            List<String> primaryComponentsList = new ArrayList<>();
            List<String> workComponentsList = new ArrayList<>();
            int context;
            for (Pair<String, String> appInfo : mAllComponentAndContextList) {
                String packageName = appInfo.first;
                context = convertStringToNumber(appInfo.second);

                if (packageName.isEmpty()) {
                    throw new InconsistentPolicyDataException("Missing package name");
                }

                // Context 1 puts the name in the primary list and 2 puts it in the work list;
                // pairs ("a","1") and ("b","2") give "[a]" and "[b]". Any other value, including
                // -1 from bad text, throws.
                switch (context) {
                    case 1:
                        primaryComponentsList.add(packageName);
                        break;
                    case 2:
                        workComponentsList.add(packageName);
                        break;
                    default:
                        throw new InconsistentPolicyDataException("Missing or invalid context for COPE");
                }
            }

            mComponentNamesPrimary = primaryComponentsList.toString();
            mComponentNamesWork = workComponentsList.toString();
        }
    }
}
