/*
 * Read-only notification record with a program id, a point given by latitud and longitud, a float
 * radio and the timing fields minutos, fechaInicioValidez, fechaVencimiento and diasValidez.
 */
package com.prirevio.ubika.network.models;

public class Notification implements GenericData {

    /**
     * Held as long, while NotificationQueue keeps its idNotificacion as an int.
     */
    private long idNotificacion;
    private String tipo;
    private int idPrograma;
    private double latitud;
    private double longitud;
    private float radio;
    private int minutos;
    private int estado;
    /**
     * Dates arrive and stay as raw long numbers; no conversion happens here.
     */
    private long fechaInicioValidez;
    private long fechaVencimiento;
    /**
     * A String here, but an int in NotificationQueue.
     */
    private String diasValidez;
    private String descripcion;


    public String getDescripcion() {
        return descripcion;
    }

    public String getDiasValidez() {
        return diasValidez;
    }

    public int getEstado() {
        return estado;
    }

    public long getFechaInicioValidez() {
        return fechaInicioValidez;
    }

    public long getFechaVencimiento() {
        return fechaVencimiento;
    }

    public long getIdNotificacion() {
        return idNotificacion;
    }

    public int getIdPrograma() {
        return idPrograma;
    }

    public double getLatitud() {
        return latitud;
    }

    public double getLongitud() {
        return longitud;
    }

    public int getMinutos() {
        return minutos;
    }

    public float getRadio() {
        return radio;
    }

    public String getTipo() {
        return tipo;
    }
}
