/*
 * Query parameters for fetching promotions: program, device and app version, a location, paging
 * and ordering, filters, field-size flags, a user id and a response type. Two constructors set
 * every field, the second one also setting dayWeek. Unlike the body classes that only have
 * constructors, every field here has a getter and a setter, so a caller can build a request and
 * adjust any value afterwards.
 */
package com.prirevio.ubika.network.models;

public class PromotionsRequest {

    private String program;
    private String deviceOS;
    private String appVersion;
    /**
     * Coordinates are float; between 32 and 64 in magnitude adjacent floats are 2^-18, about
     * 0.0000038, apart, so a latitude like -34.603722 is held only to that step.
     */
    private float latitude;
    private float longitude;
    private String promotion;
    private String cvs;
    private String order;
    /**
     * pagesize and page are passed through unchecked; no range or base, 0 or 1, is enforced here.
     */
    private int pagesize;
    private int page;
    private String filter;
    /**
     * Three independent flags that both constructors require, so none has a default of its own.
     */
    private boolean activeonly;
    private boolean largefields;
    private boolean webfields;
    private String userId;
    /**
     * Boxed and defaulted to FALSE, so the first constructor leaves it false rather than null;
     * only setDayWeek(null) can make getDayWeek return null.
     */
    private Boolean dayWeek = Boolean.FALSE;


    private ResponseTypeEnum responseType;

    /**
     * Takes sixteen positional arguments of repeated types, three booleans in a row and several
     * Strings, so swapped arguments compile without error.
     */
    public PromotionsRequest(String program, String deviceOS, String appVersion, float latitude, float longitude, String promotion, String cvs, String order, int pagesize, int page, String filter, boolean activeonly, boolean largefields, boolean webfields,String userId, ResponseTypeEnum responseType) {
        this.program = program;
        this.deviceOS = deviceOS;
        this.appVersion = appVersion;
        this.latitude = latitude;
        this.longitude = longitude;
        this.promotion = promotion;
        this.cvs = cvs;
        this.order = order;
        this.pagesize = pagesize;
        this.page = page;
        this.filter = filter;
        this.activeonly = activeonly;
        this.largefields = largefields;
        this.webfields = webfields;
        this.userId = userId;
        this.responseType = responseType;
    }

    /**
     * Same sixteen arguments plus dayWeekValue, autoboxed into dayWeek; otherwise field for field
     * identical to the first constructor.
     */
    public PromotionsRequest(String program, String deviceOS, String appVersion, float latitude, float longitude, String promotion, String cvs, String order, int pagesize, int page, String filter, boolean activeonly, boolean largefields, boolean webfields,String userId, ResponseTypeEnum responseType, boolean dayWeekValue) {
        this.program = program;
        this.deviceOS = deviceOS;
        this.appVersion = appVersion;
        this.latitude = latitude;
        this.longitude = longitude;
        this.promotion = promotion;
        this.cvs = cvs;
        this.order = order;
        this.pagesize = pagesize;
        this.page = page;
        this.filter = filter;
        this.activeonly = activeonly;
        this.largefields = largefields;
        this.webfields = webfields;
        this.userId = userId;
        this.responseType = responseType;
        this.dayWeek = dayWeekValue;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getCvs() {
        return cvs;
    }

    public Boolean getDayWeek() {
        return dayWeek;
    }


    public String getDeviceOS() {
        return deviceOS;
    }

    public String getFilter() {
        return filter;
    }

    public float getLatitude() {
        return latitude;
    }

    public float getLongitude() {
        return longitude;
    }

    public String getOrder() {
        return order;
    }

    public int getPage() {
        return page;
    }

    public int getPagesize() {
        return pagesize;
    }

    public String getProgram() {
        return program;
    }

    public String getPromotion() {
        return promotion;
    }

    public ResponseTypeEnum getResponseType() {
        return responseType;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isActiveonly() {
        return activeonly;
    }

    public boolean isLargefields() {
        return largefields;
    }

    public boolean isWebfields() {
        return webfields;
    }

    public void setActiveonly(boolean activeonly) {
        this.activeonly = activeonly;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setCvs(String cvs) {
        this.cvs = cvs;
    }

    /**
     * Accepts null, unlike the constructor's primitive; a caller unboxing getDayWeek() would then
     * get a NullPointerException.
     */
    public void setDayWeek(Boolean dayWeek) {
        this.dayWeek = dayWeek;
    }

    public void setDeviceOS(String deviceOS) {
        this.deviceOS = deviceOS;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public void setLargefields(boolean largefields) {
        this.largefields = largefields;
    }

    public void setLatitude(float latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(float longitude) {
        this.longitude = longitude;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }

    public void setProgram(String program) {
        this.program = program;
    }

    public void setPromotion(String promotion) {
        this.promotion = promotion;
    }

    public void setResponseType(ResponseTypeEnum responseType) {
        this.responseType = responseType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWebfields(boolean webfields) {
        this.webfields = webfields;
    }

    /**
     * Single constant JSON whose getValue returns "json"; the field stores the enum constant, not
     * the string.
     */
    public enum ResponseTypeEnum {
        JSON("json");

        private String value;

        ResponseTypeEnum(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
