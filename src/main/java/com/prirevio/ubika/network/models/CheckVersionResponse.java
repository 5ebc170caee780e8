/*
 * Wraps one CheckVersion in data, read through getData.
 */
package com.prirevio.ubika.network.models;

public class CheckVersionResponse extends BaseResponse<CheckVersion> {

    /**
     * These are String values, so comparing against them needs equals rather than ==.
     */
    public static final String UPDATE_OPTIONAL = "optional";
    public static final String UPDATE_NO = "no";
    public static final String UPDATE_REQUIRED = "required";

    private CheckVersion data;

    @Override
    public CheckVersion getData() {
        return data;
    }

}
