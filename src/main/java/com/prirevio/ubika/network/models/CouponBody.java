/*
 * Request body for a single coupon where every value, ids and state included, is passed as a
 * String.
 */
package com.prirevio.ubika.network.models;

public class CouponBody {
    private String idPrograma;
    private String state;
    private String idCupon;
    private String idUsuario;

    public CouponBody(String idPrograma, String state, String idCupon, String idUsuario) {
        this.idPrograma = idPrograma;
        this.state = state;
        this.idCupon = idCupon;
        this.idUsuario = idUsuario;
    }
}
