/*
 * Routes the systemPolicies section of a managed configuration to one policy object per setting.
 * update takes that sub-bundle and passes it, this object and a PolicyExecutionCallback to a
 * PolicyDispatcher. Nothing inside the class calls the private @PolicyHandler methods, so the
 * dispatcher is their only way in. Every handler builds a new policy object from the shared
 * context and MotoExtEnterpriseManager plus the bundle and ParamHandler it receives, then calls
 * setPolicy. Parsing, the device call and reporting therefore all happen inside the policy
 * classes, and this class keeps only what its constructor and setters store.
 */
package com.motorola.oemconfig.rel.module;

import policy.dispatch.PolicyDispatcher;
import policy.dispatch.PolicyHandler;

import android.content.Context;
import android.os.Bundle;

import com.motorola.android.enterprise.MotoExtEnterpriseManager;
import com.motorola.oemconfig.rel.Logger;
import com.motorola.oemconfig.rel.ParamHandler;
import com.motorola.oemconfig.rel.interfaces.Updatable;
import com.motorola.oemconfig.rel.module.policy.system.AllFilesAccessPolicy;
import com.motorola.oemconfig.rel.module.policy.system.AppAutoLaunchPolicy;
import com.motorola.oemconfig.rel.module.policy.system.AutoBootOnChargePolicy;
import com.motorola.oemconfig.rel.module.policy.system.AutoPowerOffPolicy;
import com.motorola.oemconfig.rel.module.policy.system.DeviceAdminPolicy;
import com.motorola.oemconfig.rel.module.policy.system.DisallowBatterySaverPolicy;
import com.motorola.oemconfig.rel.module.policy.system.DisallowDeviceSettingsChangePolicy;
import com.motorola.oemconfig.rel.module.policy.system.DisallowRecentAppsPolicy;
import com.motorola.oemconfig.rel.module.policy.system.DisallowSettingsActionsBar;
import com.motorola.oemconfig.rel.module.policy.system.DisplayAlwaysOnWhileChargingPolicy;
import com.motorola.oemconfig.rel.module.policy.system.DisplayOverTheOtherAppsPolicy;
import com.motorola.oemconfig.rel.module.policy.system.DomainAccountsControlPolicy;
import com.motorola.oemconfig.rel.module.policy.system.EmergencyDialerPolicy;
import com.motorola.oemconfig.rel.module.policy.system.FDRPreventionStatePolicy;
import com.motorola.oemconfig.rel.module.policy.system.ForceStopControlPolicy;
import com.motorola.oemconfig.rel.module.policy.system.ModifySystemSettingsPolicy;
import com.motorola.oemconfig.rel.module.policy.system.NonBatteryOptimizedPolicy;
import com.motorola.oemconfig.rel.module.policy.system.OptimizedChargingPolicy;
import com.motorola.oemconfig.rel.module.policy.system.OverchargeProtectionPolicy;
import com.motorola.oemconfig.rel.module.policy.system.PinScramblePolicy;
import com.motorola.oemconfig.rel.module.policy.system.PowerOffDisabledPolicy;
import com.motorola.oemconfig.rel.module.policy.system.ProtectedLockScreenPolicy;
import com.motorola.oemconfig.rel.module.policy.system.SafeModePolicy;
import com.motorola.oemconfig.rel.module.policy.system.TouchSensitivityControl;
import com.motorola.oemconfig.rel.module.policy.system.UsageAccessPolicy;
import com.motorola.oemconfig.rel.module.policy.system.appscontrol.ClearCacheControlPolicy;
import com.motorola.oemconfig.rel.module.policy.system.appscontrol.ClearDataControlPolicy;
import com.motorola.oemconfig.rel.module.policy.system.biometricsauthcontrol.FaceAuthControlPolicy;
import com.motorola.oemconfig.rel.module.policy.system.dateandtime.TimeFormatPolicy;
import com.motorola.oemconfig.rel.module.policy.system.dateandtime.TimezonePolicy;
import com.motorola.oemconfig.rel.module.policy.system.playAllSounds.PlayAllSoundsOnSpeakerPolicy;
import com.motorola.oemconfig.rel.utils.preferences.PrefsMotoOemConfig;

public class SystemPolicies implements Updatable{

    private static final String TAG = "SystemPolicies";

