/*
 * Holds the parsed reply of a reCAPTCHA verification, with Gson filling each field from the JSON
 * key of the same name.
 */
package com.prirevio.universalassistance.recaptcha;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RecaptchaVerifyResponse {
    private boolean success;
    private String challenge_ts, apk_package_name;

    @SerializedName("error-codes") private List<String> errorCodes;

    public String getApk_package_name() {
        return apk_package_name;
    }

    public String getChallenge_ts() {
        return challenge_ts;
    }

    public List<String> getErrorCodes() {
        return errorCodes;
    }

    public boolean isSuccess() {
        return success;
    }
}
