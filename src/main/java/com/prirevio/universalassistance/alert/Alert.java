/*
 * Plain data holder for one alert entry: each constructor fills a different subset of fields and
 * the getters read them back, with any field a constructor skips left null, or 0 for the int
 * fields.
 */
package com.prirevio.universalassistance.alert;

import java.util.Date;

public class Alert  {

    private String actionType;

    private String body;

    private String alertId;

    /**
     * AlertAdapter maps 1 to its coupon view type and any other value to its date view type.
     */
    private int type;

    private int noticeId;

    private Date date;

    private String url;

    private String title;

    private String code;

    private String text;
    

    /**
     * Sets only type and text, so every getter except getType returns null or 0.
     */
    public Alert (int type, String text) {
        this.type = type;
        this.text = text;
    }

    /**
     * The only constructor that sets title; code and noticeId stay unset.
     */
    public Alert(String alertId, String title,int type, String actionType, String url, String body, Date date) {
        this.alertId = alertId;
        this.title = title;
        this.type = type;
        this.actionType = actionType;
        this.url = url;
        this.body = body;
        this.date = date;

    }

    public Alert(String alertId, int type, String actionType, String code, String url, String body, Date date) {
        this.alertId = alertId;
        this.type = type;
        this.actionType = actionType;
        this.code = code;
        this.url = url;
        this.body = body;
        this.date = date;
    }

    /**
     * noticeId is what AlertAdapter passes to the NOVEDADES screen when a CUSTOM alert is tapped.
     */
    public Alert(String alertId, int type, String actionType, String code, int noticeID, String url, String body, Date date) {
        this.alertId = alertId;
        this.type = type;
        this.actionType = actionType;
        this.code = code;
        this.url = url;
        this.body = body;
        this.date = date;
        this.noticeId = noticeID;
    }

    public String getActionType() {
        return actionType;
    }

    public String getBody() {
        return body;
    }

    public String getAlertId() {
        return alertId;
    }

    public int getNoticeId() {
        return noticeId;
    }

    public Date getDate() {
        return date;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }
}
