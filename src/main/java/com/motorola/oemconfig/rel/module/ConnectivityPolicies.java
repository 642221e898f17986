/*
 * update takes the connectivityPolicies sub-bundle and hands it, with this instance, a
 * PolicyExecutionCallback and the ParamHandler, to a PolicyDispatcher; the private handler methods
 * below are not called from inside the class, so they are reached through that dispatch. Most
 * handlers build one policy object from the shared context and MotoExtEnterpriseManager and call
 * setPolicy on it. The APN, proxy, network control and SIM PIN handlers instead read their own
 * keys, collect parameters and errors in a DebugMessageBuilder, and route their single manager
 * call through applyAndRecord. applyAndRecord turns a thrown error or any error message already in
 * the builder into a failed entry. The four fields are assigned only in the constructor and shared
 * by every handler.
 */
package com.motorola.oemconfig.rel.module;

import policy.dispatch.PolicyDispatcher;
import policy.dispatch.PolicyHandler;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

import com.motorola.android.enterprise.MotoExtEnterpriseManager;
import com.motorola.android.enterprise.managers.ConnectivityPoliciesEnterpriseManager;
import com.motorola.oemconfig.rel.Constant;
import com.motorola.oemconfig.rel.Constant.ControlValues;
import com.motorola.oemconfig.rel.Constant.GlobalProxyValues;
import com.motorola.oemconfig.rel.Constant.SimPinLockError;
import com.motorola.oemconfig.rel.Constant.nfcStateValues;
import com.motorola.oemconfig.rel.Logger;
import com.motorola.oemconfig.rel.ParamHandler;
import com.motorola.oemconfig.rel.R;
import com.motorola.oemconfig.rel.interfaces.Updatable;
import com.motorola.oemconfig.rel.module.exception.UnexpectedBundleStructureException;
import com.motorola.oemconfig.rel.module.policy.connectivity.AirplaneModePolicy;
import com.motorola.oemconfig.rel.module.policy.connectivity.DataRoamingByAppPolicy;
import com.motorola.oemconfig.rel.module.policy.connectivity.DisableMacAddressRandomizationPolicy;
import com.motorola.oemconfig.rel.module.policy.connectivity.DisableSimCards;
import com.motorola.oemconfig.rel.module.policy.connectivity.DisableWifiQRCodeSharingPolicy;
import com.motorola.oemconfig.rel.module.policy.connectivity.ESimOneProfile;
import com.motorola.oemconfig.rel.module.policy.connectivity.ESimOnly;
import com.motorola.oemconfig.rel.module.policy.connectivity.FirewallByAppConnectionPolicy;
import com.motorola.oemconfig.rel.module.policy.connectivity.FirewallByURLDomainPolicy;
import com.motorola.oemconfig.rel.module.policy.connectivity.HotspotSecurityPolicy;
import com.motorola.oemconfig.rel.module.policy.connectivity.LockSimByCarrier;
import com.motorola.oemconfig.rel.module.policy.connectivity.MobileDataSecurityPolicy;
import com.motorola.oemconfig.rel.module.policy.connectivity.PhishingDetectionPolicy;
import com.motorola.oemconfig.rel.module.policy.connectivity.WifiBlockListPolicy;
import com.motorola.oemconfig.rel.module.policy.connectivity.WifiCallingControl;
import com.motorola.oemconfig.rel.module.policy.connectivity.WifiSecurityPolicy;
import com.motorola.oemconfig.rel.module.policy.connectivity.WifiSsidRestriction;
import com.motorola.oemconfig.rel.module.policy.connectivity.WifiUnsecureNetworksRestriction;
import com.motorola.oemconfig.rel.module.policy.connectivity.callandmessagecontrol.IncomingCallBlockPolicy;
import com.motorola.oemconfig.rel.module.policy.connectivity.callandmessagecontrol.IncomingSmsBlockPolicy;
import com.motorola.oemconfig.rel.module.policy.connectivity.callandmessagecontrol.OutgoingCallBlockPolicy;
import com.motorola.oemconfig.rel.module.policy.connectivity.callandmessagecontrol.OutgoingSmsBlockPolicy;
import com.motorola.oemconfig.rel.module.util.BundleExtractor;
import com.motorola.oemconfig.rel.utils.ApnUtils;
import com.motorola.oemconfig.rel.utils.debug.DebugMessageBuilder;
import com.motorola.oemconfig.rel.utils.debug.DebugUtils;

