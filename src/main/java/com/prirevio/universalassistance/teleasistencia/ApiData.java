/*
 * Teleassistance response envelope; unlike the symptoms envelope, code is a string.
 */
package com.prirevio.universalassistance.teleasistencia;

public class ApiData {
    public String code;
    public String message;
    public DataTeleasistencia data;
}
