/*
 * Describes one venue from a venues response: address parts, coordinates, distance, a list of
 * integer cvs and an optional nested Promotions object. Only name and url can be changed after
 * creation.
 */
package com.prirevio.ubika.network.models;

import java.util.List;

public class Venues implements GenericData {


    private String country;
    private List<Integer> cvs;
    private float distance;
    private int id;
    private float latitude;
    private String locality;
    private float longitude;
    private String name;
    private String number;
    private Promotions promotion;
    private String province;
    private String street;
    private String url;

    public String getCountry() {
        return country;
    }

    public List<Integer> getCvs() {
        return cvs;
    }

    public float getDistance() {
        return distance;
    }

    public int getId() {
        return id;
    }

    public float getLatitude() {
        return latitude;
    }

    public String getLocality() {
        return locality;
    }

    public float getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    /**
     * Returns the nested Promotions object as stored, which may be null.
     */
    public Promotions getPromotion() {
        return promotion;
    }

    public String getProvince() {
        return province;
    }

    public String getStreet() {
        return street;
    }

    public String getUrl() {
        return url;
    }

    /**
     * This setter and setUrl are the only mutators; every other field is read-only once the object
     * exists.
     */
    public void setName(String name) {
        this.name = name;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
