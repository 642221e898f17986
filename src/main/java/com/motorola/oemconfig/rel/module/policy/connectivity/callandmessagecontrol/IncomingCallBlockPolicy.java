/*
 * Reads the incoming-call blocking settings from a managed-configuration Bundle and sends them to
 * the device through the connectivity manager. extract() first sets the enabled flag from the
 * state key. Only when that flag is true does it read the block-list and exception-list strings,
 * then it turns each into a list. apply() passes both lists to setIncomingCallBlockPolicy and then
 * records them as debug parameters, so extract() has to run before apply().
 */
package com.motorola.oemconfig.rel.module.policy.connectivity.callandmessagecontrol;

import android.content.Context;
import android.os.Bundle;

import com.motorola.android.enterprise.MotoExtEnterpriseManager;
import com.motorola.oemconfig.rel.ParamHandler;
import com.motorola.oemconfig.rel.R_2;
import com.motorola.oemconfig.rel.module.exception.FailedEnterpriseSdkInvocationException;
import com.motorola.oemconfig.rel.module.exception.UnexpectedBundleStructureException;
import com.motorola.oemconfig.rel.module.policy.ConnectivityBasePolicy;
import com.motorola.oemconfig.rel.module.util.BundleExtractor;
import com.motorola.oemconfig.rel.utils.DataHandle;
import com.motorola.oemconfig.rel.utils.debug.Parameter;

import java.util.List;

import lombok.SneakyThrows;

public class IncomingCallBlockPolicy extends ConnectivityBasePolicy {

    /**
     * Filled by extract() from the block-list key; it stays null until extract() has run.
     */
    private List<String> mPhoneNumbersBlockList;
    /**
     * Filled from the exception-list key and passed as the second argument of the same SDK call.
     */
    private List<String> mPhoneNumbersExceptionList;

    public IncomingCallBlockPolicy(
            Context context,
            Bundle bundle,
            MotoExtEnterpriseManager enterpriseManager,
            ParamHandler paramHandler) {
        super(context, bundle, enterpriseManager, paramHandler);
    }

    @Override
    public String getPolicyKey() {
        // All four call and message block policies share this key, and each reads its own sub-key
        // beneath it.
        return "callAndMessageControl";
    }

    @Override
    public String getPolicyGroupKey() {
        return "connectivityPolicies";
    }

    @Override
    public int getPolicyTitleStringResource() {
        return R_2.string.set_incoming_call_block_title;
    }

    @Override
    public void extract() throws UnexpectedBundleStructureException {
        // This flag has to be set first, because both extractors below check
        // getIsPolicyBeingEnabled() before they read the bundle.
        setIsPolicyBeingEnabled(BundleExtractor.parseBoolean(getBundle(), getPolicyKey(),
                "setIncomingCallBlock", getStateKey()));

        mPhoneNumbersBlockList = extractPhoneNumberBlockList();
        mPhoneNumbersExceptionList = extractPhoneNumberExceptionList();
    }

    private String getStateKey() {
        return "incomingCallNumbersListsState";
    }

    private List<String> extractPhoneNumberBlockList() {
        // When the policy is off, the bundle is not read and an empty string is converted instead,
        // so apply() still makes the same SDK call.
        return DataHandle.transformStringToListByComma(getIsPolicyBeingEnabled() ? BundleExtractor.extractStringOpt(getBundle(), getPolicyKey(),
                "setIncomingCallBlock",
                "incomingCallNumbersBlockList") : "");
    }

    private List<String> extractPhoneNumberExceptionList() {
        return DataHandle.transformStringToListByComma(getIsPolicyBeingEnabled() ? BundleExtractor.extractStringOpt(getBundle(), getPolicyKey(),
                "setIncomingCallBlock",
                "incomingCallNumbersExceptionList") : "");
    }

    /**
     * No checks run on the numbers, so the entries reach the SDK call exactly as the conversion
     * produced them.
     */
    @Override
    public void validate() {
        // nothing to validate
    }

    @SneakyThrows
    @Override
    public void apply() {
        // Any exception, checked or not, is wrapped in FailedEnterpriseSdkInvocationException, and
        // @SneakyThrows lets it leave apply() without a throws clause.
        try {
            getConnectivityManager().setIncomingCallBlockPolicy(mPhoneNumbersBlockList, mPhoneNumbersExceptionList);

            // This line is reached only after the SDK call returns, so a failed call records no
            // parameters.
            setParametersForDebugging();
        } catch (Exception e) {
            throw new FailedEnterpriseSdkInvocationException(e);
        }
    }

    @Override
    public String getTag() {
        return "IncomingCallBlockPolicy";
    }

    private void setParametersForDebugging() {
        // Each list is joined with a comma and a space, so ["111", "222"] becomes "111, 222".
        mPolicyParameters.add(new Parameter("Phone Number Block List", String.join(", ", mPhoneNumbersBlockList)));
        mPolicyParameters.add(new Parameter("Phone Number Exception List", String.join(", ", mPhoneNumbersExceptionList)));
    }
}
