/*
 * Applies a list of contacts from the managed configuration through the customization manager.
 * extract reads the Parcelable array under "setContacts" and turns each element into a contact
 * Bundle via SetContactsBuilder, validate checks every built Bundle, and apply sends the whole
 * array in one SDK call. The contact array is the state carried from extract to the later steps.
 */
package com.motorola.oemconfig.rel.module.policy.customization.contacts;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

import com.motorola.android.enterprise.MotoExtEnterpriseManager;
import com.motorola.oemconfig.rel.ParamHandler;
import com.motorola.oemconfig.rel.R;
import com.motorola.oemconfig.rel.module.exception.FailedEnterpriseSdkInvocationException;
import com.motorola.oemconfig.rel.module.exception.InconsistentPolicyDataException;
import com.motorola.oemconfig.rel.module.exception.UnexpectedBundleStructureException;
import com.motorola.oemconfig.rel.module.policy.CustomizationBasePolicy;

import lombok.SneakyThrows;

/**
 * Manages the Contacts creation
 *
 */
public class SetContactsPolicy extends CustomizationBasePolicy {

    /**
     * One built contact Bundle per configuration entry, in the same order; null until extract
     * succeeds.
     */
    private Bundle[] mBundleArrayContacts;

    /**
     * Kept locally as well as passed to the base class; extract reads the bundle and the handler's
     * feedback from these fields.
     */
    private ParamHandler mParamHandler;
    private Bundle mBundle;
    private Context mContext;

    public SetContactsPolicy(Context context, Bundle bundle, MotoExtEnterpriseManager enterpriseManager, ParamHandler paramHandler) {
        super(context, bundle, enterpriseManager, paramHandler);
        mBundle = bundle;
        mParamHandler = paramHandler;
        mContext = context;
    }

    @Override
    public String getTag() {
        return "SetContactsPolicy";
    }

    @Override
    public String getPolicyKey() {
        return "setContacts";
    }

    @Override
    public String getPolicyGroupKey() {
        return "customizationPolicies";
    }

    @Override
    public int getPolicyTitleStringResource() {
        return R.string.set_contacts_title;
    }

    /**
     * Extract parcelable and transform it into Bundle for further convertion into Contacts payload.
     *
     * @throws UnexpectedBundleStructureException
     */
    @Override
    public void extract() throws UnexpectedBundleStructureException {

        if(mBundle == null){
            throw new UnexpectedBundleStructureException("Bundle is empty");
        }

        Parcelable[] parcelContacts = mBundle.getParcelableArray(getPolicyKey());
        // A missing or empty array is rejected, so a successful extract always leaves at least one
        // contact.
        if (parcelContacts == null || parcelContacts.length == 0) {
            throw new UnexpectedBundleStructureException("parcelShortcuts is empty");
        }
        mBundleArrayContacts = new Bundle[parcelContacts.length];

        int i = 0;
        for (Parcelable parcelReceived : parcelContacts) {
            // Any entry that fails to build stops extract with that exception.
            mBundleArrayContacts[i++] = SetContactsBuilder.buildContactBundle(parcelReceived, mParamHandler.getFeedback());
        }
    }

    /**
     * Validate Bundle Contacts array
     *
     * @throws InconsistentPolicyDataException
     */
    @Override
    public void validate() throws InconsistentPolicyDataException {
        // Stops at the first contact that fails validateBundle.
        for (Bundle contactBundle : mBundleArrayContacts) {
            SetContactsBuilder.validateBundle(contactBundle);
        }
    }

    /**
     * apply Bundle Contacts array, if any, through the customization manager
     */
    @SneakyThrows
    @Override
    public void apply() {
        // With no extracted array, apply makes no SDK call and leaves the enabled flag as it was.
        if (mBundleArrayContacts != null) {
            try {
                getCustomizationManager().setContacts(mBundleArrayContacts);
                // Marked enabled only after setContacts returns without an exception.
                setIsPolicyBeingEnabled(true);
            } catch (Exception e) {
                throw new FailedEnterpriseSdkInvocationException(e);
            }
        }
    }
}
