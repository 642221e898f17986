/*
 * Turns a managed configuration bundle into one firewall-by-app call on the enterprise manager.
 * extract reads the connection type, the filter type and the package names into fields. validate
 * decides from the filter type whether the policy is being enabled, then checks the pair of
 * values. apply passes the three fields to setFirewallByAppConnection. extract must run before
 * validate and apply, because those fields are filled only there.
 */
package com.motorola.oemconfig.rel.module.policy.connectivity;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import com.motorola.android.enterprise.MotoExtEnterpriseManager;
import com.motorola.oemconfig.rel.Constant.firewallByAppConnectionValues;
import com.motorola.oemconfig.rel.ParamHandler;
import com.motorola.oemconfig.rel.R;
import com.motorola.oemconfig.rel.module.exception.FailedEnterpriseSdkInvocationException;
import com.motorola.oemconfig.rel.module.exception.InconsistentPolicyDataException;
import com.motorola.oemconfig.rel.module.exception.UnexpectedBundleStructureException;
import com.motorola.oemconfig.rel.module.policy.BasePolicy;
import com.motorola.oemconfig.rel.module.util.BundleExtractor;
import com.motorola.oemconfig.rel.utils.debug.Parameter;

import java.util.ArrayList;

import lombok.SneakyThrows;

/**
 * Policy that applies a firewall filter and connection type to a list of application packages.
 */
public class FirewallByAppConnectionPolicy extends BasePolicy {

  /**
   * Checked in validate only when the filter type enables the policy, and it must then equal
   * MOBILE or WIFI.
   */
  private int mConnectionType;
  private int mFilterType;
  private ArrayList<String> mPackageNames;

  public FirewallByAppConnectionPolicy(
      Context context,
      Bundle bundle,
      MotoExtEnterpriseManager motoExtEnterpriseManager,
      ParamHandler paramHandler) {
    super(context, bundle, motoExtEnterpriseManager, paramHandler);
  }

  /**
   * Collects the package name from each nested bundle in the policy's bundle array and skips
   * entries whose name is missing or empty. The result keeps input order, keeps duplicates as
   * given and may be empty.
   */
  private ArrayList<String> extractPackageNameList() {
    ArrayList<String> packageNameList = new ArrayList<>();

    Parcelable[] packageBundleArray =
        BundleExtractor.extractArrayOpt(getBundle(), getPolicyKey(), "firewallByAppBundleArray");

    for (Parcelable parcelable : packageBundleArray) {
      Bundle packageBundle = (Bundle) parcelable;
      String packageName = packageBundle.getString("firewallByAppPackageName", "");
      if (!TextUtils.isEmpty(packageName)) {
        packageNameList.add(packageName);
      }
    }

    return packageNameList;
  }

  @Override
  public String getTag() {
    return "FirewallByAppConnectionPolicy";
  }

  @Override
  public int getPolicyTitleStringResource() {
    return R.string.firewall_by_app_connection;
  }

  @Override
  public String getPolicyKey() {
    return "firewallByAppConnection";
  }

  @Override
  public String getPolicyGroupKey() {
    return "connectivityPolicies";
  }

  /**
   * Filter types 1 and 2 mark the policy as being enabled, and 0 is the only other value validate
   * accepts.
   */
  private boolean hasActiveFilterTypeValue() {
    return mFilterType == 1
        || mFilterType == 2;
  }

  private boolean hasValidConnectionTypeValue() {
    return mConnectionType == firewallByAppConnectionValues.MOBILE
        || mConnectionType == firewallByAppConnectionValues.WIFI;
  }

  @Override
  public void extract() throws UnexpectedBundleStructureException {
    mConnectionType =
        BundleExtractor.parseInt(getBundle(), getPolicyKey(), "firewallByAppConnectionType");
    mFilterType =
        BundleExtractor.parseInt(getBundle(), getPolicyKey(), "firewallByAppFilterType");
    mPackageNames = extractPackageNameList();
  }

  @Override
  public void validate() throws InconsistentPolicyDataException {
    // Example: filter type 2 with connection type WIFI passes. Filter type 0 disables the policy
    // and passes whatever the connection type is. Filter type 5 is neither active nor 0, so it is
    // rejected.
    setIsPolicyBeingEnabled(hasActiveFilterTypeValue());

    if (getIsPolicyBeingEnabled()) {
      if (!hasValidConnectionTypeValue()) {
        throw new InconsistentPolicyDataException(
            "If enabled, policy requires a valid Connection Type");
      }
    } else if (mFilterType != 0) {
      throw new InconsistentPolicyDataException("Invalid value for the Filter Type parameter");
    }
  }

  private void setParametersForDebugging() {
    mPolicyParameters.add(
        new Parameter(
            "Filter Type", mDebugUtils.getFirewallFilterTypeString(mFilterType)));
    mPolicyParameters.add(
        new Parameter(
            "Connection Type",
            mDebugUtils.getFirewallByAppConnectionValueString(mConnectionType)));
    mPolicyParameters.add(
        new Parameter(
            "Package Names", TextUtils.join(", ", mPackageNames)));
  }

  /**
   * Debug parameters are recorded only after the SDK call returns. Any failure, checked or not, is
   * rethrown wrapped in FailedEnterpriseSdkInvocationException, which SneakyThrows lets escape
   * although apply declares no exception.
   */
  @SneakyThrows
  @Override
  public void apply() {
    try {
      getMotoExtEnterpriseManager()
          .setFirewallByAppConnection(mFilterType, mConnectionType, mPackageNames);
      setParametersForDebugging();
    } catch (Exception ex) {
      throw new FailedEnterpriseSdkInvocationException(ex);
    }
  }
}
