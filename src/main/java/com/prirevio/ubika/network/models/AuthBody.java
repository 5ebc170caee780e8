/*
 * Request body for authentication calls, built by one of six constructors that each fill a
 * different subset of fields. Fields a constructor does not set stay null, or 0 for
 * activationStatus, so the chosen constructor decides which values the body carries. Getters
 * expose every field except activationStatus.
 */
package com.prirevio.ubika.network.models;

import java.util.List;

public class AuthBody {

    private String autenticator;
    private String appId;
    private String identifier;
    private String password;
    private String oldPassword;
    private String newPassword;
    private String token;
    private List<Atributes> atributes;
    /**
     * Primitive int, so it is 0 whenever a constructor other than the last one builds the body.
     */
    private int activationStatus;


    /**
     * Sets only the three identifying fields; password, token, atributes and the rest stay null.
     */
    public AuthBody(String autenticator, String appId, String identifier) {
        this.autenticator = autenticator;
        this.appId = appId;
        this.identifier = identifier;
    }

    public AuthBody(String autenticator, String appId, String identifier, String password, String token) {
        this.autenticator = autenticator;
        this.appId = appId;
        this.identifier = identifier;
        this.password = password;
        this.token = token;
    }

    public AuthBody(String autenticator, String appId, String identifier, String password, String token, List<Atributes> atributes) {
        this.autenticator = autenticator;
        this.appId = appId;
        this.identifier = identifier;
        this.password = password;
        this.token = token;
        this.atributes = atributes;
    }

    /**
     * Password-change form: fills oldPassword and newPassword but leaves password null.
     */
    public AuthBody(String autenticator, String appId, String identifier, String oldPassword, String newPassword, String token, List<Atributes> atributes) {
        this.autenticator = autenticator;
        this.appId = appId;
        this.identifier = identifier;
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
        this.token = token;
        this.atributes = atributes;
    }
    /**
     * Carries token and atributes without any password; it differs from the five-String-plus-list
     * overload only in arity, so one extra String argument silently selects the password variant.
     */
    public AuthBody(String autenticator, String appId, String identifier, String token, List<Atributes> atributes) {
        this.autenticator = autenticator;
        this.appId = appId;
        this.identifier = identifier;
        this.token = token;
        this.atributes = atributes;
    }

    /**
     * Only constructor that sets activationStatus.
     */
    public AuthBody(String autenticator, String appId, String identifier, String token, int activationStatus, List<Atributes> atributes) {
        this.autenticator = autenticator;
        this.appId = appId;
        this.identifier = identifier;
        this.token = token;
        this.activationStatus = activationStatus;
        this.atributes = atributes;
    }
    public String getAppId() {
        return appId;
    }

    public List<Atributes> getAtributes() {
        return atributes;
    }

    public String getAutenticator() {
        return autenticator;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public String getOldPassword() {
        return oldPassword;
    }

    public String getPassword() {
        return password;
    }

    public String getToken() {
        return token;
    }
}
