/*
 * Names one measurement's folder inside a session folder and builds its paths from the session's
 * full path and subject.
 */
package com.elralor.sdk.internal;

import com.elralor.sdk.logging.SessionFolder;

import java.io.File;

public class MeasurementFolder {
    private final SessionFolder sessionFolder;
    private final String folderName;

    public MeasurementFolder(SessionFolder sessionFolder, String folderName) {
        this.sessionFolder = sessionFolder;
        this.folderName = folderName;
    }

    public String getFullPath() {
        return sessionFolder.getFullPath() + File.separator + folderName;
    }

    public String getMeasurementFolderName() {
        return folderName;
    }

    /**
     * Builds a relative path that starts with the subject only when the subject is non-empty.
     * Subject "s1" and folder "m2" give "s1/m2" where the separator is "/".
     */
    public String getMeasurementPathWithSubject() {
        if (sessionFolder.getSubject().isEmpty())
            return folderName;
        return sessionFolder.getSubject() + File.separator + folderName;
    }

    public SessionFolder getSessionFolder() {
        return sessionFolder;
    }
}
