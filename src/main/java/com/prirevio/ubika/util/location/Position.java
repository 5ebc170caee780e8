/*
 * Holds a latitude and longitude with a timestamp, an optional name and four integer fields mcc,
 * mnc, lac and idRadio, all readable and writable through getters and setters. Equality looks only
 * at the coordinates, so isEmpty treats null and any position at 0,0 as the shared EMPTY_POSITION,
 * whatever its other fields hold.
 */
package com.prirevio.ubika.util.location;

public class Position {

    /**
     * Sentinel that isEmpty compares against; the static block sets its fields to zero, the same
     * values the no-argument constructor already leaves.
     */
    public static final	Position EMPTY_POSITION = new Position();
    static {
        EMPTY_POSITION.mcc = 0;
        EMPTY_POSITION.mnc = 0;
        EMPTY_POSITION.lac = 0;
        EMPTY_POSITION.idRadio = 0;
        EMPTY_POSITION.lat = 0;
        EMPTY_POSITION.lng = 0;
        EMPTY_POSITION.timeStamp = 0;
    }

    private int mcc;

    private int mnc;

    private int lac;

    private int idRadio;

    private double lat;

    private double lng;

    private long timeStamp;

    private String name;

    public Position(){
        // do nothing
    }

    /**
     * Delegates coordinates and timestamp to the three-argument constructor first; name stays
     * null.
     */
    public Position(int mcc, int mnc, int lac, int idRadio, double lat, double lng, long timeStamp) {
        this(lat,lng, timeStamp);
        this.mcc = mcc;
        this.mnc = mnc;
        this.lac = lac;
        this.idRadio = idRadio;
    }

    public Position(double lat, double lng, long timeStamp) {
        this.lat = lat;
        this.lng = lng;
        this.timeStamp = timeStamp;
    }


    public static boolean isEmpty(Position pos) {
        return pos == null || pos.equals(EMPTY_POSITION);
    }

    /**
     * Uses == on doubles, so -0.0 matches 0.0 and a NaN coordinate never matches, not even itself;
     * null and non-Position arguments fail the instanceof test.
     */
    public boolean equals(Object o) {
        return ((o instanceof Position) && (lat==((Position)o).lat) && (lng==((Position)o).lng));

    }

    public int getIdRadio() {
        return idRadio;
    }


    public int getLac() {
        return lac;
    }


    public double getLatitude() {
        return lat;
    }

    public double getLongitude() {
        return lng;
    }

    public int getMcc() {
        return mcc;
    }

    public int getMnc() {
        return mnc;
    }

    public String getName() {
        return name;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setIdRadio(int idRadio) {
        this.idRadio = idRadio;
    }


    public void setLac(int lac) {
        this.lac = lac;
    }


    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setMcc(int mcc) {
        this.mcc = mcc;
    }

    public void setMnc(int mnc) {
        this.mnc = mnc;
    }

    public void setName(String name) {
        this.name = name;
    }


    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

}
