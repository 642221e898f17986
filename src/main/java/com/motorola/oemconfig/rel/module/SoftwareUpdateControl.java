/*
 * Applies three over-the-air update settings from a managed configuration to the device through
 * MotoExtEnterpriseManager. update takes the softwareUpdateControl sub-bundle and passes it, this
 * object and a PolicyExecutionCallback to a PolicyDispatcher. Nothing inside the class calls the
 * private @PolicyHandler methods, so the dispatcher is their only way in. Each handler reads one
 * string key, parses it as a boolean and makes one manager call. It then reports the result to the
 * debug adapter and the feedback store, and on success also to the policy status, all reached
 * through ParamHandler. All three handlers share the context and manager fields.
 */
package com.motorola.oemconfig.rel.module;

import policy.dispatch.PolicyDispatcher;
import policy.dispatch.PolicyHandler;

import android.content.Context;
import android.os.Bundle;

import com.motorola.android.enterprise.ApiUnavailableException;
import com.motorola.android.enterprise.MotoExtEnterpriseManager;
import com.motorola.oemconfig.rel.Logger;
import com.motorola.oemconfig.rel.ParamHandler;
import com.motorola.oemconfig.rel.R;
import com.motorola.oemconfig.rel.interfaces.Updatable;
import com.motorola.oemconfig.rel.utils.DataHandle;
import com.motorola.oemconfig.rel.utils.debug.DebugMessageBuilder;

import java.text.ParseException;

public class SoftwareUpdateControl implements Updatable{

    private static final String TAG = "SoftwareUpdateControl";

    private Context mContext;
    /**
     * Built once in the constructor and used by every handler. Handlers fetch it through
     * getMotoExtEnterpriseManager when they run, so a manager installed later with
     * setMotoExtEnterpriseManager is the one they call.
     */
    private MotoExtEnterpriseManager mMotoExtEnterpriseManager;

    public SoftwareUpdateControl(Context context) {
        setContext(context);
        setMotoExtEnterpriseManager(new MotoExtEnterpriseManager(getContext()));
    }

    /**
     * Resolves a string resource against mContext, so the context must be non-null. Handlers use
     * it for the policy titles and for the access-level and API-version error messages.
     */
    private String getString(int id) {
        return getContext().getString(id);
    }

    /**
     * Reads allowFotaOverAnyDataNetwork and passes the parsed boolean to
     * setFotaAutoUpdateOverAnyDataNetworkEnabled. If the key is absent or null, getString returns
     * the default "", and the empty check returns with only an info log. In that case params is
     * never touched and no feedback or status is written.
     */
    @PolicyHandler
    private void setAllowFotaOverAnyDataNetwork(Bundle bundle, ParamHandler params) {
        if(bundle == null) {
            Logger.e(TAG, "setAllowFotaOverAnyDataNetwork bundle was null.");
            return;
        }
        boolean success = true;
        String message = "";
        // Only read when success is false, and every failing catch below reassigns it first, so
        // this initial value never reaches the error log.
        Throwable cause = new Throwable();
        String allowFotaParam = "allowFotaOverAnyDataNetwork";

        String allowOverAnyDataNetwork = bundle.getString(allowFotaParam, "");

        if(allowOverAnyDataNetwork.isEmpty()) {
            Logger.i(TAG, "setAllowFotaOverAnyDataNetwork: policy state value is empty");
            return;
        }

        Logger.d("Allow FOTA Update Over Any Data Network: " + allowOverAnyDataNetwork);

        boolean allow;
        try {
            allow = DataHandle.parseBoolean(allowOverAnyDataNetwork);
        } catch (ParseException e) {
            Logger.e("Invalid input: could not parse allow value");
            success = false;
            params.getDebugModeAdapter().addDebugEntry("softwareUpdateControl", getString(R.string.allow_fota_over_anydata_network), "Invalid input: could not parse allow value", success);
            params.getFeedback().addPolicyState(allowFotaParam, "Invalid input: could not parse allow value", R.string.allow_fota_over_anydata_network, success);
            return;            
        }

        try {
            getMotoExtEnterpriseManager().setFotaAutoUpdateOverAnyDataNetworkEnabled(allow);
        } catch (SecurityException e) {
            success = false;
            message = getString(R.string.accessLevelError);
            cause = e;
        } catch (ApiUnavailableException | NoSuchMethodError e) {
            success = false;
            message = getString(R.string.incompatibleApiVersionError);
            cause = e;
        } catch (Exception e) {
            success = false;
            message =  "Error on setAllowFotaOverAnyDataNetwork";
            cause = e;
        }

        if(!success) {
            Logger.e("softwareUpdateControl", getString(R.string.allow_fota_over_anydata_network), message, cause);
        }

        // The debug entry and the feedback state are written on both outcomes. On success the
        // error message is still "", and the reported value is the raw string, for example "true",
        // not the parsed boolean.
        DebugMessageBuilder builder = new DebugMessageBuilder();
        builder.setStatus(success);
        builder.addErrorMessage(message);
        builder.addParameter("allow", allowOverAnyDataNetwork);
        params.getDebugModeAdapter().addDebugEntry("softwareUpdateControl", getString(R.string.allow_fota_over_anydata_network), builder.buildDebugString(), success);
        params.getFeedback().addPolicyState(allowFotaParam, allowOverAnyDataNetwork, R.string.allow_fota_over_anydata_network, success);

        // Only a manager call that returned normally reaches the policy status, and it is recorded
        // with the parsed boolean.
        if(success) {
            params.getPolicyStatus().addStatusEntry(getString(R.string.allow_fota_over_anydata_network), allow);
        }
    }

