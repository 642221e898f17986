/*
 * Sets the mobile data security level from a single integer in the managed configuration. extract
 * parses that integer straight from the policy key and marks the policy as being enabled only for
 * 1 or 2. validate throws InconsistentPolicyDataException when an enabled policy's state is not 1,
 * 2 or 3. apply then passes the state to setMobileDataSecurityPolicy.
 */
package com.motorola.oemconfig.rel.module.policy.connectivity;

import android.content.Context;
import android.os.Bundle;

import com.motorola.android.enterprise.MotoExtEnterpriseManager;
import com.motorola.oemconfig.rel.ParamHandler;
import com.motorola.oemconfig.rel.R;
import com.motorola.oemconfig.rel.module.exception.FailedEnterpriseSdkInvocationException;
import com.motorola.oemconfig.rel.module.exception.InconsistentPolicyDataException;
import com.motorola.oemconfig.rel.module.exception.UnexpectedBundleStructureException;
import com.motorola.oemconfig.rel.module.policy.BasePolicy;
import com.motorola.oemconfig.rel.module.util.BundleExtractor;

import lombok.SneakyThrows;

/**
 * This class is used to set the mobile data security level
 */
public class MobileDataSecurityPolicy extends BasePolicy {
  private int mPolicyState;

  public MobileDataSecurityPolicy(
      Context context,
      Bundle bundle,
      MotoExtEnterpriseManager motoExtEnterpriseManager,
      ParamHandler paramHandler) {
    super(context, bundle, motoExtEnterpriseManager, paramHandler);
  }

  @Override
  public String getTag() {
    return "MobileDataSecurityPolicy";
  }

  @Override
  public int getPolicyTitleStringResource() {
    return R.string.np_mobile_data_security_title;
  }

  @Override
  public String getPolicyKey() {
    return "networkProtectionMobileData";
  }

  @Override
  public String getPolicyGroupKey() {
    return "connectivityPolicies";
  }

  /**
   * Narrower than isValidPolicyState, since 3 counts as valid but does not mark the policy as
   * being enabled.
   */
  private boolean isPolicyEnabled(int policyValue) {
    return (policyValue == 1)
        || (policyValue == 2);
  }

  private boolean isValidPolicyState() {
    return (mPolicyState == 1)
        || (mPolicyState == 2)
        || (mPolicyState == 3);
  }

  @Override
  public void extract() throws UnexpectedBundleStructureException {
    mPolicyState = BundleExtractor.parseInt(getBundle(), getPolicyKey());
    setIsPolicyBeingEnabled(isPolicyEnabled(mPolicyState));
  }

  @Override
  public void validate() throws InconsistentPolicyDataException {
    if (getIsPolicyBeingEnabled() && !isValidPolicyState()) {
      throw new InconsistentPolicyDataException(
          "If enabled, policy requires a valid mobile data security state");
    }
  }

  /**
   * SneakyThrows lets the checked wrapper escape apply without a throws clause.
   */
  @SneakyThrows
  @Override
  public void apply() {
    try {
      // The stored state is sent as parsed, whether or not it enabled the policy, and any
      // exception, including a runtime one, comes back wrapped in
      // FailedEnterpriseSdkInvocationException.
      getMotoExtEnterpriseManager().setMobileDataSecurityPolicy(mPolicyState);
    } catch (Exception ex) {
      throw new FailedEnterpriseSdkInvocationException(ex);
    }
  }
}
