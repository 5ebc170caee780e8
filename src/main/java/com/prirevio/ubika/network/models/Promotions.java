/*
 * Promotion record read from promotion responses and groups, with setters for building or editing
 * one in code. Most fields map straight from JSON keys of the same name; externalUrl, dateFrom and
 * dateTo are mapped from urlExterna, desde and hasta. fulldescription is typed Object so the JSON
 * can carry either a string or an object, and the two getFulldescription overloads read it in
 * those two forms.
 */
package com.prirevio.ubika.network.models;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.internal.LinkedTreeMap;

public class Promotions implements GenericData {

    private int id;
    private String name;
    private String smallimage;
    private String bigimage;
    /**
     * Declared Object: Gson keeps a JSON string as String and a JSON object as a LinkedTreeMap,
     * and which one arrives decides which getter works.
     */
    private Object fulldescription;
    private String highlightfullimage;
    private String highlighthalfimage;
    private BannerAction bannerAction;
    /**
     * Dates here and in dateFrom and dateTo are raw long values; nothing in this class converts
     * them.
     */
    private long expDate;
    /**
     * priority and highlightlevel are primitives, so missing keys read as 0.
     */
    private int priority;
    private int highlightlevel;
    private int value;
    private String cvs;
    private String description;
    private String legal;
    private int venuesnumber;
    @SerializedName("urlExterna")
    private String externalUrl;
    @SerializedName("desde")
    private long dateFrom;
    @SerializedName("hasta")
    private long dateTo;

    /**
     * Casts directly to String, so it throws ClassCastException when the value arrived as an
     * object; null passes through as null.
     */
    public String getFulldescription() {
        return (String) fulldescription;
    }

    /**
     * Converts an object-shaped description into clazz by turning the map back into a JsonObject
     * and parsing it with a new Gson; any other value, including a String or null, is returned by
     * an unchecked cast.
     */
    public <T> T getFulldescription(Class<T> clazz) {
        Gson gson = new Gson();
        return fulldescription instanceof LinkedTreeMap ?
                gson.fromJson(gson.toJsonTree((LinkedTreeMap) fulldescription).getAsJsonObject(), clazz) :
                (T) fulldescription;
    }

    public BannerAction getBannerAction() {
        return bannerAction;
    }

    public String getBigimage() {
        return bigimage;
    }

    public String getCvs() {
        return cvs;
    }

    public long getDateFrom() {
        return dateFrom;
    }

    public long getDateTo() {
        return dateTo;
    }

    public String getDescription() {
        return description;
    }

    public long getExpDate() {
        return expDate;
    }

    public String getExternalUrl() {
        return externalUrl;
    }

    public String getHighlightfullimage() {
        return highlightfullimage;
    }

    public String getHighlighthalfimage() {
        return highlighthalfimage;
    }

    public int getHighlightlevel() {
        return highlightlevel;
    }

    public int getId() {
        return id;
    }

    public String getLegal() {
        return legal;
    }

    public String getName() {
        return name;
    }

    public int getPriority() {
        return priority;
    }

    public String getSmallimage() {
        return smallimage;
    }

    public int getValue() {
        return value;
    }

    public int getVenuesnumber() {
        return venuesnumber;
    }

    public void setBannerAction(BannerAction bannerAction) {
        this.bannerAction = bannerAction;
    }

    public void setBigimage(String bigimage) {
        this.bigimage = bigimage;
    }

    public void setCvs(String cvs) {
        this.cvs = cvs;
    }

    public void setDateFrom(long dateFrom) {
        this.dateFrom = dateFrom;
    }

    public void setDateTo(long dateTo) {
        this.dateTo = dateTo;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setExpDate(long expDate) {
        this.expDate = expDate;
    }

    public void setExternalUrl(String externalUrl) {
        this.externalUrl = externalUrl;
    }

    /**
     * Accepts only a String, so code can never store the object form; getFulldescription() then
     * works, while the typed overload returns the string by unchecked cast.
     */
    public void setFulldescription(String fulldescription) {
        this.fulldescription = fulldescription;
    }

    public void setHighlightfullimage(String highlightfullimage) {
        this.highlightfullimage = highlightfullimage;
    }

    public void setHighlighthalfimage(String highlighthalfimage) {
        this.highlighthalfimage = highlighthalfimage;
    }

    public void setHighlightlevel(int highlightlevel) {
        this.highlightlevel = highlightlevel;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLegal(String legal) {
        this.legal = legal;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setSmallimage(String smallimage) {
        this.smallimage = smallimage;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public void setVenuesnumber(int venuesnumber) {
        this.venuesnumber = venuesnumber;
    }
}
