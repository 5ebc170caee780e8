/*
 * Records one currency conversion in serializable form: a time value, the source and target
 * currencies, and the converted value.
 */
package com.prirevio.universalassistance.dto;

import java.io.Serializable;

public class Conversor implements Serializable
{
    public long time;

    public Currency currencySource;
    public Currency currencyTarget;
    public double valueConvert;
}