import java.util.Arrays;
import java.util.function.Consumer;

/**
 * Applies the connectivityPolicies group: one handler per policy class, built as SystemPolicies
 * builds its own, plus the APN override list, the global proxy, network control and the SIM PIN
 * lock, which work on their keys directly and record through ParamHandler.addEntry.
 */
public class ConnectivityPolicies implements Updatable {

    private static final String TAG = "ConnectivityPolicies";

    private Context mContext;
    /**
     * Shared by every policy object built below; applyAndRecord does not use it and builds a
     * separate ConnectivityPoliciesEnterpriseManager for each call.
     */
    private MotoExtEnterpriseManager mMotoExtEnterpriseManager;
    /**
     * Used by testPolicyBundle and setOverrideApn to drop blank APN bundles, sanitize them, apply
     * the type bitmask, validate them and collect their IT IDs.
     */
    private ApnUtils mApnUtils;
    /**
     * Turns numeric proxy types and connectivity and NFC states into readable strings for the
     * debug entries.
     */
    private DebugUtils mDebugUtils;

    public ConnectivityPolicies(Context context) {
        mContext = context;
        // Built once per instance, so every handler of one update shares the same manager.
        mMotoExtEnterpriseManager = new MotoExtEnterpriseManager(context);
        mApnUtils = new ApnUtils(context);
        mDebugUtils = new DebugUtils(context);
    }

    public static Bundle fromParcelable(Parcelable parcelable) {
        // Method-reference target for the APN stream; the cast throws ClassCastException for an
        // element that is not a Bundle, and setOverrideApn does not catch it.
        return (Bundle) parcelable;
    }

    public static Bundle[] createArray(int length) {
        // Array generator for the stream toArray calls, so they produce Bundle[] rather than
        // Object[].
        return new Bundle[length];
    }

    /**
     * Keeps an APN entry that holds at least one value, so blank entries are dropped before
     * validation.
     */
    public static boolean testPolicyBundle(ConnectivityPolicies policies, Bundle bundle) {
        return !policies.mApnUtils.isBundleEmpty(bundle);
    }

    private String getString(int id) {
        return mContext.getString(id);
    }

    @PolicyHandler
    private void setAirplaneModePolicy(Bundle bundle, ParamHandler params) {
        // Each handler of this shape builds a fresh policy object per call from the bundle the
        // dispatcher passes and the ParamHandler; what it reads and how it records the result lie
        // inside the policy class.
        AirplaneModePolicy policy = new AirplaneModePolicy(mContext, bundle, mMotoExtEnterpriseManager, params);
        policy.setPolicy();
    }

    @PolicyHandler
    private void setDataRoamingByApp(Bundle bundle, ParamHandler params) {
        DataRoamingByAppPolicy policy = new DataRoamingByAppPolicy(mContext, bundle, mMotoExtEnterpriseManager, params);
        policy.setPolicy();
    }

    @PolicyHandler
    private void setDisableMacAddressRandomization(Bundle bundle, ParamHandler params) {
        DisableMacAddressRandomizationPolicy policy = new DisableMacAddressRandomizationPolicy(mContext, bundle, mMotoExtEnterpriseManager, params);
        policy.setPolicy();
    }

    @PolicyHandler
    private void setDisableSimCards(Bundle bundle, ParamHandler params) {
        DisableSimCards policy = new DisableSimCards(mContext, bundle, mMotoExtEnterpriseManager, params);
        policy.setPolicy();
    }

    @PolicyHandler
    private void setDisableWifiQRCodeSharing(Bundle bundle, ParamHandler params) {
        DisableWifiQRCodeSharingPolicy policy = new DisableWifiQRCodeSharingPolicy(mContext, bundle, mMotoExtEnterpriseManager, params);
        policy.setPolicy();
    }

    @PolicyHandler
    private void setESimOneProfile(Bundle bundle, ParamHandler params) {
        ESimOneProfile policy = new ESimOneProfile(mContext, bundle, mMotoExtEnterpriseManager, params);
        policy.setPolicy();
    }

    @PolicyHandler
    private void setESimOnly(Bundle bundle, ParamHandler params) {
        ESimOnly policy = new ESimOnly(mContext, bundle, mMotoExtEnterpriseManager, params);
        policy.setPolicy();
    }

