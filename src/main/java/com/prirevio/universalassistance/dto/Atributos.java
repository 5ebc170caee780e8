/*
 * Holds a name and value pair and renders it as coloured text. formattedNombre paints the name
 * grey and the value blue. It uses getValor, so a null value and an empty value are handled alike.
 */
package com.prirevio.universalassistance.dto;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.prirevio.universalassistance.R;

/**
 * Esta clase representa cabecera o detalle de una determinada asistencia
 */
public class Atributos {

    public String Name;
    public String Value;
    public String detail;
    public String RowId;

    public boolean isCovid;


    /**
     * Example: Name "Plan" and Value "Gold" give "Plan: " in grey followed by "Gold" in blue. With
     * Value null or empty, only "Plan" in grey is produced, with no colon.
     */
    public SpannableStringBuilder formattedNombre(Context context) {
        SpannableStringBuilder builder = new SpannableStringBuilder();


        SpannableString label;
        if (TextUtils.isEmpty(getValor())) {
            label = new SpannableString(Name);
        } else {
            label = new SpannableString(Name + ": ");
        }
        // The span covers the whole label, including the ": " separator when there is one.
        label.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.text_color_gray)), 0, label.length(), 0);

        builder.append(label);


        if (!TextUtils.isEmpty(getValor())) {
            SpannableString value = new SpannableString(getValor());
            value.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.text_color_blue)), 0, value.length(), 0);
            builder.append(value);
        }


        return builder;
    }


    /**
     * Turns both null and empty into an empty string, so callers need no null check. Any other
     * value, even one made only of spaces, is returned unchanged.
     */
    public String getValor() {
        if (Value == null) {
            return "";
        } else if (Value.isEmpty()) {
            return "";
        }
        return Value;
    }

    public void setName(String name) {
        this.Name = name;
    }

    public void setRowId(String rowId) {
        this.RowId = rowId;
    }

    public void setValue(String value) {
        this.Value = value;
    }

}
