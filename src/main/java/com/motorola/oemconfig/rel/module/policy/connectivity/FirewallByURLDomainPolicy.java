package com.motorola.oemconfig.rel.module.policy.connectivity;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import com.motorola.android.enterprise.ApiUnavailableException;
import com.motorola.android.enterprise.MotoExtEnterpriseManager;
import com.motorola.oemconfig.rel.ParamHandler;
import com.motorola.oemconfig.rel.R;
import com.motorola.oemconfig.rel.module.exception.FailedEnterpriseSdkInvocationException;
import com.motorola.oemconfig.rel.module.exception.InconsistentPolicyDataException;
import com.motorola.oemconfig.rel.module.exception.UnexpectedBundleStructureException;
import com.motorola.oemconfig.rel.module.policy.ConnectivityBasePolicy;
import com.motorola.oemconfig.rel.module.util.BundleExtractor;
import com.motorola.oemconfig.rel.utils.DataHandle;
import com.motorola.oemconfig.rel.utils.debug.Parameter;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import lombok.SneakyThrows;

/**
 * This policy enables or disables the firewall that filters connectivity based on a list of
 * domains/urls, either globally or per application package.
 */
public class FirewallByURLDomainPolicy extends ConnectivityBasePolicy {

  private boolean mDuplicateGlobalRule;
  private int mGlobalFilterType;
  private List<String> mGlobalDomainList;
  private Bundle[] mRuleList;

  /**
   * Compared as plain longs against the value returned by getMotoEnterpriseSdkVersion.
   */
  private static final long MINIMUM_SET_FIREWALL_BY_URL_API_SDK_VERSION = 1203000L;
  private static final long MINIMUM_SET_FIREWALL_BY_URL_BY_APP_API_SDK_VERSION = 1401002L;
  private static final String FRAMEWORK_PACKAGE_NAME_LIST_KEY = "packageName";
  private static final String FRAMEWORK_URL_DOMAIN_LIST_KEY = "urlList";
  private static final String FRAMEWORK_FILTER_TYPE_KEY = "filterType";

  public FirewallByURLDomainPolicy(
      Context context,
      Bundle bundle,
      MotoExtEnterpriseManager motoExtEnterpriseManager,
      ParamHandler paramHandler) {
    super(context, bundle, motoExtEnterpriseManager, paramHandler);
  }

  @Override
  public String getTag() {
    return "FirewallByURLDomainPolicy";
  }

  @Override
  public int getPolicyTitleStringResource() {
    return R.string.firewall_by_url_domain_title;
  }

  @Override
  public String getPolicyKey() {
    return "firewallByURLDomain";
  }

  @Override
  public String getPolicyGroupKey() {
    return "connectivityPolicies";
  }

  /**
   * This extract method is searching for the "per app" configuration or the "global" configuration.
   * This is done in this way since each of those possibilities has a different way to be parsed.
   */
  @Override
  public void extract() throws UnexpectedBundleStructureException {
    setIsPolicyBeingEnabled(BundleExtractor.parseBoolean(getBundle(), getPolicyKey(),
        "firewallByURLState"));

    // Reset on every extract. A disabled policy therefore applies filter type 0, an empty global
    // domain list and no per app rules, and nothing carries over from an earlier run.
    mRuleList = null;
    mGlobalFilterType = 0;
    mGlobalDomainList = new ArrayList<String>();
    mDuplicateGlobalRule = false;

    if (getIsPolicyBeingEnabled()) {
      Parcelable[] frameworkStructure = BundleExtractor.extractArrayOpt(
          getBundle(), getPolicyKey(), "firewallByURLBundleArray");

      extractFrameworkParameters(frameworkStructure);
    }
  }

