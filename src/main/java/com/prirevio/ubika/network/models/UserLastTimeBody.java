/*
 * Groups appId, identifier and autenticator into one body object. The no-argument constructor
 * leaves all three null.
 */
package com.prirevio.ubika.network.models;

public class UserLastTimeBody {

    private String appId;
    private String identifier;
    private String autenticator;

    public UserLastTimeBody() {
    }

    public UserLastTimeBody(String appId, String identifier, String autenticator) {
        this.appId = appId;
        this.identifier = identifier;
        this.autenticator = autenticator;
    }
}