    /**
     * Handlers read mContext and mMotoExtEnterpriseManager directly instead of through getters. A
     * manager installed with setMotoExtEnterpriseManager therefore reaches every policy built
     * after it.
     */
    private Context mContext;
    private MotoExtEnterpriseManager mMotoExtEnterpriseManager;
    private PrefsMotoOemConfig mPrefsMotoOemConfig;

    /**
     * setContext must run first because the next two lines read the context through getContext.
     * Moving them above it would give both objects a null context.
     */
    public SystemPolicies(Context context) {
        setContext(context);
        setMotoExtEnterpriseManager(new MotoExtEnterpriseManager(getContext()));
        setPrefsMotoOemConfig(new PrefsMotoOemConfig(getContext()));
    }

    /**
     * No handler here checks the bundle for null or reads a key itself. The bundle goes to the
     * policy constructor unchanged, and setPolicy alone decides how to handle it.
     */
    @PolicyHandler
    private void disallowBatterySaver(Bundle bundle, ParamHandler params) {
        DisallowBatterySaverPolicy policy = new DisallowBatterySaverPolicy(mContext,bundle, mMotoExtEnterpriseManager, params);
        policy.setPolicy();
    }

    /**
     * Each call builds a new policy, so a second dispatch of the same setting starts with no state
     * left from the first.
     */
    @PolicyHandler
    private void disallowDeviceSettingsChange(Bundle bundle, ParamHandler params) {
        DisallowDeviceSettingsChangePolicy policy = new DisallowDeviceSettingsChangePolicy(mContext,bundle, mMotoExtEnterpriseManager, params);
        policy.setPolicy();
    }

    @PolicyHandler
    private void disallowRecentApps(Bundle bundle, ParamHandler params) {
        DisallowRecentAppsPolicy policy = new DisallowRecentAppsPolicy(mContext,bundle, mMotoExtEnterpriseManager, params);
        policy.setPolicy();
    }

    /**
     * DisallowSettingsActionsBar and TouchSensitivityControl lack the Policy suffix, but they take
     * the same four constructor arguments and expose setPolicy like the rest.
     */
    @PolicyHandler
    private void disallowSettingsActionsBar(Bundle bundle, ParamHandler params) {
        DisallowSettingsActionsBar policy = new DisallowSettingsActionsBar(mContext,bundle, mMotoExtEnterpriseManager, params);
        policy.setPolicy();
    }

    /**
     * Used only by the constructor; the handlers read mContext directly.
     */
    private Context getContext(){
        return mContext;
    }

    @PolicyHandler
    private void pinScramblePolicy(Bundle bundle, ParamHandler params) {
        PinScramblePolicy policy = new PinScramblePolicy(mContext,bundle, mMotoExtEnterpriseManager, params);
        policy.setPolicy();
    }

    @PolicyHandler
    private void protectedLockScreenPolicy(Bundle bundle, ParamHandler params) {
        ProtectedLockScreenPolicy policy = new ProtectedLockScreenPolicy(mContext,bundle, mMotoExtEnterpriseManager, params);
        policy.setPolicy();
    }

    @PolicyHandler
    private void setAllFilesAccessPolicy(Bundle bundle, ParamHandler params) {
        AllFilesAccessPolicy policy = new AllFilesAccessPolicy(mContext,bundle, mMotoExtEnterpriseManager, params);
        policy.setPolicy();
    }

    @PolicyHandler
    private void setAppAutoLaunchPolicy(Bundle bundle, ParamHandler params) {
        AppAutoLaunchPolicy policy = new AppAutoLaunchPolicy(mContext,bundle, mMotoExtEnterpriseManager, params);
        policy.setPolicy();
    }

    @PolicyHandler
    private void setAutoBootOnChargePolicy(Bundle bundle, ParamHandler params) {
        AutoBootOnChargePolicy policy = new AutoBootOnChargePolicy(mContext,bundle, mMotoExtEnterpriseManager, params);
        policy.setPolicy();
    }

    @PolicyHandler
    private void setAutoPowerOff(Bundle bundle, ParamHandler params) {
        AutoPowerOffPolicy policy = new AutoPowerOffPolicy(mContext,bundle, mMotoExtEnterpriseManager, params);
        policy.setPolicy();
    }

