/*
 * Converts one contact entry of the managed configuration into the Bundle shape the contacts
 * policy hands to the SDK, and checks that Bundle. buildContactBundle reads five string fields,
 * rejects an entry where all five are empty, converts phone type and starred flag, and copies the
 * result under new keys; validateBundle then requires a name and number and checks sizes and
 * formats. Both methods are static and keep no state.
 */
package com.motorola.oemconfig.rel.module.policy.customization.contacts;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Patterns;

import com.motorola.oemconfig.rel.Constant;
import com.motorola.oemconfig.rel.module.exception.InconsistentPolicyDataException;
import com.motorola.oemconfig.rel.module.exception.UnexpectedBundleStructureException;
import com.motorola.oemconfig.rel.module.util.BundleExtractor;
import com.motorola.oemconfig.rel.utils.DataHandle;
import com.motorola.oemconfig.rel.utils.Feedback;

public class SetContactsBuilder {
    private static final int DEFAULT_PHONE_TYPE_FIELD = 0;
    private static final boolean DEFAULT_STARRED_FIELD = false;

    /**
     * parse parcelReceived and build a Bundle Contact Object
     * 
     * @param parcelReceived
     * @return Bundle Contact Object
     */
    public static Bundle buildContactBundle(Parcelable parcelReceived, Feedback feedback)
            throws UnexpectedBundleStructureException {
        if (parcelReceived == null) {
            throw new UnexpectedBundleStructureException("Empty contacts bundle");
        }

        // Each array element must be a Bundle; any other Parcelable fails this cast with a
        // ClassCastException.
        Bundle bundle = (Bundle) parcelReceived;

        String displayName = BundleExtractor.extractStringOpt(bundle, "displayName");
        String phoneNumber = BundleExtractor.extractStringOpt(bundle, "phoneNumber");
        String phoneType = BundleExtractor.extractStringOpt(bundle, "phoneType");
        String email = BundleExtractor.extractStringOpt(bundle, "email");
        String isStarred = BundleExtractor.extractStringOpt(bundle, "isStarred");

        // Only an entry with every field empty is rejected here; an entry with just an email
        // passes and fails later in validateBundle for lacking name and number.
        if(displayName.isEmpty() && phoneNumber.isEmpty() && phoneType.isEmpty() && email.isEmpty() &&
           isStarred.isEmpty()){
            throw new UnexpectedBundleStructureException("Empty values from bundle!");
        }

        // Phone type and starred flag are given DEFAULT_PHONE_TYPE_FIELD (0) and
        // DEFAULT_STARRED_FIELD (false) as defaults, so an entry with only name and number yields
        // phone_type 0 and is_starred false.
        int phoneTypeValue = DataHandle.parseInteger(phoneType, DEFAULT_PHONE_TYPE_FIELD);
        boolean isStarredValue = DataHandle.parseBoolean(isStarred, DEFAULT_STARRED_FIELD);

        Bundle contactBundle = new Bundle();
        contactBundle.putString("display_name", displayName);
        contactBundle.putString("phone_number", phoneNumber);
        contactBundle.putInt("phone_type", phoneTypeValue);
        contactBundle.putBoolean("is_starred", isStarredValue);

        // Email is stored only when non-empty, so a Bundle without it reads back null in
        // validateBundle and skips the format check.
        if (!TextUtils.isEmpty(email)) {
            contactBundle.putString("email", email);
        }

        return contactBundle;
    }

    /**
     * Validate the bundle Contact object;
     *
     * @param contactBundle
     * @throws InconsistentPolicyDataException
     */
    public static void validateBundle(Bundle contactBundle) throws InconsistentPolicyDataException {
        String displayName = contactBundle.getString("display_name");
        String phoneNumber = contactBundle.getString("phone_number");
        String email = contactBundle.getString("email");

        // Name and number are both mandatory; TextUtils.isEmpty also covers null.
        if (TextUtils.isEmpty(displayName) || TextUtils.isEmpty(phoneNumber)) {
            throw new InconsistentPolicyDataException(
                    "Missing mandatory parameter for contacts: display name or phone number");
        }

        if (displayName.length() > Constant.DISPLAY_NAME_MAX_SIZE) {
            throw new InconsistentPolicyDataException("Invalid Display Name size!");
        }

        // matches() requires the whole number to fit Patterns.PHONE, not just a substring of it.
        if (!Patterns.PHONE.matcher(phoneNumber).matches()) {
            throw new InconsistentPolicyDataException("Invalid character on Phone Number!");
        }

        if (!TextUtils.isEmpty(email) && !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            throw new InconsistentPolicyDataException("Invalid Email format!");
        }
    }
}
