/*
 * Response whose data field is a single string, mapped to text and read back through getText.
 */
package com.prirevio.ubika.network.models;

import com.google.gson.annotations.SerializedName;

public class ResetPasswordResponse extends BaseResponse{

    @SerializedName("data")
    private String text;

    public String getText() {
        return text;
    }
}
