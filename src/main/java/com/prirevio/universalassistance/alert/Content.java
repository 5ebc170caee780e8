/*
 * Gson model mapping the JSON keys ACCION and DESCRIPCION onto two private strings.
 */
package com.prirevio.universalassistance.alert;

import com.google.gson.annotations.SerializedName;

public class Content {

   @SerializedName("ACCION")
   private String action;

   @SerializedName("DESCRIPCION")
   private String description;
}
