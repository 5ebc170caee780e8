/*
 * Holds the integer codes paired with an AlertDomains string to identify an alert, as AlertData
 * and the exception constructors take them. Codes cluster by subsystem in thousands bands (1000
 * camera, 2000 license, 3000 measurement, 6000 session, 7000 initialization, 8000 PPG device, 9000
 * monitoring), and device codes stay below 100. In every band that has both, constants named
 * WARNING sit at x500 or above and those named ERROR below, so 3505 reads as a warning and 3004 as
 * an error. Every value shown is distinct.
 */
package com.elralor.sdk.api.alerts;

public abstract class AlertCodes {

    /**
     * Monitoring uses the 9000 band: 9001 is the error and 9500 the warning, matching the x500
     * split.
     */
    public static final int MONITORING_STOPPED_ERROR = 9001;
    public static final int MONITORING_DATA_GAP_EXCEEDS_LIMIT_WARNING = 9500;

    /**
     * Session codes sit in the 6000 band; 6004 marks an illegal start call and 6005 an illegal
     * stop call.
     */
    public static final int SESSION_CODE_ILLEGAL_START_CALL_ERROR = 6004;
    public static final int SESSION_CODE_ILLEGAL_STOP_CALL_ERROR = 6005;

    /**
     * License codes fill the 2000 band, all errors, and are declared out of numeric order (2018
     * precedes 2017 and 2016), so check a new value against the whole list rather than the last
     * line.
     */
    public static final int LICENSE_CODE_ACTIVATION_LIMIT_REACHED_ERROR = 2002;
    public static final int LICENSE_CODE_METER_ATTRIBUTE_USES_LIMIT_REACHED_ERROR = 2003;
    public static final int LICENSE_CODE_AUTHENTICATION_FAILED_ERROR = 2004;
    public static final int LICENSE_CODE_INVALID_LICENSE_KEY_ERROR = 2007;
    public static final int LICENSE_CODE_REVOKED_LICENSE_ERROR = 2010;
    public static final int LICENSE_CODE_LICENSE_SUSPENDED_ERROR = 2018;
    public static final int LICENSE_CODE_LICENSE_EXPIRED_ERROR = 2017;
    public static final int LICENSE_CODE_INTERNAL_ERROR_9 = 2016;
    public static final int LICENSE_CODE_NETWORK_ISSUES_ERROR = 2024;
    public static final int LICENSE_CODE_SSL_HANDSHAKE_ERROR = 2025;
    public static final int LICENSE_CODE_MIN_SDK_ERROR = 2039;
    public static final int LICENSE_CODE_INPUT_LICENSE_KEY_EMPTY_ERROR = 2032;
    public static final int LICENSE_CODE_MONTHLY_USAGE_TRACKING_REQUIRES_SYNC_ERROR = 2036;
    public static final int LICENSE_CODE_SSL_HANDSHAKE_DEVICE_DATE_ERROR = 2037;
    public static final int LICENSE_CODE_SSL_HANDSHAKE_CERTIFICATE_EXPIRED_ERROR = 2038;
    public static final int LICENSE_CODE_INPUT_PRODUCT_ID_ILLEGAL_ERROR = 2034;
    public static final int LICENSE_CODE_CANNOT_OPEN_FILE_FOR_READ_ERROR = 2035;
    public static final int LICENSE_CODE_MONITORING_DISABLED_ERROR = 2049;
    public static final int LICENSE_CODE_NETWORK_TIMEOUT_ERROR = 2042;

    // 图像/摄像机状态
    public static final int CAMERA_CODE_NO_CAMERA_ERROR = 1001;
    /**
     * Camera codes use the 1000 band; 1001, 1002 and 1005 are errors and 1501, at or above 1500,
     * is the camera warning.
     */
    public static final int CAMERA_CODE_CAMERA_OPEN_ERROR = 1002;
    public static final int CAMERA_CODE_CAMERA_MISSING_PERMISSIONS_ERROR = 1005;
    public static final int CAMERA_CODE_UNEXPECTED_IMAGE_DIMENSIONS_WARNING = 1501;

