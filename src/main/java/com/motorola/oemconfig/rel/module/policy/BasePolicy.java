/*
 * Base for a policy that is read from a bundle, checked, pushed to the enterprise SDK and then
 * reported. Subclasses supply extract, validate and apply, plus keys and a title resource.
 * setPolicy calls these in order and records success, message and throwable in fields. log then
 * turns those fields into an error line, a debug entry, a feedback entry and, on success only, a
 * status entry in the ParamHandler's stores. Status is keyed by the localized policy title, which
 * isPolicyEnforced reads back.
 */
package com.motorola.oemconfig.rel.module.policy;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.StringRes;

import com.motorola.android.enterprise.MotoExtEnterpriseManager;
import com.motorola.oemconfig.rel.Logger;
import com.motorola.oemconfig.rel.ParamHandler;
import com.motorola.oemconfig.rel.module.exception.FailedEnterpriseSdkInvocationException;
import com.motorola.oemconfig.rel.module.exception.InconsistentPolicyDataException;
import com.motorola.oemconfig.rel.module.exception.UnexpectedBundleStructureException;
import com.motorola.oemconfig.rel.utils.debug.DebugMessageBuilder;
import com.motorola.oemconfig.rel.utils.debug.DebugUtils;
import com.motorola.oemconfig.rel.utils.debug.Parameter;

import java.util.ArrayList;

public abstract class BasePolicy {

    private final Context mContext;
    private final Bundle mBundle;
    private final MotoExtEnterpriseManager mMotoExtEnterpriseManager;
    protected final DebugUtils mDebugUtils;
    private final ParamHandler mParamHandler;
    /**
     * Takes the value of mIsPolicyBeingEnabled only after apply returns normally.
     */
    private boolean mPolicyStatus;
    protected ArrayList<Parameter> mPolicyParameters;
    private boolean mIsPolicyBeingEnabled;
    private boolean mSuccess = false;
    private String mDebugMessage = "";
    /**
     * On failure setPolicy replaces this with the caught exception before log runs.
     */
    private Throwable mDebugThrowable = new Throwable();

    public BasePolicy(final Context context,
               final Bundle bundle,
               final MotoExtEnterpriseManager motoExtEnterpriseManager,
               final ParamHandler paramHandler) {
        mContext = context;
        mBundle = bundle;
        mMotoExtEnterpriseManager = motoExtEnterpriseManager;
        mParamHandler = paramHandler;
        mPolicyParameters = new ArrayList<>();
        mDebugUtils = new DebugUtils(mContext);
    }

    /**
     * The error line is written only on failure, while debug and feedback entries are added for
     * both outcomes.
     */
    private void log() {
        if (!mSuccess) {
            Logger.e(getPolicyGroupKey(), getPolicyKey(), mDebugMessage, mDebugThrowable);
        }
        addDebugEntry();
        addFeedbackEntry();
        addPolicyStatusEntry();
    }

    private void addDebugEntry() {
        mParamHandler.getDebugModeAdapter().addDebugEntry(
                getPolicyGroupKey(),
                mContext.getString(getPolicyTitleStringResource()),
                getMessageString(mSuccess, mDebugMessage, mIsPolicyBeingEnabled),
                mSuccess
        );
    }

    private void addFeedbackEntry() {
        mParamHandler.getFeedback().addPolicyState(
                getPolicyKey(),
                mDebugMessage,
                getPolicyTitleStringResource(),
                mSuccess
        );
    }

    /**
     * On failure no status entry is written for this title.
     */
    private void addPolicyStatusEntry() {
        if (mSuccess) {
            mParamHandler.getPolicyStatus().addStatusEntry(
                    mContext.getString(getPolicyTitleStringResource()),
                    mPolicyStatus
            );
        }
    }

    /**
     * Reads the entry that addPolicyStatusEntry writes under the same localized title.
     */
    public final boolean isPolicyEnforced() {
        final String key = mContext.getString(getPolicyTitleStringResource());
        return mParamHandler.getPolicyStatus().getStatusEntry(key);
    }

    /**
     * Combines success, the error message, the enabled flag and whatever parameters the subclass
     * put into mPolicyParameters.
     */
    private String getMessageString(boolean success, String errorMessage, boolean enabled) {
        final DebugMessageBuilder debugMessageBuilder = new DebugMessageBuilder();

        debugMessageBuilder.setStatus(success);
        debugMessageBuilder.addErrorMessage(errorMessage);
        debugMessageBuilder.addParameter("enabled", String.valueOf(enabled));
        debugMessageBuilder.addParameters(mPolicyParameters);

        return debugMessageBuilder.buildDebugString();
    }

    public boolean getIsPolicyBeingEnabled() {
        return mIsPolicyBeingEnabled;
    }

    public final Bundle getBundle() {
        return mBundle;
    }

    public final Context getContext() {
        return mContext;
    }

    public abstract String getPolicyGroupKey();

    public abstract String getPolicyKey();

    @StringRes
    public abstract int getPolicyTitleStringResource();

    public MotoExtEnterpriseManager getMotoExtEnterpriseManager() {
        return mMotoExtEnterpriseManager;
    }

    /**
     * Strips the dots from the version string and parses the rest, so "1.2" gives 12. Any other
     * non-digit character makes it throw NumberFormatException.
     */
    public int getMotoEnterpriseSdkVersion() {
        return Integer.parseInt(getMotoExtEnterpriseManager().getThinkshieldMobileVersion().replace(".", ""));
    }

    public abstract String getTag();

    /**
     * This flag becomes mPolicyStatus after a successful apply and shows as the enabled parameter
     * in the debug entry.
     */
    public void setIsPolicyBeingEnabled(boolean policyIsBeingEnabled) {
        mIsPolicyBeingEnabled = policyIsBeingEnabled;
    }

    public abstract void extract() throws UnexpectedBundleStructureException;

    public abstract void validate() throws InconsistentPolicyDataException;

    public abstract void apply() throws FailedEnterpriseSdkInvocationException;

    /**
     * If extract throws, only an info line is written and the method returns before log, so no
     * debug, feedback or status entry is added.
     */
    public void setPolicy() {
        try {
            extract();
        } catch (UnexpectedBundleStructureException e) {
            Logger.i(getTag(), e.getMessage());
            return;
        }

        // validate runs before apply, so inconsistent data never reaches the SDK. Either checked
        // exception is kept as message and throwable, while unchecked exceptions leave the method
        // without logging.
        try {
            validate();
            apply();
            mPolicyStatus = mIsPolicyBeingEnabled;
            mSuccess = true;
        } catch (InconsistentPolicyDataException | FailedEnterpriseSdkInvocationException e) {
            mDebugMessage = e.getMessage();
            mDebugThrowable = e;
        }


        log();
    }
}
