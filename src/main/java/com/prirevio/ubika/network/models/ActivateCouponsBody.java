/*
 * Request body pairing program and userId; both are boxed Longs and may stay null.
 */
package com.prirevio.ubika.network.models;

public class ActivateCouponsBody {

    private Long program;
    private Long userId;

    public ActivateCouponsBody(Long program, Long userId) {
        this.program = program;
        this.userId = userId;
    }

}
