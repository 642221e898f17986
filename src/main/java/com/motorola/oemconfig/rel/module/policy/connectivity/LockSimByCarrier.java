/*
 * Locks the SIM to a list of carriers by building a parameter bundle from the managed
 * configuration and passing it to the connectivity manager. extract reads the state flag from the
 * nested policy bundle. When the flag is true, extract stores it and a carrier array under the
 * keys the connectivity manager call receives; when it is false, extract replaces the bundle with
 * null. validate checks nothing, and apply forwards whatever extract left, wrapping any failure in
 * FailedEnterpriseSdkInvocationException.
 */
package com.motorola.oemconfig.rel.module.policy.connectivity;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import com.motorola.android.enterprise.MotoExtEnterpriseManager;
import com.motorola.oemconfig.rel.ParamHandler;
import com.motorola.oemconfig.rel.R;
import com.motorola.oemconfig.rel.module.exception.FailedEnterpriseSdkInvocationException;
import com.motorola.oemconfig.rel.module.exception.UnexpectedBundleStructureException;
import com.motorola.oemconfig.rel.module.policy.ConnectivityBasePolicy;
import com.motorola.oemconfig.rel.module.util.BundleExtractor;

import lombok.SneakyThrows;

/**
 * Policy responsible to allow administrators lock a SIM card to a list of providers.
 */
public class LockSimByCarrier extends ConnectivityBasePolicy {

  /**
   * Filled by extract and read by apply, and set to null when the state is false.
   */
  Bundle policyParams = new Bundle();
  boolean state;

  public LockSimByCarrier(
      Context context,
      Bundle bundle,
      MotoExtEnterpriseManager motoExtEnterpriseManager,
      ParamHandler paramHandler) {
    super(context, bundle, motoExtEnterpriseManager, paramHandler);
  }

  @Override
  public String getTag() {
    return "LockSimByCarrier";
  }

  @Override
  public int getPolicyTitleStringResource() {
    return R.string.lock_sim_by_carrier_title;
  }


  @Override
  public String getPolicyKey() {
    return "lockSimByCarrier";
  }

  @Override
  public String getPolicyGroupKey() {
    return "connectivityPolicies";
  }

  private String getPolicyStateKey() {
    return "lockSimByCarrierState";
  }

  private String getMccKey() {
    return "lockSimByCarrierMcc";
  }

  private String getMncKey() {
    return "lockSimByCarrierMnc";
  }

  private String getCarrierBundleArrayKey() {
    return "lockSimByCarrierBundleArray";
  }

  private Bundle[] extractCarriers() {
    Bundle[] carriers;
    Parcelable[] carrierBundleArray = BundleExtractor.extractArrayOpt(getBundle(), getPolicyKey(),
        getCarrierBundleArrayKey());
    // The output keeps the input length and positions, and an entry missing its MCC or its MNC
    // stays null. Example: three carriers where the second has an empty MNC give a bundle, null,
    // bundle array.
    carriers = new Bundle[carrierBundleArray.length];
    for (int i = 0; i < carrierBundleArray.length; i++) {
      Bundle carrierContent;
      String mcc = ((Bundle) carrierBundleArray[i]).getString(getMccKey(), "");
      String mnc = ((Bundle) carrierBundleArray[i]).getString(getMncKey(), "");
      if (!TextUtils.isEmpty(mcc) && !TextUtils.isEmpty(mnc)) {
        carrierContent = new Bundle();
        // Input keys are camel case under the policy, while the bundle for the connectivity
        // manager uses these snake case keys.
        carrierContent.putString("lock_sim_by_carrier_mcc", mcc);
        carrierContent.putString("lock_sim_by_carrier_mnc", mnc);
        carriers[i] = carrierContent;
      }
    }

    return carriers;
  }

  @Override
  public void extract() throws UnexpectedBundleStructureException {
    state = BundleExtractor
        .parseBoolean(BundleExtractor.extractBundle(getBundle(), getPolicyKey()),
            getPolicyStateKey());
    if (state) {
      policyParams.putBoolean("lock_sim_by_carrier_state", state);
      policyParams.putParcelableArray("lock_sim_by_carrier_bundle_array", extractCarriers());
    } else {
      // A false state sends null to setLockSimByCarrier rather than a bundle with the flag off.
      policyParams = null;
    }
    setIsPolicyBeingEnabled(state);
  }

  @Override
  public void validate() {
  }

  @SneakyThrows
  @Override
  public void apply() {
    try {
      getConnectivityManager().setLockSimByCarrier(policyParams);
    } catch (Exception ex) {
      throw new FailedEnterpriseSdkInvocationException(ex);
    }
  }
}
