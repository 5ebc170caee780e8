/*
 * Response whose JSON data object is read into a User, returned by getData.
 */
package com.prirevio.ubika.network.models;

import com.google.gson.annotations.SerializedName;

public class AuthReponse extends BaseResponse<User> {

    @SerializedName("data")
    private User user;

    @Override
    public User getData() {
        return user;
    }

}
