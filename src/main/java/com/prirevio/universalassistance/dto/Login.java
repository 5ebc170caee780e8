/*
 * Pairs a document type with the EditText that holds the document number entered on screen.
 */
package com.prirevio.universalassistance.dto;

import android.widget.EditText;

public class Login
{

    public String typeDoc;
    public EditText numberDocument;

}
