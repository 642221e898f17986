/*
 * Routes managed-configuration policies to policy modules. The constructor builds one Updatable
 * per key-and-class-name pair from Constant by reflection and keeps it in a map keyed by
 * restriction key. It also creates the shared ParamHandler and fills in its default policy status.
 * DoResolveRestrictions walks the keys declared in the app's manifest restrictions, while
 * resolveRestrictionsByAutomationTest walks the keys of a bundle from an intent. Both pass the
 * same whole bundle to each matching module and call save once at the end.
 */
package com.motorola.oemconfig.rel.module;

import android.content.Context;
import android.content.Intent;
import android.content.RestrictionEntry;
import android.content.RestrictionsManager;
import android.os.Bundle;
import android.util.Pair;

import com.motorola.oemconfig.rel.Constant;
import com.motorola.oemconfig.rel.Logger;
import com.motorola.oemconfig.rel.ParamHandler;
import com.motorola.oemconfig.rel.interfaces.Updatable;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.List;

public class ResolveRestrictions {

    public static final String TAG = "ResolveRestrictions";

    private final Context mContext;
    private final RestrictionsManager restrictionsManager;
    /**
     * Restriction key to module instance; a module whose construction failed has no entry here, so
     * its key is reported as not supported.
     */
    private final HashMap<String, Updatable> mUpdateRestrictions = new HashMap<>();
    /**
     * Has a trailing dot, so getFullClassPath("DebugToolsPolicies") gives
     * "com.motorola.oemconfig.rel.module.DebugToolsPolicies".
     */
    private final String fullPackagePath = ResolveRestrictions.class.getPackage().getName() + ".";
    private ParamHandler mParamHandler;

    public ResolveRestrictions(Context context) {
        mContext = context;
        initRestrictions(mContext);

        restrictionsManager = (RestrictionsManager) mContext
                .getSystemService(Context.RESTRICTIONS_SERVICE);

        setParamHandler(new ParamHandler(context));
        // Default statuses are set before any module runs, so lookups such as the remote-control
        // status have a value from the start.
        getParamHandler().getPolicyStatus().makeDefaultPolicyStatus();

    }

    private String getFullClassPath(String className) {
        return fullPackagePath + className;
    }

    private ParamHandler getParamHandler() {
        return mParamHandler;
    }

    // Instantiates each policy class by name and maps it to its restriction key
    private void initRestrictions(Context context) {
        // Each class named here must be in this package and have a public constructor taking a
        // Context. A failure leaves only that pair unregistered.
        for (Pair<String, String> pair : Constant.policiesKeysAndClassName) {
            try {
                mUpdateRestrictions.put(pair.first,
                        (Updatable) Class.forName(getFullClassPath(pair.second))
                                .getConstructor(Context.class).newInstance(context));
            } catch (ClassNotFoundException | InstantiationException | IllegalAccessException |
                     NoSuchMethodException
                     | InvocationTargetException e) {
                Logger.e("Could not init class", e);
            }
        }
    }

    private void setParamHandler(ParamHandler paramHandler) {
        mParamHandler = paramHandler;
    }

    public void DoResolveRestrictions() {
        // Each module gets this whole bundle and picks out its own sub-bundle by key.
        Bundle applicationRestrictions = restrictionsManager.getApplicationRestrictions();
        List<RestrictionEntry> restrictionEntries =
                restrictionsManager.getManifestRestrictions(mContext.getApplicationContext()
                        .getPackageName());

        // Keys come from the manifest, not from the bundle, so every declared key is dispatched
        // even when the managed bundle has no value for it.
        for (RestrictionEntry restriction : restrictionEntries) {
            String key = restriction.getKey();

            Logger.d("key: " + key);

            if (mUpdateRestrictions.containsKey(key)) {
                try {
                    mUpdateRestrictions.get(key).update(applicationRestrictions, getParamHandler());
                } catch (Exception e) {
                    getParamHandler().getDebugModeAdapter().addDebugEntry("Resolve Restrictions",
                            "", "Error in policy bundle key", false);
                    Logger.e("Error in update restrictions. Key :" + key);
                }
            } else {
                Logger.e("key :" + key + " not supported.");
                getParamHandler().getDebugModeAdapter().addDebugEntry("Resolve Restrictions",
                        "", "Policy key not found", false);
            }
        }

        // Saved once, after all modules have added their entries.
        getParamHandler().save();
    }

    public void resolveRestrictionsByAutomationTest(Intent intent) {
        // A missing "BUNDLE_POLICIES" extra returns at once, with no save.
        Bundle applicationRestrictions = intent.getBundleExtra("BUNDLE_POLICIES");
        if (applicationRestrictions == null) {
            return;
        }

        // Here the keys come from the bundle itself, so only keys actually sent are dispatched.
        for (String key : applicationRestrictions.keySet()) {
            Logger.d("key: " + key);

            if (mUpdateRestrictions.containsKey(key)) {
                try {
                    mUpdateRestrictions.get(key).update(applicationRestrictions, getParamHandler());
                } catch (Exception e) {
                    getParamHandler().getDebugModeAdapter().addDebugEntry("Resolve Restrictions By Automation Test",
                            "", "Error in policy bundle key", false);
                    Logger.e("Error in update restrictions. Key :" + key);
                }
            } else {
                Logger.e("key :" + key + " not supported.");
                getParamHandler().getDebugModeAdapter().addDebugEntry("Resolve Restrictions By Automation Test",
                        "", "Policy key not found", false);
            }
        }

        getParamHandler().save();
    }

}
