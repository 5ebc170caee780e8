/*
 * Request body like ActivateCouponsBody plus a cvs string; the constructor is the only place that
 * sets any field.
 */
package com.prirevio.ubika.network.models;

public class ActivateCouponsWithLocalityBody {

    private Long program;
    private Long userId;
    private String cvs;

    public ActivateCouponsWithLocalityBody(Long program, Long userId, String cvs) {
        this.program = program;
        this.userId = userId;
        this.cvs = cvs;
    }

}
