/*
 * Reads an integer state from the overchargeProtectionPolicy field nested under
 * chargingControlPolicy and sends it to the system manager's charging control with selector 0.
 * extract stores the value and flags it as enabled when it is 1 or 2. validate then requires the
 * value to be 1, 2 or 3, and apply passes it through as is. This mirrors OptimizedChargingPolicy,
 * which shares the parent key but uses selector 1.
 */
package com.motorola.oemconfig.rel.module.policy.system;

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

public class OverchargeProtectionPolicy extends SystemBasePolicy {

    /**
     * Package-private holder for the state that extract reads and apply sends; accepted values are
     * 1 to 3.
     */
    int mOverchargeProtectionState;

    @Override
    public String getTag() {
        return "OverchargeProtectionPolicy";
    }

    @Override
    public String getPolicyGroupKey() {
        return "systemPolicies";
    }

    @Override
    public String getPolicyKey() {
        return "chargingControlPolicy";
    }

    @Override
    public int getPolicyTitleStringResource() {return R_2.string.overcharge_protection_title;}

    public OverchargeProtectionPolicy(Context context,
                           Bundle bundle,
                           MotoExtEnterpriseManager motoExtEnterpriseManager,
                           ParamHandler paramHandler) {
        super(context, bundle, motoExtEnterpriseManager, paramHandler);
    }

    private boolean hasValidValue(){
        // Accepts 3 as well, even though extract does not treat 3 as enabled.
        return (mOverchargeProtectionState == 3 ||
                mOverchargeProtectionState == 1 ||
                mOverchargeProtectionState == 2);
    }

    @Override
    public void extract() throws UnexpectedBundleStructureException {
        mOverchargeProtectionState = BundleExtractor.parseInt(getBundle(), getPolicyKey() ,"overchargeProtectionPolicy");
        // A state of 3 leaves the policy marked disabled, but it still validates and is forwarded
        // by apply.
        setIsPolicyBeingEnabled(mOverchargeProtectionState == 1 ||
                mOverchargeProtectionState == 2);
    }

    @Override
    public void validate() throws InconsistentPolicyDataException {
        // The check does not depend on the enabled flag: any state outside 1 to 3, such as 0,
        // fails here whatever else was configured.
        if(!hasValidValue())
            throw new InconsistentPolicyDataException("Invalid value for Overcharge protection control");
    }

    @SneakyThrows
    @Override
    public void apply() {
        try {
            // 0 selects the overcharge protection control
            getSystemManager().setChargingControl(0, mOverchargeProtectionState);
        } catch (Exception e) {
            // Wrapping any exception from the system manager keeps the failure type uniform across
            // the charging policies.
            throw new FailedEnterpriseSdkInvocationException(e);
        }
    }
}
