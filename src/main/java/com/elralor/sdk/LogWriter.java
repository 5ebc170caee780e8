package com.elralor.sdk;

import java.util.Set;

public interface LogWriter {
    void setSessionId(String sessionId);
    void setEnabledVitalSigns(Set vitalSigns);

    void stop();
}
