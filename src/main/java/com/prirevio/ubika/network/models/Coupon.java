/*
 * Coupon record read from coupon responses and groups, with setters for every field so it can also
 * be built or edited in code. It links a coupon to its program, user and nested Promotions, and
 * keeps its state as an int.
 */
package com.prirevio.ubika.network.models;

import com.google.gson.annotations.SerializedName;

public class Coupon implements GenericData {
    /**
     * Primitive int ids: any id missing from the JSON reads as 0.
     */
    private int idCupon;
    /**
     * Unlike the other ids this one is a String.
     */
    private String idCuponConfiguracion;
    private int idPrograma;
    private String externalId;
    private String externalIdWeb;
    private int idUsuario;
    /**
     * JSON key is the field name promotion, even though the accessors are named getPromotions and
     * setPromotions.
     */
    private Promotions promotion;
    /**
     * Primitive, so a missing state reads as 0.
     */
    private int state;
    /**
     * Maps the JSON key fechaActivacion onto activationDate; the date stays an unparsed string.
     */
    @SerializedName("fechaActivacion")
    private String activationDate;
    private String visibleUid;

    public String getActivationDate() {
        return activationDate;
    }

    public String getExternalId() {
        return externalId;
    }

    public String getExternalIdWeb() {
        return externalIdWeb;
    }

    public int getIdCupon() {
        return idCupon;
    }

    public String getIdCuponConfiguracion() {
        return idCuponConfiguracion;
    }

    public int getIdPrograma() {
        return idPrograma;
    }

    public int getIdUsuario() {
        return idUsuario;
    }

    public Promotions getPromotions() {
        return promotion;
    }

    public int getState() {
        return state;
    }

    public String getVisibleUid() {
        return visibleUid;
    }

    public void setActivationDate(String activationDate) {
        this.activationDate = activationDate;
    }

    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }

    public void setExternalIdWeb(String externalIdWeb) {
        this.externalIdWeb = externalIdWeb;
    }

    public void setIdCupon(int idCupon) {
        this.idCupon = idCupon;
    }

    public void setIdCuponConfiguracion(String idCuponConfiguracion) {
        this.idCuponConfiguracion = idCuponConfiguracion;
    }

    public void setIdPrograma(int idPrograma) {
        this.idPrograma = idPrograma;
    }

    public void setIdUsuario(int idUsuario) {
        this.idUsuario = idUsuario;
    }

    public void setPromotions(Promotions promotion) {
        this.promotion = promotion;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setVisibleUid(String visibleUid) {
        this.visibleUid = visibleUid;
    }
}
