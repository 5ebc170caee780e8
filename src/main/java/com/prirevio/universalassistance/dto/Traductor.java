/*
 * Serializable holder for translation data: a source and a target Language, the input text and the
 * translated text, all as public fields.
 */
package com.prirevio.universalassistance.dto;

import java.io.Serializable;

public class Traductor implements Serializable {


    public Language languageFrom;

    public Language languageTo;

    public String textSource;

    public String translatedText;


}
