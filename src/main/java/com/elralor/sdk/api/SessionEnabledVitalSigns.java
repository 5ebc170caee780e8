package com.elralor.sdk.api;

import com.elralor.sdk.api.vital_signs.VitalSignType;
import com.elralor.sdk.session.EnabledVitalSigns;

/**
 * 表示在特定设备上，根据授权许可或特定测量模式，哪些生命体征指标被启用。
 */
public class SessionEnabledVitalSigns {
    private final EnabledVitalSigns deviceVitalSigns;
    private final EnabledVitalSigns measurementModeVitalSigns;
    private final EnabledVitalSigns licenseVitalSigns;
    
    /**
     * 使用默认的 EnabledVitalSigns 对象初始化 SessionEnabledVitalSigns。
     */
    public SessionEnabledVitalSigns() {
        // Each of the three sets is a separate default instance, so changing one cannot affect the
        // others.
        this.deviceVitalSigns = new EnabledVitalSigns();
        this.measurementModeVitalSigns = new EnabledVitalSigns(); 
        this.licenseVitalSigns = new EnabledVitalSigns();
    }
    
    /**
     * 使用指定的 EnabledVitalSigns 对象初始化 SessionEnabledVitalSigns。
     *
     * @param deviceVitalSigns 设备支持的生命体征。
     * @param measurementModeVitalSigns 当前测量模式启用的生命体征。
     * @param licenseVitalSigns 授权许可启用的生命体征。
     */
    public SessionEnabledVitalSigns(
            EnabledVitalSigns deviceVitalSigns,
            EnabledVitalSigns measurementModeVitalSigns,
            EnabledVitalSigns licenseVitalSigns) {
        // The references are stored as given with no null check; a null set throws later, in the
        // matching isEnabled check.
        this.deviceVitalSigns = deviceVitalSigns;
        this.measurementModeVitalSigns = measurementModeVitalSigns;
        this.licenseVitalSigns = licenseVitalSigns;
    }
    
    /**
     * 获取设备支持的生命体征。
     *
     * @return EnabledVitalSigns 对象。
     */
    public EnabledVitalSigns getDeviceEnabledVitalSigns() {
        return deviceVitalSigns;
    }
    
    /**
     * 获取授权许可启用的生命体征。
     *
     * @return EnabledVitalSigns 对象。
     */
    public EnabledVitalSigns getLicenseEnabledVitalSigns() {
        return licenseVitalSigns;
    }
    
    /**
     * 获取当前测量模式启用的生命体征。
     *
     * @return EnabledVitalSigns 对象。
     */
    public EnabledVitalSigns getMeasurementModeEnabledVitalSigns() {
        return measurementModeVitalSigns;
    }
    
    /**
     * 检查特定生命体征是否由设备支持。
     *
     * @param vitalSign 要检查的生命体征类型。
     * @return 如果设备支持该指标则为 true，否则为 false。
     */
    public boolean isDeviceEnabled(@VitalSignType long vitalSign) {
        // The device set alone decides this result; the mode and license sets are not consulted.
        return deviceVitalSigns.isEnabled(vitalSign);
    }
    
    /**
     * 检查特定生命体征是否同时由设备、测量模式和授权许可启用。
     *
     * @param vitalSign 要检查的生命体征类型。
     * @return 如果该指标在所有上下文中都启用则为 true，否则为 false。
     */
    public boolean isEnabled(@VitalSignType long vitalSign) {
        // This is a logical AND of all three sets, so a sign missing from any one set is disabled.
        // The checks short-circuit: when the device check is false, the mode and license sets are
        // never queried.
        return isDeviceEnabled(vitalSign) 
            && isMeasurementModeEnabled(vitalSign) 
            && isLicenseEnabled(vitalSign);
    }
    
    /**
     * 检查特定生命体征是否由授权许可启用。
     *
     * @param vitalSign 要检查的生命体征类型。
     * @return 如果授权许可允许该指标则为 true，否则为 false。
     */
    public boolean isLicenseEnabled(@VitalSignType long vitalSign) {
        // The license set alone decides this result; a true value here does not mean the sign will
        // actually be measured.
        return licenseVitalSigns.isEnabled(vitalSign);
    }
    
    /**
     * 检查特定生命体征是否由当前测量模式启用。
     *
     * @param vitalSign 要检查的生命体征类型。
     * @return 如果测量模式包含该指标则为 true，否则为 false。
     */
    public boolean isMeasurementModeEnabled(@VitalSignType long vitalSign) {
        // The measurement-mode set alone decides this result; isEnabled also requires the device
        // and license sets.
        return measurementModeVitalSigns.isEnabled(vitalSign);
    }
}
