/*
 * Request body for a notification update, carrying idPrograma, token, idNotificacion and estado,
 * all strings set only by the constructor.
 */
package com.prirevio.ubika.network.models;

public class NotificationBody {
    private String idPrograma;
    private String token;
    private String idNotificacion;
    private String estado;

    public NotificationBody(String idPrograma, String token, String idNotificacion, String estado) {
        this.idPrograma = idPrograma;
        this.token = token;
        this.idNotificacion = idNotificacion;
        this.estado = estado;
    }
}