    @PolicyHandler
    private void setFirewallByAppConnection(Bundle bundle, ParamHandler params) {
        FirewallByAppConnectionPolicy policy = new FirewallByAppConnectionPolicy(mContext, bundle, mMotoExtEnterpriseManager, params);
        policy.setPolicy();
    }

    @PolicyHandler
    private void setFirewallByURLDomain(Bundle bundle, ParamHandler params) {
        FirewallByURLDomainPolicy policy = new FirewallByURLDomainPolicy(mContext, bundle, mMotoExtEnterpriseManager, params);
        policy.setPolicy();
    }

    @PolicyHandler
    private void setHotspotSecurityPolicy(Bundle bundle, ParamHandler params) {
        HotspotSecurityPolicy policy = new HotspotSecurityPolicy(mContext, bundle, mMotoExtEnterpriseManager, params);
        policy.setPolicy();
    }

    @PolicyHandler
    private void setIncomingCallBlock(Bundle bundle, ParamHandler params) {
        IncomingCallBlockPolicy policy = new IncomingCallBlockPolicy(mContext, bundle, mMotoExtEnterpriseManager, params);
        policy.setPolicy();
    }

    @PolicyHandler
    private void setIncomingSmsBlock(Bundle bundle, ParamHandler params) {
        IncomingSmsBlockPolicy policy = new IncomingSmsBlockPolicy(mContext, bundle, mMotoExtEnterpriseManager, params);
        policy.setPolicy();
    }

    @PolicyHandler
    private void setLockSimByCarrier(Bundle bundle, ParamHandler params) {
        LockSimByCarrier policy = new LockSimByCarrier(mContext, bundle, mMotoExtEnterpriseManager, params);
        policy.setPolicy();
    }

    @PolicyHandler
    private void setMobileDataSecurityPolicy(Bundle bundle, ParamHandler params) {
        MobileDataSecurityPolicy policy = new MobileDataSecurityPolicy(mContext, bundle, mMotoExtEnterpriseManager, params);
        policy.setPolicy();
    }

    @PolicyHandler
    private void setOutgoingCallBlock(Bundle bundle, ParamHandler params) {
        OutgoingCallBlockPolicy policy = new OutgoingCallBlockPolicy(mContext, bundle, mMotoExtEnterpriseManager, params);
        policy.setPolicy();
    }

    @PolicyHandler
    private void setOutgoingSmsBlock(Bundle bundle, ParamHandler params) {
        OutgoingSmsBlockPolicy policy = new OutgoingSmsBlockPolicy(mContext, bundle, mMotoExtEnterpriseManager, params);
        policy.setPolicy();
    }

    @PolicyHandler
    private void setPhishingDetectionPolicy(Bundle bundle, ParamHandler params) {
        PhishingDetectionPolicy policy = new PhishingDetectionPolicy(mContext, bundle, mMotoExtEnterpriseManager, params);
        policy.setPolicy();
    }

    @PolicyHandler
    private void setWifiBlockListPolicy(Bundle bundle, ParamHandler params) {
        WifiBlockListPolicy policy = new WifiBlockListPolicy(mContext, bundle, mMotoExtEnterpriseManager, params);
        policy.setPolicy();
    }

    @PolicyHandler
    private void setWifiCallingControl(Bundle bundle, ParamHandler params) {
        WifiCallingControl policy = new WifiCallingControl(mContext, bundle, mMotoExtEnterpriseManager, params);
        policy.setPolicy();
    }

    @PolicyHandler
    private void setWifiSecurityPolicy(Bundle bundle, ParamHandler params) {
        WifiSecurityPolicy policy = new WifiSecurityPolicy(mContext, bundle, mMotoExtEnterpriseManager, params);
        policy.setPolicy();
    }

    @PolicyHandler
    private void setWifiSsidRestriction(Bundle bundle, ParamHandler params) {
        WifiSsidRestriction policy = new WifiSsidRestriction(mContext, bundle, mMotoExtEnterpriseManager, params);
        policy.setPolicy();
    }

    @PolicyHandler
    private void setWifiUnsecureNetworksRestriction(Bundle bundle, ParamHandler params) {
        WifiUnsecureNetworksRestriction policy = new WifiUnsecureNetworksRestriction(mContext, bundle, mMotoExtEnterpriseManager, params);
        policy.setPolicy();
    }

