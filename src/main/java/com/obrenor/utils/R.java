package com.obrenor.utils;

public final class R {

    /**
     * We don't want to allow any instance of the R
     */
    private R() { }
}
