/*
 * One points entry: fecha as a long, program and user ids as ints, and valor as a Double that may
 * be null.
 */
package com.prirevio.ubika.network.models;

public class UserPoint implements GenericData {

    private long fecha;
    private int idPrograma;
    private int idUsuario;
    private Double valor;

    public long getFecha() {
        return fecha;
    }

    public int getIdPrograma() {
        return idPrograma;
    }

    public int getIdUsuario() {
        return idUsuario;
    }

    public Double getValor() {
        return valor;
    }
}