    /**
     * Blank entries are dropped, the rest trimmed and their type lists turned into bitmasks. Only
     * the entries that pass validation are sent; the ones that fail are reported with
     * apn_feedback and make the entry a failure.
     */
    @PolicyHandler
    private void setOverrideApn(Bundle bundle, ParamHandler params) {
        // Order matters: blank entries are removed first, and sanitizing and bitmasking run before
        // validation, so validation sees exactly the bundles that may be sent.
        Bundle[] apns = Arrays.stream(BundleExtractor.extractArrayOpt(bundle, Constant.KEY_APN_SETTINGS, Constant.KEY_OVERRIDE_APN))
                .map(ConnectivityPolicies::fromParcelable)
                .filter(apn -> testPolicyBundle(this, apn))
                .map(mApnUtils::sanitizerUserInput)
                .map(mApnUtils::applyApnBitmask)
                .toArray(ConnectivityPolicies::createArray);
        // With nothing left, the handler returns before applyAndRecord, so no entry is recorded,
        // neither success nor failure.
        if (apns.length == 0) {
            Logger.i(TAG, "setOverrideApn: APN list is empty");
            return;
        }

        // One validation over the whole list gives the combined message used in the record; the
        // filter below treats an empty string as a pass.
        String invalid = mApnUtils.validateUserInput(mContext, apns);
        // Each entry is validated again on its own so the good ones can still be applied; for
        // three entries where the second fails, the first and third are sent while the record is
        // still a failure.
        Bundle[] valid = Arrays.stream(apns)
                .filter(apn -> mApnUtils.validateUserInput(mContext, new Bundle[]{apn}).isEmpty())
                .toArray(ConnectivityPolicies::createArray);

        // IT IDs only of the entries that will be sent, used as the debug parameter and, when
        // nothing failed, as the recorded value.
        String itIds = mApnUtils.getItIdString(valid);

        DebugMessageBuilder builder = new DebugMessageBuilder();
        // An error added here makes applyAndRecord record a failure even when the manager call
        // itself succeeds.
        if (!invalid.isEmpty()) {
            builder.addErrorMessage(invalid);
        }
        builder.addParameter("IT ID", itIds);
        // The recorded value is the IT ID list when every entry passed, otherwise the validation
        // message.
        applyAndRecord(params, Constant.KEY_OVERRIDE_APN, R.string.apn_override,
                invalid.isEmpty() ? itIds : invalid, builder, manager -> {
                    // When every entry failed validation the manager is not called, yet the entry
                    // is still recorded, as a failure.
                    if (valid.length != 0) {
                        manager.setOverrideApn(valid);
                    }
                });
    }

    @PolicyHandler
    private void setGlobalProxy(Bundle bundle, ParamHandler params) {
        // The type sits three bundles deep; INVALID_VALUE is the fallback passed in, and getting
        // it back makes the handler return without recording anything.
        int type = BundleExtractor.parseIntOpt(bundle, GlobalProxyValues.INVALID_VALUE,
                Constant.KEY_PROXY_SETTINGS, Constant.KEY_PROXY_GLOBAL, Constant.KEY_PROXY_GLOBAL_TYPE);
        if (type == GlobalProxyValues.INVALID_VALUE) {
            Logger.i(TAG, "setGlobalProxy: proxy type is empty");
            return;
        }
        String host = BundleExtractor.extractStringOpt(bundle, Constant.KEY_PROXY_SETTINGS,
                Constant.KEY_PROXY_GLOBAL, Constant.KEY_PROXY_GLOBAL_HOST);
        // Port falls back to 0 here; host and PAC URL come from the same nested proxy bundle and
        // are passed to the manager as read.
        int port = BundleExtractor.parseIntOpt(bundle, 0, Constant.KEY_PROXY_SETTINGS,
                Constant.KEY_PROXY_GLOBAL, Constant.KEY_PROXY_GLOBAL_PORT);
        String pacUrl = BundleExtractor.extractStringOpt(bundle, Constant.KEY_PROXY_SETTINGS,
                Constant.KEY_PROXY_GLOBAL, Constant.KEY_PROXY_GLOBAL_PAC);

        DebugMessageBuilder builder = new DebugMessageBuilder();
        // Only the type is turned into text; host, port and PAC URL are shown as read.
        builder.addParameter("type", mDebugUtils.getProxyTypeString(type));
        builder.addParameter("host", host);
        builder.addParameter("port", String.valueOf(port));
        builder.addParameter("PAC URL", pacUrl);
        // The recorded value is the numeric type as text, so type 1 is recorded as "1".
        applyAndRecord(params, Constant.KEY_PROXY_GLOBAL, R.string.proxy_global_title,
                String.valueOf(type), builder,
                manager -> manager.setGlobalProxy(type, host, port, pacUrl));
    }

