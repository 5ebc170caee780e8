/*
 * Person record with an identity document, names, birth date, contact data, policy and member
 * numbers, and a row id. Its getters rename fields or join the two name parts.
 */
package com.prirevio.universalassistance.dto;

public class Solicitantes {
    public String IdType;
    public String Id;
    public String FirstName;
    public String LastName;
    public String BirthdayDate;
    public String CorreoElectronico;
    public String Telefono;
    public String NumeroPolizaSeguro;
    public String NumeroAfiliado;
    public String RowId;
    public String alias;

    public String getApellido() {
        return LastName;
    }

    /**
     * Joins FirstName, a comma and LastName, so "X" and "Y" give "X, Y". A null part appears as
     * the text null.
     */
    public String getApellidoNombre() {
        return FirstName + ", " + LastName;
    }

    public String getFechaNacimiento() {
        return BirthdayDate;
    }

    public String getNombre() {
        return FirstName;
    }

    /**
     * Joins with a single space, so "X" and "Y" give "X Y".
     */
    public String getNombreApellido() {
        return FirstName + " " + LastName;
    }

    /**
     * Returns the Id field, not RowId.
     */
    public String getNroDocumento() {
        return Id;
    }

    public String getRowId() {
        return RowId;
    }

    public String getTipoDocumento() {
        return IdType;
    }
}
