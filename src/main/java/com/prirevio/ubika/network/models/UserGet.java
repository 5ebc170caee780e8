/*
 * Receives the user payload and exposes its fields as plain values. Document, first name, last
 * name and email each arrive as an attribute object, and the getters unwrap them into strings.
 * UserResponse reads this object to build a User.
 */
package com.prirevio.ubika.network.models;

import com.google.gson.annotations.SerializedName;

public class UserGet implements GenericData {

    private String access_token;

    @SerializedName("vinculado")
    private boolean vinculated;

    @SerializedName("activationStatus")
    int activationStatus;

    @SerializedName("documento")
    Atributes document;
    @SerializedName("nombre")
    Atributes firstName;
    @SerializedName("apellido")
    Atributes lastName;
    @SerializedName("email")
    Atributes email;

    public String getAccess_token() {
        return access_token;
    }

    /**
     * An omitted activationStatus stays 0. UserResponse treats only 1 as active.
     */
    public int getActivationStatus() {
        try {
            return activationStatus;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Returns null in two cases: when the attribute object is absent, which throws
     * NullPointerException, or when its value is not a String, which throws ClassCastException.
     * The email and name getters below work the same way.
     */
    public String getDocument() {
        try {
            return (String) document.getValue();
        } catch (Exception e) {
            return null;
        }
    }

    public String getEmail() {
        try {
            return (String) email.getValue();
        } catch (Exception e){
            return null;
        }
    }

    public String getFirstName() {
        try {
            return (String) firstName.getValue();
        } catch (Exception e){
            return null;
        }
    }

    public String getLastName() {
        try {
            return  (String) lastName.getValue();
        } catch (Exception e){
            return null;
        }
    }

    public boolean isVinculated() {
        return vinculated;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setVinculated(boolean vinculated) {
        this.vinculated = vinculated;
    }
}
