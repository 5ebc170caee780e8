/*
 * Two constants, each holding a fixed pair of lowercase strings that is set in its declaration and
 * read back through plain getters. Neither string is derived from the constant's name.
 */
package com.obrenor.clientcore.model.enums;

import androidx.annotation.NonNull;

/**
 * What a member request does to a user: the short name is the action ("join"), the long name the
 * member state that it asks for ("joined").
 */
public enum EMemberAction {
    JOIN("join", "joined"),
    INVITE("invite", "invited");

    private final String shortName;
    private final String longName;

    EMemberAction(@NonNull String shortName, @NonNull String longName) {
        this.shortName = shortName;
        this.longName = longName;
    }

    public String getShortName() {
        return shortName;
    }

    public String getLongName() {
        return longName;
    }
}
