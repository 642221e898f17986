/*
 * Fans each policy parameter's result out to three sinks built from one context: debug entries,
 * feedback and policy status. Callers add entries one at a time with addEntry, then call save to
 * flush all three sinks in a fixed order. The sinks are made once in the constructor and can be
 * reached through the public getters.
 */
package com.motorola.oemconfig.rel;

import android.content.Context;

import com.motorola.oemconfig.rel.debugmode.DebugModeAdapter;
import com.motorola.oemconfig.rel.policystatus.PolicyStatus;
import com.motorola.oemconfig.rel.utils.Feedback;

public class ParamHandler {
    private Context mContext;
    private DebugModeAdapter mDebugModeAdapter;
    private Feedback mFeedback;
    private PolicyStatus mPolicyStatus;

    public ParamHandler(Context context) {
        // The context must be stored first, since each sink below is built from getContext().
        setContext(context);
        setFeedback(new Feedback(getContext()));
        setDebugModeAdapter(new DebugModeAdapter(getContext()));
        setPolicyStatus(new PolicyStatus(getContext()));
    }

    /**
     * The description is resolved once from stringId; debug gets internalValue, feedback gets
     * externalValue.
     */
    public void addEntry(String groupKey, String paramName, int stringId, String internalValue, String externalValue, boolean paramResult) {
        // The resource lookup happens once per entry. Debug and status both get this text, while
        // feedback gets the raw stringId. An id that is not a string resource makes getString
        // throw Resources.NotFoundException before any sink is touched.
        String paramDesc = getString(stringId);
        getDebugModeAdapter().addDebugEntry(groupKey, paramDesc, internalValue, paramResult);
        getFeedback().addPolicyState(paramName, externalValue, stringId, paramResult);
        getPolicyStatus().addStatusEntry(paramDesc, paramResult);
    }

    public void save() {
        // The order is debug entries, then feedback, then status. If one step throws, the later
        // steps do not run.
        getDebugModeAdapter().insertAllDebugEntries();
        getFeedback().sendFeedback();
        getPolicyStatus().writeToSharedPreference();
    }

    private Context getContext() {
        return this.mContext;
    }

    private String getString(int stringId) {
        return getContext().getString(stringId);
    }

    private void setContext(Context context) {
        this.mContext = context;
    }

    private void setDebugModeAdapter(DebugModeAdapter debugModeAdapter) {
        this.mDebugModeAdapter = debugModeAdapter;
    }

    private void setFeedback(Feedback feedback) {
        this.mFeedback = feedback;
    }

    private void setPolicyStatus(PolicyStatus policyStatus) {
        this.mPolicyStatus = policyStatus;
    }

    public DebugModeAdapter getDebugModeAdapter() {
        return this.mDebugModeAdapter;
    }

    public Feedback getFeedback() {
        return this.mFeedback;
    }

    public PolicyStatus getPolicyStatus() {
        return this.mPolicyStatus;
    }
}
