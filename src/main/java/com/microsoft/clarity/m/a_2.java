package com.microsoft.clarity.m;

import kotlin.text.StringsKt;

/** Flags derived from the build environment name. */
public abstract class a_2 {
    /**
     * Case-insensitive equality of the fixed "prod" name with "liveIngest", so this is false for
     * this build.
     */
    public static final boolean a = StringsKt.equals("prod", "liveIngest", true);
    public static final boolean b = StringsKt.equals("prod", "e2eTest", true);
}
