/*
 * Commercial office data for one language, with its countries and an error message. Equality and
 * hash depend only on idioma and accept a null idioma.
 */
package com.prirevio.universalassistance.dto;

import java.util.List;

public class OficinaComercial
{

    public String idioma;

    public List<Pais> paises;

    public String messageError;

    public OficinaComercial() {
    }

    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        OficinaComercial that = (OficinaComercial) o;

        // True when both idioma values are null or both are equal; for example, null against "es"
        // is unequal.
        return !(idioma != null ? !idioma.equals(that.idioma) : that.idioma != null);

    }

    @Override
    public int hashCode()
    {
        return idioma != null ? idioma.hashCode() : 0;
    }
}
