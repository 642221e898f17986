/*
 * Applies an account domain filter: an integer filter type plus a list of domain strings read from
 * nested bundles are sent together to the system manager. extract fills both fields, validate
 * derives the enabled flag from the filter type and rejects unknown types, and apply sends the
 * pair and records debug parameters. validate depends on mFilterType already being set by extract.
 */
package com.motorola.oemconfig.rel.module.policy.system;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import com.motorola.android.enterprise.MotoExtEnterpriseManager;
import com.motorola.oemconfig.rel.ParamHandler;
import com.motorola.oemconfig.rel.R;
import com.motorola.oemconfig.rel.module.exception.FailedEnterpriseSdkInvocationException;
import com.motorola.oemconfig.rel.module.exception.InconsistentPolicyDataException;
import com.motorola.oemconfig.rel.module.exception.UnexpectedBundleStructureException;
import com.motorola.oemconfig.rel.module.policy.SystemBasePolicy;
import com.motorola.oemconfig.rel.module.util.BundleExtractor;
import com.motorola.oemconfig.rel.utils.debug.Parameter;

import java.util.ArrayList;
import java.util.List;

import lombok.SneakyThrows;

public class DomainAccountsControlPolicy extends SystemBasePolicy {

    private int mFilterType;
    private List<String> mDomainList;

    public DomainAccountsControlPolicy(Context context, Bundle bundle,
            MotoExtEnterpriseManager motoExtEnterpriseManager, ParamHandler paramHandler) {

        super(context, bundle, motoExtEnterpriseManager, paramHandler);
    }

    @Override
    @SneakyThrows
    public void apply() {
        try {
            getSystemManager().setDomainAccountsControl(mFilterType, mDomainList);
            setParametersForDebugging();
        } catch (Exception exception) {
            throw new FailedEnterpriseSdkInvocationException(exception);
        }
    }

    @Override
    public void extract() throws UnexpectedBundleStructureException {
        // The integer is passed unchanged to the system manager, and for debugging it is shown
        // through mDebugUtils.getDomainFilterTypeString.
        mFilterType = BundleExtractor.parseInt(getBundle(), getPolicyKey(),
                "domainAccountsControlFilterType");
        mDomainList = extractDomainList();
    }

    /**
     * Entries are not trimmed, so a value with surrounding spaces is kept as is. Only entries that
     * are missing or empty are skipped.
     */
    private ArrayList<String> extractDomainList() {
        ArrayList<String> domainList = new ArrayList<>();
        Parcelable[] bundleArray = BundleExtractor.extractArrayOpt(getBundle(), getPolicyKey(),
                "domainAccountsControlBundleArray");

        for (Parcelable parcelable : bundleArray) {
            Bundle bundle = (Bundle) parcelable;
            String domainEntry = bundle.getString("domainAccountsControlDomainEntry", "");
            if (!TextUtils.isEmpty(domainEntry)) {
                domainList.add(domainEntry);
            }
        }

        return domainList;
    }

    private void setParametersForDebugging() {
        // Recomputes the same enabled flag that validate sets, so the flag matches the filter type
        // even if apply runs without validate.
        setIsPolicyBeingEnabled(hasActiveFilterTypeValue());
        mPolicyParameters.add(new Parameter("Filter Type",
            mDebugUtils.getDomainFilterTypeString(mFilterType)));
        mPolicyParameters.add(new Parameter("Domain List", TextUtils.join(", ", mDomainList)));
    }

    @Override
    public void validate() throws InconsistentPolicyDataException {
        setIsPolicyBeingEnabled(hasActiveFilterTypeValue());
        // Filter type 3 is accepted although it does not enable the policy
        boolean isConsistent = getIsPolicyBeingEnabled() || mFilterType == 3;
        if (!isConsistent) {
            throw new InconsistentPolicyDataException("Invalid value for the Filter Type"
                 + " parameter");
        }
    }

    /**
     * Only 1 and 2 count as active; type 3 is excluded here and is allowed separately in validate.
     */
    private boolean hasActiveFilterTypeValue() {
        return mFilterType == 2 || mFilterType == 1;
    }

    @Override
    public String getTag() {
        return "DomainAccountsControlPolicy";
    }

    @Override
    public String getPolicyKey() {
        return "domainAccountsControl";
    }

    @Override
    public int getPolicyTitleStringResource() {
        return R.string.domain_accounts_control_title;
    }

    @Override
    public String getPolicyGroupKey() {
        return "systemPolicies";
    }
}
