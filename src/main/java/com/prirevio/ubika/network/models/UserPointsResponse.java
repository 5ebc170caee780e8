/*
 * Narrows getData to return UserPointData, the object Gson fills from the JSON data field.
 */
package com.prirevio.ubika.network.models;

import com.google.gson.annotations.SerializedName;

public class UserPointsResponse extends BaseResponse{

    @SerializedName("data")
    private UserPointData data;


    @Override
    public UserPointData getData() {
        return data;
    }
}
