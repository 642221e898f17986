/*
 * Applies the debug-tools policies: it turns on debug mode with a maximum log size and passes a
 * policy-status flag to the enterprise manager's dumpsys setting. update picks the
 * "debugToolsPolicies" sub-bundle and gives it to a PolicyDispatcher, which is given this object's
 * private @PolicyHandler methods. Each handler keeps the last applied values in shared
 * preferences, then records results in the ParamHandler's debug log, feedback and policy status. A
 * dispatch failure is reported through PolicyExecutionCallback.
 */
package com.motorola.oemconfig.rel.module;

import policy.dispatch.PolicyDispatcher;
import policy.dispatch.PolicyHandler;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.motorola.android.enterprise.managers.DebugToolPoliciesEnterpriseManager;
import com.motorola.oemconfig.rel.Constant;
import com.motorola.oemconfig.rel.Logger;
import com.motorola.oemconfig.rel.ParamHandler;
import com.motorola.oemconfig.rel.R;
import com.motorola.oemconfig.rel.interfaces.Updatable;
import com.motorola.oemconfig.rel.utils.DataHandle;
import com.motorola.oemconfig.rel.utils.debug.DebugMessageBuilder;
import com.motorola.oemconfig.rel.utils.preferences.PrefsMotoOemConfig;

import java.text.ParseException;

public class DebugToolsPolicies implements Updatable {

    private static final String TAG = DebugToolsPolicies.class.getSimpleName();
    /**
     * Used to build the preferences store and the enterprise manager, and to resolve string
     * resources for titles.
     */
    private Context mContext;

    /**
     * Keeps "prefDebugModeState", "prefDebugModeLogSize" and "prefPolicyState" between runs.
     */
    private PrefsMotoOemConfig mPrefsMotoOemConfig;

    public DebugToolsPolicies(Context context) {
        setContext(context);
        setPrefsMotoOemConfig(new PrefsMotoOemConfig(getContext()));
    }

    // ------------------------------------ Policy functions Section
    // -----------------------------------
    // --------------------------------------------------------------------------------------------------

    @PolicyHandler
    private void setDebugMode(Bundle bundle, ParamHandler paramHandler) {
        // Debug mode settings arrive one level down, in a nested "debugMode" bundle, not directly
        // in the sub-bundle.
        Bundle debugModeBundle = bundle.getBundle("debugMode");

        if (debugModeBundle == null) {
            Logger.i(TAG, "Empty debugMode bundle");
            return;
        }

        // A missing key and an empty value are handled alike: both end the handler with nothing
        // saved or recorded.
        String debugModeState = debugModeBundle.getString("debugModeEnable", "");

        if (debugModeState.isEmpty()) {
            Logger.i(TAG, "setDebugMode: policy state value is empty!");
            return;
        }

        String state = getPrefsMotoOemConfig().getPrefString("prefDebugModeState");

        if (TextUtils.isEmpty(debugModeState)) {
            if (TextUtils.isEmpty(state))
                state = Constant.DEBUG_DEFAULT_STATE;
        } else {
            state = debugModeState;
        }

        // The requested state is stored before any other step, so it is kept even if a later step
        // throws.
        getPrefsMotoOemConfig().savePrefString("prefDebugModeState", state);

        String debugModeLogSize =
                debugModeBundle.getString("debugModeLogSize", "");

        // Fall back to the saved log size, or 1000 if none was saved
        String size = getPrefsMotoOemConfig().getPrefString("prefDebugModeLogSize");
        if (debugModeLogSize.isEmpty()) {
            if (TextUtils.isEmpty(size))
                getPrefsMotoOemConfig().savePrefString("prefDebugModeLogSize",
                        size = Constant.DEBUG_DEFAULT_LOG_SIZE);
            // For example, with no size in the bundle and none saved, the default is saved and
            // also passed on as the log size.
            debugModeLogSize = size;
        } else {
            getPrefsMotoOemConfig().savePrefString("prefDebugModeLogSize", debugModeLogSize);
        }

        DebugMessageBuilder debugMessageBuilder = new DebugMessageBuilder();
        debugMessageBuilder.setStatus(true);
        debugMessageBuilder.addParameter("state", state);
        debugMessageBuilder.addParameter("size", debugModeLogSize);

        // The size is passed as the raw string, with no check here that it is numeric.
        paramHandler.getDebugModeAdapter().setMaxRegisterSize(debugModeLogSize);
        paramHandler.getDebugModeAdapter().addDebugEntry("debugMode",
                getString(R.string.debugMode_title), debugMessageBuilder.buildDebugString(), true);
        paramHandler.getFeedback().addPolicyState("debugMode", state,
                R.string.debugMode_title, true);
        // A state that DataHandle cannot parse leaves enabled false, so the status entry records
        // debug mode as off while feedback still records success.
        boolean enabled = false;
        try {
            enabled = DataHandle.parseBoolean(state);
        } catch (ParseException ignored) {

        }
        // The entry is keyed by the localized debug-mode title, so readers of it must look it up
        // by that same string.
        paramHandler.getPolicyStatus().addStatusEntry(
                getString(R.string.debugMode_title), enabled);
    }