    /**
     * Same steps as setAllowFotaOverAnyDataNetwork, but driven by the disallowFotaIndefinitely
     * key, and the parsed value goes to setOtaUpdateDisabled.
     */
    @PolicyHandler
    private void setDisallowFotaIndefinitely(Bundle bundle, ParamHandler params) {
        if(bundle == null) {
            Logger.e(TAG, "setDisallowFotaIndefinitely bundle was null.");
            return;
        }
        boolean success = true;
        String message = "";
        Throwable cause = new Throwable();
        String disallowFOTAParam = "disallowFotaIndefinitely";

        String disallowFotaIndefinitely = bundle.getString(disallowFOTAParam, "");

        if(disallowFotaIndefinitely.isEmpty()) {
            Logger.i(TAG, "setDisallowFotaIndefinitely: policy state value is empty");
            return;
        }

        Logger.d("Disallow FOTA Update indefinitely: " + disallowFotaIndefinitely);

        boolean disallow;
        try {
            disallow = DataHandle.parseBoolean(disallowFotaIndefinitely);
        } catch (ParseException e) {
            Logger.e(TAG, "Invalid input: could not parse disallow value");
            success = false;
            params.getDebugModeAdapter().addDebugEntry("softwareUpdateControl", getString(R.string.disallow_fota_indefinitely), "Invalid input: could not parse disallow value", success);
            params.getFeedback().addPolicyState(disallowFOTAParam, "Invalid input: could not parse disallow value", R.string.disallow_fota_indefinitely, success);
            return;
        }

        try {
            getMotoExtEnterpriseManager().setOtaUpdateDisabled(disallow);
        } catch (SecurityException e) {
            success = false;
            message = getString(R.string.accessLevelError);
            cause = e;
        } catch (ApiUnavailableException | NoSuchMethodError e) {
            success = false;
            message = getString(R.string.incompatibleApiVersionError);
            cause = e;
        } catch (Exception e) {
            success = false;
            message =  "Error on setDisallowFotaIndefinitely";
            cause = e;
        }

        if(!success) {
            Logger.e("softwareUpdateControl", getString(R.string.disallow_fota_indefinitely), message, cause);
        }

        DebugMessageBuilder builder = new DebugMessageBuilder();
        builder.setStatus(success);
        builder.addErrorMessage(message);
        builder.addParameter("disallow", disallowFotaIndefinitely);
        params.getDebugModeAdapter().addDebugEntry("softwareUpdateControl", getString(R.string.disallow_fota_indefinitely), builder.buildDebugString(), success);
        params.getFeedback().addPolicyState(disallowFOTAParam, disallowFotaIndefinitely, R.string.disallow_fota_indefinitely, success);

        if(success) {
            params.getPolicyStatus().addStatusEntry(getString(R.string.disallow_fota_indefinitely), disallow);
        }
    }