  /**
   * This method extracts all the policy information coming from the MDM provider and adapts them to
   * a code structure easier to manage. Entries with a package name list become per app rules;
   * entries without one set the global rule.
   *
   * @param frameworkStructure From extractArrayOpt for the FirewallByURLBundleArray param
   *     key.
   * @throws UnexpectedBundleStructureException Thrown if something is not well constructed in the
   *     parameters bundle array
   */
  private void extractFrameworkParameters(Parcelable[] frameworkStructure)
      throws UnexpectedBundleStructureException {
    ArrayList<Bundle> bundleList = new ArrayList<Bundle>();

    for (int index = 0; index < frameworkStructure.length; index++) {
      Bundle frameworkBundle = (Bundle) frameworkStructure[index];

      // A non-blank package name list marks a per app rule. A missing or blank one marks the
      // global rule.
      String packageNames = frameworkBundle.getString("firewallByURLPackageNameList");

      if (packageNames != null && packageNames.trim().length() > 0) {
        Bundle frameworkEntry = new Bundle();
        ArrayList<String> packageList =
            new ArrayList<String>(DataHandle.transformStringToList(packageNames));

        String domainList = frameworkBundle.getString("firewallByURLDomainList");
        // A per app entry without a domain list is dropped entirely rather than sent with an empty
        // list.
        if (domainList != null) {
          ArrayList<String> domains =
              new ArrayList<String>(DataHandle.transformStringToList(domainList));
          int filterType = BundleExtractor.parseInt(frameworkBundle, "firewallByURLFilterType");

          frameworkEntry.putStringArrayList(FRAMEWORK_PACKAGE_NAME_LIST_KEY, packageList);
          frameworkEntry.putStringArrayList(FRAMEWORK_URL_DOMAIN_LIST_KEY, domains);
          frameworkEntry.putInt(FRAMEWORK_FILTER_TYPE_KEY, filterType);
          bundleList.add(frameworkEntry);
        }

      } else {
        // Every global entry overwrites the filter type, even one whose domain list is blank, so
        // the last global entry decides it.
        mGlobalFilterType = BundleExtractor.parseInt(frameworkBundle, "firewallByURLFilterType");
        String domainList = frameworkBundle.getString("firewallByURLDomainList");
        if (domainList != null && domainList.trim().length() > 0) {
          // Only a second global entry with a non-blank domain list is flagged. Its list still
          // replaces the earlier one here, and validate rejects the result.
          if (!mGlobalDomainList.isEmpty()) {
            mDuplicateGlobalRule = true;
          }
          mGlobalDomainList = DataHandle.transformStringToList(domainList);
        }
      }
    }

    // mRuleList stays null rather than an empty array when no per app rule survives, and apply
    // passes that null on.
    if (!bundleList.isEmpty()) {
      mRuleList = new Bundle[bundleList.size()];
      bundleList.toArray(mRuleList);
    }
  }

  /**
   * Rejects more than one global rule and packages that appear in more than one per app rule.
   */
  @Override
  public void validate() throws InconsistentPolicyDataException {
    if (getIsPolicyBeingEnabled() && mDuplicateGlobalRule) {
      throw new InconsistentPolicyDataException(
          "Duplicate global firewall rules. Invalid value for the PackageNameList parameter");
    }

    // Package names are compared by exact string equality across all rules, so a name repeated
    // inside a single rule is also rejected.
    if (getIsPolicyBeingEnabled() && mRuleList != null) {
      List<String> packageList = new LinkedList<String>();
      for (Bundle rule : mRuleList) {
        List<String> rulePackageList = rule.getStringArrayList(FRAMEWORK_PACKAGE_NAME_LIST_KEY);

        if (rulePackageList != null) {
          for (String packageName : rulePackageList) {
            if (packageList.contains(packageName)) {
              throw new InconsistentPolicyDataException(
                "Duplicate package firewall rules. Invalid value for the PackageNameList parameter");
            }
            packageList.add(packageName);
          }
        }
      }
    }
  }

