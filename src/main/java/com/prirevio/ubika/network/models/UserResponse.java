/*
 * Adapts the UserGet payload into a new User on each getData call, and returns null when the
 * response has no data.
 */
package com.prirevio.ubika.network.models;

import com.google.gson.annotations.SerializedName;
import com.prirevio.ubika.Constants;

public class UserResponse extends BaseResponse {

    @SerializedName("data")
    private UserGet data;


    @Override
    public User getData() {
        // Each of the four string attributes is stored under its Constants.ATTR key even when its
        // value is null. An activationStatus of 2, or 0 when omitted, gives an inactive user.
        if (data != null) {
            User user = new User();
            user.setAttr(Constants.ATTR.FIRSTNAME.getValue(), data.getFirstName());
            user.setAttr(Constants.ATTR.LASTNAME.getValue(), data.getLastName());
            user.setAttr(Constants.ATTR.EMAIL.getValue(), data.getEmail());
            user.setAttr(Constants.ATTR.DNI.getValue(), data.getDocument());
            user.setActive(data.getActivationStatus() == 1);
            user.setVinculated(data.isVinculated());
            user.setAccess_token(data.getAccess_token());
            return user;
        }
        return null;
    }
}
