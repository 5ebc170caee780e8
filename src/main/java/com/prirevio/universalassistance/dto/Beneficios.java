/*
 * Serializable Dto pairing a list of vouchers with a QuestionRequired string. The getter returns
 * the stored list itself, which is null until something assigns it.
 */
package com.prirevio.universalassistance.dto;

import com.prirevio.core.dto.Dto;

import java.io.Serializable;
import java.util.ArrayList;

public class Beneficios extends Dto implements Serializable
{
    public ArrayList<ConsultarVoucher> consultarVouchers;
    public String QuestionRequired;


    public ArrayList<ConsultarVoucher> getConsultarVouchers()
    {
        return consultarVouchers;
    }
}
