/*
 * Applies the remote-control policy: it reads action, package name and certificate from the
 * "remoteControl" sub-bundle and passes them to the enterprise manager. update hands the
 * sub-bundle to a PolicyDispatcher, which is given the private @PolicyHandler method. Results go
 * to the ParamHandler's debug log and feedback, and a successful call also updates the shared
 * policy status, which a later call reads to decide whether an empty action still needs handling.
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

public class RemoteControlPolicies implements Updatable {

    private static final String TAG = RemoteControlPolicies.class.getSimpleName();
    private Context mContext;
    /**
     * Built once in the constructor and reused for every call.
     */
    private MotoExtEnterpriseManager mMotoExtEnterpriseManager;

    public RemoteControlPolicies(Context context) {
        setContext(context);
        setEnterpriseManager(new MotoExtEnterpriseManager(getContext()));
    }

    private Context getContext() {
        return mContext;
    }

    private MotoExtEnterpriseManager getEnterpriseManager() {
        return mMotoExtEnterpriseManager;
    }

    /**
     * Reads the status recorded under the localized remote-control title, which setRemoteControl
     * writes only after a successful manager call.
     */
    private boolean isRemoteControlPolicyEnabled(ParamHandler paramHandler) {
        return paramHandler.getPolicyStatus().getStatusEntry(getString(R.string.remote_control_title));
    }

    private String getString(int id) {
        return getContext().getString(id);
    }

    private void setContext(Context context) {
        this.mContext = context;
    }

    private void setEnterpriseManager(MotoExtEnterpriseManager motoExtEnterpriseManager) {
        this.mMotoExtEnterpriseManager = motoExtEnterpriseManager;
    }

    @Override
    public void update(Bundle oemConfigBundle, ParamHandler paramHandler) {
        if (oemConfigBundle == null) {
            Logger.e(TAG, "update RemoteControlPolicies bundle was null");
            return;
        }
        Bundle remoteControlBundle = oemConfigBundle.getBundle("remoteControl");
        if (remoteControlBundle == null) {
            Logger.e(TAG, "update remoteControlBundle bundle was null.");
            return;
        }

        PolicyDispatcher policyDispatcher = new PolicyDispatcher();
        policyDispatcher.exec(this, new PolicyExecutionCallback(paramHandler.getDebugModeAdapter()),
                remoteControlBundle, paramHandler);

    }

    @PolicyHandler
    private void setRemoteControl(Bundle bundle, ParamHandler paramHandler) {
        if (bundle == null) {
            Logger.e(TAG, "setRemoteControl bundle was null");
            return;
        }

        boolean enable = false;
        boolean success = false;

        String errorMessage = "";
        // Placeholder so the failure log always has a throwable; every catch branch replaces it
        // with the real exception.
        Throwable ex = new Throwable();
        String actionString = bundle.getString("remoteControlAction", "");
        String packageString = bundle.getString("remoteControlPackageName", "");
        String certificateString = bundle.getString("remoteControlCertificate", "");

        // An empty action is skipped only while remote control is not recorded as enabled; when it
        // is enabled, the empty action goes on to parsing.
        if (actionString.isEmpty() && !isRemoteControlPolicyEnabled(paramHandler)) {
            Logger.i(TAG, "setRemoteControl: policy action value is empty.");
            return;
        }

        Logger.d("Set Remote Control with action: " + actionString);

        // A parse failure records a failed debug entry and failed feedback, then returns without
        // calling the manager or changing the policy status.
        try {
            enable = DataHandle.parseBoolean(actionString);
        } catch (ParseException e) {
            Logger.e(TAG, "Invalid input: could not parse action");
            paramHandler.getDebugModeAdapter().addDebugEntry("remoteControl",
                    getString(R.string.remote_control_title),
                    "Invalid input: could not parse action", false);
            paramHandler.getFeedback().addPolicyState("remoteControl", actionString,
                    R.string.remote_control_title, false);
            return;
        }

        // Failures map to fixed messages: SecurityException to an access-level message, a missing
        // API or method to an SDK-version message, and anything else to a generic one. The
        // catch-all Exception must stay last, as Java requires subclasses to be caught first.
        try {
            getEnterpriseManager().setRemoteControl(enable, packageString, certificateString);
            success = true;
        } catch (java.lang.SecurityException secEx) {
            ex = secEx;
            errorMessage = "Caller does not have the required access level";
        } catch (ApiUnavailableException | NoSuchMethodError exManag) {
            ex = exManag;
            errorMessage = "Incompatible SDK API version";
        } catch (UnsupportedOperationException exOp) {
            ex = exOp;
            errorMessage = "Unsupported Operation Exception";
        } catch (Exception intEx) {
            ex = intEx;
            errorMessage = "Error on setRemoteControl";
        }

        if (!success) {
            Logger.e("remoteControl", getString(R.string.remote_control_title), errorMessage,
                    ex);
        }

        // The debug string is built on both outcomes; on success the error message is still the
        // empty string.
        DebugMessageBuilder debugMessageBuilder = new DebugMessageBuilder();
        debugMessageBuilder.setStatus(success);
        debugMessageBuilder.addErrorMessage(errorMessage);
        debugMessageBuilder.addParameter("action", actionString);
        debugMessageBuilder.addParameter("package", packageString);

        paramHandler.getDebugModeAdapter().addDebugEntry("remoteControl",
                getString(R.string.remote_control_title), debugMessageBuilder.buildDebugString(),
                success);
        paramHandler.getFeedback().addPolicyState("remoteControl", actionString,
                R.string.remote_control_title, success);

        // Only a successful call changes the status, so after a failed disable the earlier enabled
        // status stays recorded.
        if (success)
            paramHandler.getPolicyStatus().addStatusEntry(getString(R.string.remote_control_title)
            ,enable);

    }

}