  /**
   * Applies the global rule first, through the API available for the SDK version, and then the
   * per app rule list when the SDK version supports it.
   */
  @SneakyThrows
  @Override
  public void apply() {
    long motoEnterpriseSdkVersion;
    try {
      // If the version cannot be read, nothing is applied.
      motoEnterpriseSdkVersion = getMotoEnterpriseSdkVersion();
    } catch (Exception ex) {
      throw new FailedEnterpriseSdkInvocationException(ex);
    }

    // The global rule goes first. If it throws, the per app rules are never attempted.
    if (motoEnterpriseSdkVersion >= MINIMUM_SET_FIREWALL_BY_URL_API_SDK_VERSION) {
      try {
        getMotoExtEnterpriseManager()
            .setFirewallByUrl(mGlobalFilterType, mGlobalDomainList);
        setGlobalParametersForDebugging();
      } catch (Exception firewallFailed) {
        throw new FailedEnterpriseSdkInvocationException(firewallFailed);
      }
    } else {
      // Older SDKs take the state and the block list in two calls. A failure in either is rethrown
      // unless invokeFirewallByUrlApi recognises it as the missing method case.
      try {
        getMotoExtEnterpriseManager().setFirewallFilterRestrictionState(mGlobalFilterType);
        getMotoExtEnterpriseManager().setFirewallUrlBlockList(mGlobalDomainList);
        setGlobalParametersForDebugging();
      } catch (Exception firewallFailed) {
        if (!invokeFirewallByUrlApi(firewallFailed)) {
          throw new FailedEnterpriseSdkInvocationException(firewallFailed);
        }
      }
    }

    // Below this version the per app rules are skipped without any error.
    if (motoEnterpriseSdkVersion >= MINIMUM_SET_FIREWALL_BY_URL_BY_APP_API_SDK_VERSION) {
      try {
        getConnectivityManager().setFirewallByUrlByApp(mRuleList);
        setPackageParametersForDebugging();
      } catch (Exception firewallByAppFailed) {
        throw new FailedEnterpriseSdkInvocationException(firewallByAppFailed);
      }
    }
  }

  /**
   * Falls back to the setFirewallByUrl API when the SDK reports that
   * setFirewallFilterRestrictionState does not exist.
   *
   * @param firewallFailed exception whose type and message are checked. When the SDK doesn't have
   *     the intended method, the message should be
   *     "setFirewallFilterRestrictionState: does not exist".
   * @return true when the fallback was applied and therefore the exception can be ignored.
   *     Otherwise it needs to be rethrown.
   */
  @SneakyThrows
  private boolean invokeFirewallByUrlApi(Exception firewallFailed) {
    // The fallback needs both the exception type and this exact message text. Any other wording
    // returns false, and the caller rethrows the original exception.
    String firewallMessage = firewallFailed.getMessage();
    boolean isApiException = firewallFailed instanceof ApiUnavailableException;
    boolean isMissingApiError =
        (firewallMessage != null)
            && firewallMessage.equals("setFirewallFilterRestrictionState: does not exist");

    if (isApiException && isMissingApiError) {
      try {
        getMotoExtEnterpriseManager().setFirewallByUrl(mGlobalFilterType, mGlobalDomainList);
        setGlobalParametersForDebugging();
        return true;
      } catch (Exception newFirewallFailed) {
        throw new FailedEnterpriseSdkInvocationException(newFirewallFailed);
      }
    } else {
      return false;
    }
  }

  private void setGlobalParametersForDebugging() {
    mPolicyParameters.add(
        new Parameter(
            "Global Filter Type",
            mDebugUtils.getFirewallFilterTypeString(mGlobalFilterType)));
    mPolicyParameters.add(
        new Parameter(
            "Global Domain List",
            TextUtils.join(", ", mGlobalDomainList)));
  }

  private void setPackageParametersForDebugging() {
    // Reads the raw policy bundle again instead of mRuleList. It therefore lists every configured
    // entry, including global ones and per app entries dropped during extraction.
    Object[] policyRuleList =
        BundleExtractor.extractArrayOpt(getBundle(), getPolicyKey(), "firewallByURLBundleArray");

    if (policyRuleList == null) {
      return;
    }

    for (Object rule : policyRuleList) {
      Bundle rules = (Bundle) rule;

      mPolicyParameters.add(
          new Parameter(
              "Package Name List",
              rules.getString("firewallByURLPackageNameList")));
      mPolicyParameters.add(
          new Parameter(
              "Filter Type",
              rules.getString("firewallByURLFilterType")));
      mPolicyParameters.add(
          new Parameter(
              "Domain List",
              rules.getString("firewallByURLDomainList")));
    }
  }
}