    /**
     * Same steps again, but the key read is disallowUpdateViaRecovery, not the handler's name, and
     * the manager call is setFOTAPreventionState. The key string must match the configuration
     * exactly or the empty check returns silently.
     */
    @PolicyHandler
    private void setDisallowFotaUpdateViaRecovery(Bundle bundle, ParamHandler params) {
        if(bundle == null) {
            Logger.e(TAG, "setDisallowFotaUpdateViaRecovery bundle was null.");
            return;
        }
        boolean success = true;
        String message = "";
        Throwable cause = new Throwable();
        String disallowFOTAParam = "disallowUpdateViaRecovery";

        String disallowUpdateViaRecovery = bundle.getString(disallowFOTAParam, "");

        if(disallowUpdateViaRecovery.isEmpty()) {
            Logger.i(TAG, "setDisallowFotaUpdateViaRecovery: policy state value is empty");
            return;
        }

        Logger.d("Disallow FOTA Update via recovery: " + disallowUpdateViaRecovery);

        boolean disallow;
        try {
            disallow = DataHandle.parseBoolean(disallowUpdateViaRecovery);
        } catch (ParseException e) {
            Logger.e(TAG, "Invalid input: could not parse disallow value");
            success = false;
            params.getDebugModeAdapter().addDebugEntry("softwareUpdateControl", getString(R.string.disallow_update_via_recovery), "Invalid input: could not parse disallow value", success);
            params.getFeedback().addPolicyState(disallowFOTAParam, "Invalid input: could not parse disallow value", R.string.disallow_update_via_recovery, success);
            return;            
        }

        try {
            getMotoExtEnterpriseManager().setFOTAPreventionState(disallow);
        } catch (SecurityException e) {
            success = false;
            message = getString(R.string.accessLevelError);
            cause = e;
        } catch (ApiUnavailableException | NoSuchMethodError e) {
            success = false;
            message = getString(R.string.incompatibleApiVersionError);
            cause = e;
        } catch (Exception e) {
            success = false;
            message =  "Error on setDisallowFotaUpdateViaRecovery";
            cause = e;
        }

        if(!success) {
            Logger.e("softwareUpdateControl", getString(R.string.disallow_update_via_recovery), message, cause);
        }

        DebugMessageBuilder builder = new DebugMessageBuilder();
        builder.setStatus(success);
        builder.addErrorMessage(message);
        // The raw input is kept in the debug parameters and the feedback so the report shows
        // exactly what the configuration supplied.
        builder.addParameter("disallow", disallowUpdateViaRecovery);
        params.getDebugModeAdapter().addDebugEntry("softwareUpdateControl", getString(R.string.disallow_update_via_recovery), builder.buildDebugString(), success);
        params.getFeedback().addPolicyState(disallowFOTAParam, disallowUpdateViaRecovery, R.string.disallow_update_via_recovery, success);

        if(success) {
            params.getPolicyStatus().addStatusEntry(getString(R.string.disallow_update_via_recovery), disallow);
        }
    }

    public Context getContext() {
        return mContext;
    }

    public MotoExtEnterpriseManager getMotoExtEnterpriseManager() {
        return mMotoExtEnterpriseManager;
    }

    public void setContext(Context context) {
        mContext = context;
    }

    public void setMotoExtEnterpriseManager(MotoExtEnterpriseManager motoExtEnterpriseManager) {
        mMotoExtEnterpriseManager = motoExtEnterpriseManager;
    }

    /**
     * Returns with only an error log when the outer bundle or its softwareUpdateControl sub-bundle
     * is null, so nothing is applied or reported. Each call makes a new dispatcher and callback.
     * params must be non-null here because getDebugModeAdapter is called on it, and the callback
     * wraps the same debug adapter the handlers write to.
     */
    @Override
    public void update(Bundle bundle, ParamHandler params) {
        if(bundle == null) {
            Logger.e(TAG, "update SoftwareUpdateControl bundle was null.");
            return;
        }

        Bundle pListSoftwareUpdateControl = bundle.getBundle("softwareUpdateControl");
        if(pListSoftwareUpdateControl == null) {
            Logger.e(TAG, "update eFotaBundle bundle was null.");
            return;
        }

        PolicyDispatcher dispatcher = new PolicyDispatcher();
        PolicyExecutionCallback callback = new PolicyExecutionCallback(params.getDebugModeAdapter());
        dispatcher.exec(this, callback, pListSoftwareUpdateControl, params);
    }
}