    // 设备状态/错误
    public static final int DEVICE_CODE_LOW_POWER_MODE_ENABLED_ERROR = 4;
    /**
     * Device codes are small one- and two-digit values rather than a thousands band, and every one
     * shown is an error.
     */
    public static final int DEVICE_CODE_MINIMUM_BATTERY_LEVEL_ERROR = 14;
    public static final int DEVICE_CODE_CLOCK_SKEW_ERROR = 17;
    public static final int DEVICE_BLUETOOTH_IS_OFF_ERROR = 19;
    public static final int DEVICE_BLUETOOTH_MISSING_PERMISSIONS_ERROR = 20;
    public static final int DEVICE_LOCATION_IS_OFF_ERROR = 21;

    /**
     * PPG device codes use the 8000 band, with 8501 the warning and 8003 through 8008 errors.
     */
    public static final int PPG_DEVICE_NOT_ON_BODY_WARNING = 8501;
    public static final int PPG_DEVICE_CONNECTION_TIMEOUT_ERROR = 8003;
    public static final int PPG_DEVICE_INVALID_DEVICE_ID_ERROR = 8004;
    public static final int PPG_DEVICE_UNSUPPORTED_FIRMWARE_VERSION_ERROR = 8005;
    public static final int PPG_DEVICE_UNSUPPORTED_DEVICE_MODEL_ERROR = 8006;
    public static final int PPG_DEVICE_CONNECTION_ERROR = 8007;
    public static final int PPG_DEVICE_MISPLACEMENT_ERROR = 8008;

    /**
     * Both vital sign codes are warnings, placed above 4500 in the 4000 band.
     */
    public static final int VITAL_SIGN_CODE_BLOOD_PRESSURE_PROCESSING_FAILED_WARNING = 4505;
    public static final int VITAL_SIGN_CODE_MEASURING_WITH_NO_ENABLED_VITAL_SIGNS_WARNING = 4506;

    // 测量警告/错误
    public static final int MEASUREMENT_CODE_MISDETECTION_DURATION_EXCEEDS_LIMIT_WARNING = 3500;
    /**
     * The misdetection-duration condition has two codes, 3500 as warning and 3003 as error, so a
     * handler switching on code must cover both.
     */
    public static final int MEASUREMENT_CODE_TOO_MANY_FRAMES_INORDER_ERROR = 3009;
    public static final int MEASUREMENT_CODE_MEASUREMENT_MISPLACED_FRAME_WARNING = 3506;
    public static final int MEASUREMENT_CODE_INVALID_RECENT_FPS_RATE_WARNING = 3505;
    public static final int MEASUREMENT_CODE_INVALID_RECENT_DETECTION_RATE_ERROR = 3004;
    public static final int MEASUREMENT_CODE_MISDETECTION_DURATION_EXCEEDS_LIMIT_ERROR = 3003;
    public static final int MEASUREMENT_CODE_LICENSE_ACTIVATION_FAILED_ERROR = 3006;
    public static final int MEASUREMENT_CODE_INVALID_MEASUREMENT_AVERAGE_DETECTION_RATE_ERROR = 3008;

    // 初始化状态/错误
    public static final int INITIALIZATION_MISSING_ANALYTICS_DEPENDENCIES_ERROR = 7011;
    /**
     * Initialization codes run from 7002 to 7012, all below 7500; the unsupported user age, weight
     * and height codes carry no ERROR or WARNING suffix.
     */
    public static final int INITIALIZATION_MISSING_POLAR_DEPENDENCIES_ERROR = 7010;
    public static final int INITIALIZATION_CODE_CONCURRENT_SESSIONS_ERROR = 7009;
    public static final int INITIALIZATION_CODE_UNSUPPORTED_USER_AGE = 7008;
    public static final int INITIALIZATION_CODE_UNSUPPORTED_USER_WEIGHT = 7007;
    public static final int INITIALIZATION_CODE_SDK_LOAD_FAILURE = 7006;
    public static final int INITIALIZATION_CODE_INVALID_LICENSE_FORMAT = 7005;
    public static final int INITIALIZATION_CODE_ROTATION_AND_ORIENTATION_MISMATCH = 7004;
    public static final int INITIALIZATION_CODE_INVALID_PROCESSING_TIME_ERROR = 7002;
    public static final int INITIALIZATION_CODE_UNSUPPORTED_USER_HEIGHT = 7012;
}
