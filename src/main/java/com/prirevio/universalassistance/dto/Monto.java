/*
 * Amount in one of four currencies, where each enum constant carries its display symbol.
 * getMonedasBySymbol maps a symbol back to its constant. symbolArray lists the symbols in a fixed
 * order: dollar, euro, peso, real, which is not declaration order. Equality needs id, currency and
 * amount all equal.
 */
package com.prirevio.universalassistance.dto;

import java.math.BigDecimal;

public class Monto {

    public String id;
    public MONEDAS moneda;
    /**
     * BigDecimal.equals also compares scale, so amounts of 1.0 and 1.00 make unequal Monto
     * objects.
     */
    public BigDecimal monto;

    public enum MONEDAS {
        PESO("$"),
        DOLLAR("u$s"),
        EURO("€"),
        REAL_BRASILEÑO("R$");

        private String symbol;

        MONEDAS(String symbol) {
            this.symbol = symbol;
        }

        public String getSymbol() {
            return symbol;
        }

        /**
         * Returns null for an unknown symbol, and str must be non-null. Example: "u$s" gives
         * DOLLAR, while "US$" gives null.
         */
        public static MONEDAS getMonedasBySymbol(String str) {
            MONEDAS ret = null;

            if(str.equals(DOLLAR.symbol))
                ret = DOLLAR;
            else
            if(str.equals(PESO.symbol))
                ret = PESO;
            else
            if(str.equals(EURO.symbol))
                ret = EURO;
            else
            if(str.equals(REAL_BRASILEÑO.symbol))
                ret = REAL_BRASILEÑO;


            return ret;
        }

        public static String[] symbolArray(){
            // Always has four entries, dollar first and real last, so index 0 is "u$s".
            String[] symbol = new String[4];

            symbol[0] = DOLLAR.symbol;
            symbol[1] = EURO.symbol;
            symbol[2] = PESO.symbol;
            symbol[3] = REAL_BRASILEÑO.symbol;

            return symbol;
        }


    }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Monto)) return false;

        Monto montoDTO = (Monto) o;

        if (!id.equals(montoDTO.id)) return false;
        if (moneda != montoDTO.moneda) return false;
        if (!monto.equals(montoDTO.monto)) return false;

        return true;
    }

    /**
     * Combines amount, currency and id with the factor 31, matching the fields equals compares.
     * All three must be non-null.
     */
    public int hashCode() {
        int result = monto.hashCode();
        result = 31 * result + moneda.hashCode();
        result = 31 * result + id.hashCode();
        return result;
    }

}
