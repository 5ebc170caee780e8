package com.prirevio.ubika.network.models;

/**
 * Payload of CheckVersionResponse with store, update and version, all kept as raw strings.
 */
public class CheckVersion implements GenericData {

    private String store;
    private String update;
    private String version;

    public String getStore() {
        return store;
    }

    public String getUpdate() {
        return update;
    }

    public String getVersion() {
        return version;
    }
}