    /**
     * A state left out of the networkControl bundle is sent as user defined, which leaves that
     * radio to the user.
     */
    @PolicyHandler
    private void setNetworkControl(Bundle bundle, ParamHandler params) {
        // Unlike the nested lookups above, this reads the networkControl sub-bundle directly, and
        // its absence skips the handler with no record.
        Bundle control = bundle.getBundle(Constant.KEY_NETWORK_CONTROL_BUNDLE);
        if (control == null) {
            Logger.i(TAG, "setNetworkControl: networkControl bundle was null");
            return;
        }
        int mobileData = BundleExtractor.parseIntOpt(control, ControlValues.USER_DEFINED, Constant.KEY_MOBILE_DATA_STATE);
        // NFC has its own value set with its own user-defined constant, while mobile data and
        // Wi-Fi share ControlValues.
        int nfc = BundleExtractor.parseIntOpt(control, nfcStateValues.USER_DEFINED, Constant.KEY_NFC_STATE);
        int wifi = BundleExtractor.parseIntOpt(control, ControlValues.USER_DEFINED, Constant.KEY_WIFI_STATE);

        DebugMessageBuilder builder = new DebugMessageBuilder();
        // Status is set true before the call because the debug text is built next as the recorded
        // value; applyAndRecord sets the real status afterward.
        builder.setStatus(true);
        builder.addParameter("mobileData", mDebugUtils.getParameterStateFromConnectivityValue(mobileData));
        builder.addParameter("nfc", mDebugUtils.getNfcStateString(nfc));
        builder.addParameter("wifi", mDebugUtils.getParameterStateFromConnectivityValue(wifi));
        // The recorded value is the debug text built now, before the manager call, so it lists the
        // three states and no error from the call.
        applyAndRecord(params, Constant.KEY_NETWORK_CONTROL_BUNDLE, R.string.network_control_bundle_title,
                builder.buildDebugString(), builder,
                manager -> manager.setNetworkControl(mobileData, nfc, wifi));
    }

    /**
     * Each slot with a lock value is applied on its own and recorded under its own title. The PINs
     * are passed on but never recorded.
     */
    @PolicyHandler
    private void setSimPinLock(Bundle bundle, ParamHandler params) {
        // Without the SIM PIN sub-bundle the handler returns and records nothing for any slot.
        Bundle simPin = bundle.getBundle(Constant.KEY_SIM_PIN_SETTINGS);
        if (simPin == null) {
            Logger.i(TAG, "setSimPinLock: simPin bundle was null");
            return;
        }
        // Slots count from 1 and each key is its base key with the slot number appended, so slot 2
        // reads KEY_SIM_PIN_LOCK + 2.
        for (int slot = 1; slot <= Constant.MAX_NUMBER_OF_SIM_SLOTS; slot++) {
            boolean lock;
            try {
                // A slot whose lock value can't be parsed is logged and skipped; the other slots
                // still run.
                lock = BundleExtractor.parseBoolean(simPin, Constant.KEY_SIM_PIN_LOCK + slot);
            } catch (UnexpectedBundleStructureException e) {
                Logger.i(TAG, e.getMessage());
                continue;
            }
            // Effectively final copy of the loop variable, which the lambda below needs because
            // slot changes each pass.
            int simSlot = slot;
            // Missing PINs are passed as empty strings, not null.
            String originalPin = simPin.getString(Constant.KEY_SIM_PIN_ORIGINAL + slot, "");
            String newPin = simPin.getString(Constant.KEY_SIM_PIN_NEW + slot, "");

            DebugMessageBuilder builder = new DebugMessageBuilder();
            builder.addParameter("slot", String.valueOf(slot));
            builder.addParameter("lock", String.valueOf(lock));
            // Each slot gets its own key so the slots are recorded as separate entries; slot 1
            // uses the first SIM title and any other slot the second.
            applyAndRecord(params, Constant.KEY_SIM_PIN_LOCK + slot,
                    slot == 1 ? R.string.sim_1_pin_title : R.string.sim_2_pin_title,
                    String.valueOf(lock), builder, manager -> {
                        // The manager reports failure through a return code, not an exception; a
                        // code other than NO_ERROR becomes a builder error so applyAndRecord
                        // records a failure.
                        int error = manager.setSimPinLock(simSlot, lock, originalPin, newPin);
                        if (error != SimPinLockError.NO_ERROR) {
                            builder.addErrorMessage(getSimPinErrorString(error));
                        }
                    });
        }
    }

