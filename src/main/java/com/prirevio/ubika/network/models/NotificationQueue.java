/*
 * Queued notification entry that embeds the full Notification it refers to, alongside queue fields
 * such as enviada, programada, estado and the tokens token and tokenp. Nothing can be set after
 * deserialization, since only getters exist.
 */
package com.prirevio.ubika.network.models;

import com.google.gson.annotations.SerializedName;

public class NotificationQueue implements GenericData {

    private long idNotificacionCola;
    /**
     * An int, narrower than the long idNotificacion in Notification.
     */
    private int idNotificacion;
    private int idPrograma;
    private String tokenp;
    private long enviada;
    private String contenido;
    /**
     * An int here, a String in Notification.
     */
    private int diasValidez;
    private long fechaVencimiento;
    private String estado;
    private long programada;
    private String token;
    /**
     * Primitive boolean: absent in the JSON means false.
     */
    private boolean ejecutadas;

    /**
     * Reads the nested JSON object notificacion into notification.
     */
    @SerializedName("notificacion")
    private Notification notification;

    public String getContenido() {
        return contenido;
    }

    public int getDiasValidez() {
        return diasValidez;
    }

    public long getEnviada() {
        return enviada;
    }

    public String getEstado() {
        return estado;
    }

    public long getFechaVencimiento() {
        return fechaVencimiento;
    }

    public int getIdNotificacion() {
        return idNotificacion;
    }

    public long getIdNotificacionCola() {
        return idNotificacionCola;
    }

    public int getIdPrograma() {
        return idPrograma;
    }

    public Notification getNotification() {
        return notification;
    }

    public long getProgramada() {
        return programada;
    }

    public String getToken() {
        return token;
    }

    public String getTokenp() {
        return tokenp;
    }

    public boolean isEjecutadas() {
        return ejecutadas;
    }
}
