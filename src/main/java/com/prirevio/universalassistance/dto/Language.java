/*
 * Language option read through Gson from the keys name and language, plus nested wrappers for a
 * reply shaped as data.languages. Two options are equal when their languageTarget values match,
 * and toString shows only the name.
 */
package com.prirevio.universalassistance.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Language implements Serializable
{
    @SerializedName("name")
    public String name;

    /**
     * The JSON key language is stored in languageTarget.
     */
    @SerializedName("language")
    public String languageTarget;


    /**
     * Casts the argument directly and compares only languageTarget, so the display name does not
     * affect equality.
     */
    @Override
    public boolean equals(Object o)
    {
        Language language =(Language) o;
        return languageTarget.equals(language.languageTarget);
    }


    @Override public String toString() {
        return name;
    }

    /**
     * Matches a reply whose data object holds a languages array.
     */
    public static class LanguageResult {
        @SerializedName("data")
        public LanguageWraperr languageWraperr;
    }
    public static class LanguageWraperr {
        @SerializedName("languages")
        public ArrayList<Language> languages;
    }
}