    private String getSimPinErrorString(int error) {
        // Known codes map to localized messages; an unknown code falls back to a fixed text with
        // the number, so code 42 gives "SIM PIN error 42".
        switch (error) {
            case SimPinLockError.INVALID_SIM_FORMAT:
                return getString(R.string.sim_pin_incorrect_format);
            case SimPinLockError.EMPTY_SLOT:
                return getString(R.string.sim_pin_empty_slot);
            case SimPinLockError.POLICY_ALREADY_APPLIED:
                return getString(R.string.sim_pin_policy_already_applied);
            case SimPinLockError.FAILED_TO_LOCK:
                return getString(R.string.sim_pin_failed_to_lock);
            case SimPinLockError.NO_POLICY_FOR_SLOT:
                return getString(R.string.sim_pin_no_policy_slot);
            case SimPinLockError.NO_POLICY_FOR_SIM_CARD:
                return getString(R.string.sim_pin_no_policy_sim_card);
            case SimPinLockError.FAILED_TO_UNLOCK:
                return getString(R.string.sim_pin_failed_to_unlock);
            case SimPinLockError.INCORRECT_ORIGINAL_PIN:
                return getString(R.string.sim_pin_original_incorrect);
            case SimPinLockError.SIM_CARD_ALREADY_LOCKED:
                return getString(R.string.sim_pin_sim_card_already_locked);
            default:
                return "SIM PIN error " + error;
        }
    }

    /**
     * Makes the handler's one call on the connectivity manager, built here as the policies build
     * theirs, and records the outcome: a thrown error or a message the call added makes it a
     * failure, whose debug text is the error list; a success shows the parameters.
     */
    private void applyAndRecord(ParamHandler params, String key, int titleId, String value,
            DebugMessageBuilder builder, Consumer<ConnectivityPoliciesEnterpriseManager> call) {
        Throwable cause = new Throwable();
        try {
            // A new manager per call, built inside the try, so a missing or mismatched enterprise
            // class fails this one entry instead of escaping the method.
            call.accept(new ConnectivityPoliciesEnterpriseManager(mContext));
        } catch (Exception | LinkageError e) {
            cause = e;
            builder.addErrorMessage(e.toString());
        }
        // Success is read from the builder, not from the try, so errors added before the call (APN
        // validation) or inside it (SIM PIN codes) also count.
        boolean success = builder.getErrorList().isEmpty();
        if (!success) {
            Logger.e(Constant.KEY_CONNECTIVITY_POLICIES, key, builder.getSimpleErrorMessage(), cause);
        }
        // Status is set only once the outcome is known, and the debug text is built after it so
        // the record shows the result.
        builder.setStatus(success);
        params.addEntry(Constant.KEY_CONNECTIVITY_POLICIES, key, titleId, builder.buildDebugString(), value, success);
    }

    /**
     * Only the nested "connectivityPolicies" bundle is dispatched. A null outer bundle or a missing
     * group logs an error and no policy runs.
     */
    @Override
    public void update(Bundle bundle, ParamHandler params) {
        if (bundle == null) {
            Logger.e(TAG, "update ConnectivityPolicies bundle was null");
            return;
        }

        Bundle pListConnectivityPolicies = bundle.getBundle(Constant.KEY_CONNECTIVITY_POLICIES);

        if (pListConnectivityPolicies == null) {
            Logger.e(TAG, "update connectivityPoliciesBundle bundle was null");
            return;
        }

        // This instance is the handler target, and the same ParamHandler reaches every handler so
        // all entries of the group go to one record.
        PolicyDispatcher dispatcher = new PolicyDispatcher();
        PolicyExecutionCallback callback = new PolicyExecutionCallback(params.getDebugModeAdapter());
        dispatcher.exec(this, callback, pListConnectivityPolicies, params);
    }
}
