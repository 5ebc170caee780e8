// Stand-in for the Clarity session-recording SDK's entry point (not served): a plain stand-in that
// records nothing; initialize accepts a config that names a project.
package com.microsoft.clarity;

import android.content.Context;

public final class Clarity {

    private Clarity() {
    }

    public static boolean initialize(Context context, ClarityConfig config) {
        return config.getProjectId() != null && !config.getProjectId().isEmpty();
    }
}
