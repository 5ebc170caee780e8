/*
 * Same fields as CouponBody except idCupon, which holds a list of ids.
 */
package com.prirevio.ubika.network.models;

import java.util.ArrayList;

public class CouponListBody {
    private String idPrograma;
    private String state;
    /**
     * Raw ArrayList, so the element type is not checked at compile time.
     */
    private ArrayList idCupon;
    private String idUsuario;

    public CouponListBody(String idPrograma, String state, ArrayList idCupon, String idUsuario) {
        this.idPrograma = idPrograma;
        this.state = state;
        this.idCupon = idCupon;
        this.idUsuario = idUsuario;
    }
}
