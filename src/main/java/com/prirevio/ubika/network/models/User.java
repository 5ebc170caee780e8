/*
 * Holds a user's id, token, active and linked flags, plus a list of key/value attributes. getAttr
 * and setAttr use that list like a lazily created map: setAttr appends an entry, and getAttr
 * returns the first entry whose id equals the key.
 */
package com.prirevio.ubika.network.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class User implements GenericData {

    private String id;
    private String access_token;

    private boolean active;
    @SerializedName("vinculado")
    private boolean vinculated;
    @SerializedName("atributos")
    private List<Atributes> atributes;

    public String getAccess_token() {
        return access_token;
    }

    public List<Atributes> getAtributes() {
        return atributes;
    }

    /**
     * Returns null when the list is null or no id matches. Because setAttr never replaces an
     * entry, a repeated key still returns its first value.
     */
    public Object getAttr(String key){
        if (atributes == null) return null;
        for (com.prirevio.ubika.network.models.Atributes atr : atributes){
            if (atr.getId().equals(key))
                return atr.getValue();
        }
        return null;
    }

    public String getId() {
        return id;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isVinculated() {
        return vinculated;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setAttr(String key, Object value){
        // The list is created on the first write, so getAttr has to handle a null list.
        if (atributes == null) atributes = new ArrayList();

        Atributes attr = new Atributes(key, value);
        atributes.add(attr);
    }

    public void setVinculated(boolean vinculated) {
        this.vinculated = vinculated;
    }
}
