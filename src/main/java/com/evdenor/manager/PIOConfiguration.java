/*
 * Holds eight SDK setting strings and moves them between JSON text, a Parcel and the object
 * itself. The String constructor parses the JSON and toJson writes the same two-section layout
 * back. writeToParcel and the Parcel constructor must keep one shared field order.
 */
package com.evdenor.manager;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import org.json.JSONObject;

/**
 * SDK settings read from a JSON file with "evdenor" and "google" sections. They can be carried in a
 * Parcel and written back to JSON.
 */
final class PIOConfiguration implements Parcelable {
    /**
     * Lets Android rebuild the object from a Parcel through the private Parcel constructor.
     */
    public static final Parcelable.Creator<PIOConfiguration> CREATOR = new Parcelable.Creator<PIOConfiguration>() {
        public PIOConfiguration createFromParcel(Parcel in) {
            return new PIOConfiguration(in);
        }

        public PIOConfiguration[] newArray(int size) {
            return new PIOConfiguration[size];
        }
    };
    private String apiKey;
    private String apiHost;
    private String accountToken;
    private String account;
    private String conversionUrl;
    private String riAppId;
    private String projectId;
    private String globalRoutingUrl;

    /**
     * Reads in exactly the order writeToParcel writes, from apiKey through globalRoutingUrl;
     * adding or moving a field on one side only shifts every later value into the wrong field.
     */
    private PIOConfiguration(Parcel in) {
        this.apiKey = in.readString();
        this.apiHost = in.readString();
        this.accountToken = in.readString();
        this.account = in.readString();
        this.conversionUrl = in.readString();
        this.riAppId = in.readString();
        this.projectId = in.readString();
        this.globalRoutingUrl = in.readString();
    }

    /**
     * Leaves every field null until the setters fill it.
     */
    public PIOConfiguration() {

    }

    /**
     * Throws if the text is not JSON, if either section is missing, or if evdenor.apiKey or
     * google.projectId is absent, as getJSONObject and getString do. The other six keys are read
     * through PIOCommonUtils.getJsonString.
     */
    PIOConfiguration(@NonNull String content) throws Exception {
        JSONObject config = new JSONObject(content);
        JSONObject evdenor = config.getJSONObject("evdenor");
        JSONObject google = config.getJSONObject("google");

        this.setApiKey(evdenor.getString("apiKey"));
        this.setAccountToken(PIOCommonUtils.getJsonString(evdenor, "accountToken"));
        this.setProjectId(google.getString("projectId"));
        this.setConversionUrl(PIOCommonUtils.getJsonString(evdenor, "conversionUrl"));
        this.setRiAppId(PIOCommonUtils.getJsonString(evdenor, "riAppId"));
        this.setAccount(PIOCommonUtils.getJsonString(evdenor, "account"));
        this.setApiHost(PIOCommonUtils.getJsonString(evdenor, "apiHost"));
        this.setGlobalRoutingUrl(PIOCommonUtils.getJsonString(evdenor, "globalRoutingUrl"));
    }

    /**
     * putOpt skips null values, so unset fields are left out of the output rather than written as
     * null. Any JSON error is logged and null is returned. Example: with only apiKey and projectId
     * set, the result has an evdenor object holding apiKey alone and a google object holding
     * projectId.
     */
    String toJson() {
        try {
            JSONObject config = new JSONObject();
            JSONObject evdenor = new JSONObject();
            JSONObject google = new JSONObject();

            evdenor.putOpt("apiKey", this.getApiKey());
            evdenor.putOpt("accountToken", this.getAccountToken());
            evdenor.putOpt("conversionUrl", this.getConversionUrl());
            evdenor.putOpt("riAppId", this.getRiAppId());
            evdenor.putOpt("account", this.getAccount());
            evdenor.putOpt("apiHost", this.getApiHost());
            evdenor.putOpt("globalRoutingUrl", this.getGlobalRoutingUrl());

            google.putOpt("projectId", this.getProjectId());

            config.put("evdenor", evdenor);
            config.put("google", google);

            return config.toString();
        } catch (Exception e) {
            PIOLogger.verbose("PIOConf aJS " + e.getMessage());
        }

        return null;
    }

    String getAccount() {
        return this.account;
    }

    String getAccountToken() {
        return this.accountToken;
    }

    /**
     * No file descriptors are written, so the content flags are 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    String getApiHost() {
        return apiHost;
    }

    String getApiKey() {
        return this.apiKey;
    }

    String getConversionUrl() {
        return this.conversionUrl;
    }

    String getGlobalRoutingUrl() {
        return this.globalRoutingUrl;
    }

    String getProjectId() {
        return projectId;
    }

    String getRiAppId() {
        return this.riAppId;
    }

    void setAccount(String account) {
        this.account = account;
    }

    void setAccountToken(String accountToken) {
        this.accountToken = accountToken;
    }

    void setApiHost(String apiHost) {
        this.apiHost = apiHost;
    }

    void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    void setConversionUrl(String conversionUrl) {
        this.conversionUrl = conversionUrl;
    }

    void setGlobalRoutingUrl(String globalRoutingUrl) {
        this.globalRoutingUrl = globalRoutingUrl;
    }

    void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    void setRiAppId(String riAppId) {
        this.riAppId = riAppId;
    }

    @Override
    public String toString() {
        return this.getAccountToken() + " | " + this.getApiKey();
    }

    /**
     * Field order here is the contract with the Parcel constructor; flags are not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.apiKey);
        dest.writeString(this.apiHost);
        dest.writeString(this.accountToken);
        dest.writeString(this.account);
        dest.writeString(this.conversionUrl);
        dest.writeString(this.riAppId);
        dest.writeString(this.projectId);
        dest.writeString(this.globalRoutingUrl);
    }
}