    /**
     * The clear-cache and clear-data policies come from the appscontrol subpackage, but the
     * handler shape matches the top-level ones.
     */
    @PolicyHandler
    private void setClearCacheControlPolicy(Bundle bundle, ParamHandler params) {
        ClearCacheControlPolicy policy = new ClearCacheControlPolicy(mContext,bundle, mMotoExtEnterpriseManager, params);
        policy.setPolicy();
    }

    @PolicyHandler
    private void setClearDataControlPolicy(Bundle bundle, ParamHandler params) {
        ClearDataControlPolicy policy = new ClearDataControlPolicy(mContext,bundle, mMotoExtEnterpriseManager, params);
        policy.setPolicy();
    }

    /**
     * Private, so outside code cannot change the context after construction, unlike the manager
     * and preferences, which have public setters.
     */
    private void setContext(Context context){
        this.mContext = context;
    }

    @PolicyHandler
    private void setDeviceAdmin(Bundle bundle, ParamHandler params) {
        DeviceAdminPolicy policy = new DeviceAdminPolicy(mContext,bundle, mMotoExtEnterpriseManager, params);
        policy.setPolicy();
    }

    @PolicyHandler
    private void setDisplayAlwaysOnWhileCharging(Bundle bundle, ParamHandler params) {
        DisplayAlwaysOnWhileChargingPolicy policy = new DisplayAlwaysOnWhileChargingPolicy(mContext,bundle, mMotoExtEnterpriseManager, params);
        policy.setPolicy();
    }

    @PolicyHandler
    private void setDisplayOverTheOtherApps(Bundle bundle, ParamHandler params) {
        DisplayOverTheOtherAppsPolicy policy = new DisplayOverTheOtherAppsPolicy(mContext,bundle, mMotoExtEnterpriseManager, params);
        policy.setPolicy();
    }

    @PolicyHandler
    private void setDomainAccountsControl(Bundle bundle, ParamHandler params) {
        DomainAccountsControlPolicy policy = new DomainAccountsControlPolicy(mContext,bundle, mMotoExtEnterpriseManager, params);
        policy.setPolicy();
    }

    @PolicyHandler
    private void setEmergencyDialerDisable(Bundle bundle, ParamHandler params) {
        EmergencyDialerPolicy policy = new EmergencyDialerPolicy(mContext,bundle, mMotoExtEnterpriseManager, params);
        policy.setPolicy();
    }

    /**
     * As in every handler here, an exception from the policy constructor or from setPolicy is not
     * caught in this method, so it propagates to whatever called the handler.
     */
    @PolicyHandler
    private void setFDRPreventionState(Bundle bundle, ParamHandler params) {
        FDRPreventionStatePolicy policy = new FDRPreventionStatePolicy(mContext,bundle, mMotoExtEnterpriseManager, params);
        policy.setPolicy();
    }

    /**
     * The face-authentication policy comes from the biometricsauthcontrol subpackage and gets the
     * same shared manager as the rest, so every handler drives the device through one manager
     * instance.
     */
    @PolicyHandler
    private void setFaceAuthControl(Bundle bundle, ParamHandler params) {
        FaceAuthControlPolicy policy = new FaceAuthControlPolicy(mContext,bundle, mMotoExtEnterpriseManager, params);
        policy.setPolicy();
    }

    @PolicyHandler
    private void setForceStopControlPolicy(Bundle bundle, ParamHandler params) {
        ForceStopControlPolicy policy = new ForceStopControlPolicy(mContext,bundle, mMotoExtEnterpriseManager, params);
        policy.setPolicy();
    }

    @PolicyHandler
    private void setModifySystemSettingsPolicy(Bundle bundle, ParamHandler params) {
        ModifySystemSettingsPolicy policy = new ModifySystemSettingsPolicy(mContext,bundle, mMotoExtEnterpriseManager, params);
        policy.setPolicy();
    }

    @PolicyHandler
    private void setNonBatteryOptimizedAppList(Bundle bundle, ParamHandler params) {
        NonBatteryOptimizedPolicy policy = new NonBatteryOptimizedPolicy(mContext,bundle, mMotoExtEnterpriseManager, params);
        policy.setPolicy();
    }

    @PolicyHandler
    private void setOptimizedCharging(Bundle bundle, ParamHandler params) {
        OptimizedChargingPolicy policy = new OptimizedChargingPolicy(mContext,bundle, mMotoExtEnterpriseManager, params);
        policy.setPolicy();
    }

