package com.obrenor.client;

public final class BuildConfig {
    public static final String BASE_URL_DEFAULT = "https://api.obrenor.com/";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String ENDPOINT_DEFAULT = "https://ws.obrenor.com";
    public static final String ENDPOINT_DEV = "https://api.dev.nexmoinc.net";
    public static final String ENDPOINT_PATH_DEFAULT = "/rtc/";
    public static final String IPS_ENDPOINT_DEFAULT = "v1/image/";
    public static final String IPS_ENDPOINT_DEV = "play4/v1/image/";
    public static final String LIBRARY_PACKAGE_NAME = "com.obrenor.client";
    public static final int LOG_KEY = 0;
    public static final boolean NEXMO_CLIENT_RUN_INTEGRATION_TESTS = false;
    public static final String SDK_REVISION_CODE = "4.1.3";
    public static final String STUN_SERVER_DEFAULT = "stun:stun.l.google.com:19302";
}
