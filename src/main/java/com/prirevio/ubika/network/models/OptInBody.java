/*
 * Request body carrying idPrograma, token, tokenp and opt, all strings set by the constructor and
 * never read here.
 */
package com.prirevio.ubika.network.models;

public class OptInBody {
    private String idPrograma;
    private String token;
    private String tokenp;
    private String opt;

    public OptInBody(String idPrograma, String token, String tokenp, String opt) {
        this.idPrograma = idPrograma;
        this.token = token;
        this.tokenp = tokenp;
        this.opt = opt;
    }

}