    @PolicyHandler
    private void setPolicyStatus(Bundle bundle, ParamHandler paramHandler) {

        // Unlike setDebugMode, this handler reads "policyStatus" straight from the bundle it is
        // given.
        if (bundle == null) {
            Logger.i("setPolicyStatus bundle was null");
            return;
        }

        String policyStatus = bundle.getString("policyStatus", "");

        if (policyStatus.isEmpty()) {
            Logger.i(TAG, "setPolicyStatus: policy state value is empty!");
            return;
        }

        // The previously saved value is read first; a non-empty new value replaces it in memory
        // and in preferences.
        String state = mPrefsMotoOemConfig.getPrefString("prefPolicyState");

        if (TextUtils.isEmpty(policyStatus)) {
            if (TextUtils.isEmpty(state))
                mPrefsMotoOemConfig.savePrefString("prefPolicyState", Constant.POLICY_STATUS_DEFAULT_STATE);
        } else {
            state = policyStatus;
            mPrefsMotoOemConfig.savePrefString("prefPolicyState", policyStatus);
        }

        Logger.d("policyStatus called with value: " + policyStatus);

        DebugMessageBuilder debugMessageBuilder = new DebugMessageBuilder();
        debugMessageBuilder.setStatus(true);
        debugMessageBuilder.addParameter("state", state);

        paramHandler.getDebugModeAdapter().addDebugEntry("debugToolsPolicies",
                getString(R.string.policy_status_title), debugMessageBuilder.buildDebugString(),
                true);
        // Feedback stores the whole built debug string as the policy's value, not the bare state.
        paramHandler.getFeedback().addPolicyState("policyStatus", debugMessageBuilder.buildDebugString(), R.string.policy_status_title, true);

        // A new manager is built on each call and not kept in a field.
        DebugToolPoliciesEnterpriseManager enterpriseManager =
                new DebugToolPoliciesEnterpriseManager(getContext());

        try {
            // Boolean.parseBoolean gives true only for "true" in any letter case; every other
            // value passes false. A throwable from the manager is only logged, and feedback has
            // already been recorded as success.
            enterpriseManager.setDumpsysState(Boolean.parseBoolean(policyStatus));
        } catch (Throwable t) {
            Logger.e("setDumpsysState failed", t);
        }
    }
    // --------------------------------------------------------------------------------------------------
    // ---------------------------------- End Policy functions Section
    // ---------------------------------
    // --------------------------------------------------------------------------------------------------

    private Context getContext() {
        return mContext;
    }

    private PrefsMotoOemConfig getPrefsMotoOemConfig() {
        return mPrefsMotoOemConfig;
    }

    private String getString(int id) {
        return getContext().getString(id);
    }

    private void setContext(Context context) {
        this.mContext = context;
    }

    private void setPrefsMotoOemConfig(PrefsMotoOemConfig prefsMotoOemConfig) {
        this.mPrefsMotoOemConfig = prefsMotoOemConfig;
    }

    /**
     * A null top-level bundle or a missing "debugToolsPolicies" entry is logged and nothing is
     * dispatched.
     */
    @Override
    public void update(Bundle oemConfigBundle, ParamHandler paramHandler) {
        if (oemConfigBundle == null) {
            Logger.e(TAG, "update DebugToolsPolicies bundle was null");
            return;
        }
        Bundle debugToolsBundle = oemConfigBundle.getBundle("debugToolsPolicies");
        if (debugToolsBundle == null) {
            Logger.e(TAG, "update debugToolsPoliciesBundle bundle was null");
            return;
        }

        // The handler methods are private and are not called from this class, so they run only
        // through this dispatcher.
        PolicyDispatcher policyDispatcher = new PolicyDispatcher();
        policyDispatcher.exec(this, new PolicyExecutionCallback(paramHandler.getDebugModeAdapter()),
                debugToolsBundle, paramHandler);
    }
}
