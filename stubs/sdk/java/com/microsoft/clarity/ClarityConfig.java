// Stand-in for the Clarity SDK's configuration (not served): the project id and the log level.
package com.microsoft.clarity;

import com.microsoft.clarity.models.LogLevel;

public final class ClarityConfig {

    private final String projectId;
    private LogLevel logLevel;

    public ClarityConfig(String projectId) {
        this.projectId = projectId;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setLogLevel(LogLevel logLevel) {
        this.logLevel = logLevel;
    }
}
