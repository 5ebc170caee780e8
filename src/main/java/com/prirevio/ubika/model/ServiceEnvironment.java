/*
 * Holds one named service environment as a Serializable value object: a name, a single url and a
 * list of urls, with equality and hash based only on the name and the list.
 */
package com.prirevio.ubika.model;

import java.io.Serializable;
import java.util.ArrayList;

public class ServiceEnvironment implements Serializable{

    private String name;
    /**
     * Returned by getUrl but left out of equals and hashCode, so two environments that differ only
     * in this url compare equal.
     */
    private String mUrl;
    private ArrayList<String> mUrls;

    public ServiceEnvironment(String name, String url, ArrayList<String> urls) {
        this.name = name;
        this.mUrl = url;
        this.mUrls = urls;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;

        if (obj == null || getClass() != obj.getClass()) return false;

        ServiceEnvironment that = (ServiceEnvironment) obj;

        if (name != null ? !name.equals(that.name) : that.name != null)
            return false;

        return !(mUrls != null ? !mUrls.equals(that.mUrls) : that.mUrls != null);
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return mUrl;
    }

    @Override
    public int hashCode() {
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + (mUrls != null ? mUrls.hashCode() : 0);
        return result;
    }

    /**
     * Returns the list reference passed to the constructor, not a copy.
     */
    public ArrayList<String> urls() {
        return mUrls;
    }
}