    @PolicyHandler
    private void setOverchargeProtection(Bundle bundle, ParamHandler params) {
        OverchargeProtectionPolicy policy = new OverchargeProtectionPolicy(mContext,bundle, mMotoExtEnterpriseManager, params);
        policy.setPolicy();
    }

    /**
     * The only policy taken from the playAllSounds subpackage; it still follows the
     * build-then-setPolicy pattern.
     */
    @PolicyHandler
    private void setPlayAllSounds(Bundle bundle, ParamHandler params){
        PlayAllSoundsOnSpeakerPolicy policy = new PlayAllSoundsOnSpeakerPolicy(mContext,bundle, mMotoExtEnterpriseManager, params);
        policy.setPolicy();
    }

    @PolicyHandler
    private void setPowerOffDisabled(Bundle bundle, ParamHandler params) {
        PowerOffDisabledPolicy policy = new PowerOffDisabledPolicy(mContext,bundle, mMotoExtEnterpriseManager, params);
        policy.setPolicy();
    }

    @PolicyHandler
    private void setSafeModeDisabled(Bundle bundle, ParamHandler params) {
        SafeModePolicy policy = new SafeModePolicy(mContext,bundle, mMotoExtEnterpriseManager, params);
        policy.setPolicy();
    }

    /**
     * Time format and time zone are separate handlers building separate policy objects. Neither
     * reads the other's result, so each setting is applied on its own.
     */
    @PolicyHandler
    private void setTimeFormat(Bundle bundle, ParamHandler params) {
        TimeFormatPolicy policy = new TimeFormatPolicy(mContext,bundle, mMotoExtEnterpriseManager, params);
        policy.setPolicy();
    }

    @PolicyHandler
    private void setTimezone(Bundle bundle, ParamHandler params) {
        TimezonePolicy policy = new TimezonePolicy(mContext,bundle, mMotoExtEnterpriseManager, params);
        policy.setPolicy();
    }

    @PolicyHandler
    private void setTouchSensitivityControl(Bundle bundle, ParamHandler params) {
        TouchSensitivityControl policy = new TouchSensitivityControl(mContext,bundle, mMotoExtEnterpriseManager, params);
        policy.setPolicy();
    }

    @PolicyHandler
    private void setUsageAccessPolicy(Bundle bundle, ParamHandler params) {
        UsageAccessPolicy policy = new UsageAccessPolicy(mContext, bundle, mMotoExtEnterpriseManager, params);
        policy.setPolicy();
    }

    /**
     * The public getter and setter let the manager be replaced after construction. Because
     * handlers read the field at call time, later dispatches pass the replacement to their
     * policies.
     */
    public MotoExtEnterpriseManager getMotoExtEnterpriseManager() {
        return mMotoExtEnterpriseManager;
    }

    public PrefsMotoOemConfig getPrefsMotoOemConfig() {
        return mPrefsMotoOemConfig;
    }

    public void setMotoExtEnterpriseManager(MotoExtEnterpriseManager motoExtEnterpriseManager) {
        mMotoExtEnterpriseManager = motoExtEnterpriseManager;
    }

    /**
     * Replaces the preferences object built in the constructor.
     */
    public void setPrefsMotoOemConfig(PrefsMotoOemConfig prefsMotoOemConfig) {
        mPrefsMotoOemConfig = prefsMotoOemConfig;
    }

    /**
     * Returns with only an error log when the outer bundle or its systemPolicies sub-bundle is
     * null, so no policy is built or reported. params must be non-null here because
     * getDebugModeAdapter is called on it. A new dispatcher and callback are made on every update,
     * and only the sub-bundle, not the outer bundle, goes to the dispatcher.
     */
    @Override
    public void update(Bundle bundle, ParamHandler params) {
        if(bundle == null) {
            Logger.e(TAG, "update SystemPolicies bundle was null");
            return;
        }

        Bundle pListSystemPolicies = bundle.getBundle("systemPolicies");

        if(pListSystemPolicies == null) {
            Logger.e(TAG, "update systemPoliciesBundle bundle was null");
            return;
        }

        PolicyDispatcher dispatcher = new PolicyDispatcher();
        PolicyExecutionCallback callback = new PolicyExecutionCallback(params.getDebugModeAdapter());
        dispatcher.exec(this, callback, pListSystemPolicies, params);
    }
}
