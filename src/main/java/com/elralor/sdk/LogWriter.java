/*
 * Writer that opens a log at a path, appends rows of alert codes, and is stopped at the end.
 */
package com.elralor.sdk;

import java.util.Set;

public interface LogWriter {
    void appendRow(Set<Integer> alerts);
    void open(String logsPath);

    void stop();
}
