/*
 * Runs check() on each wrapped checker in list order. The first checker that throws stops the
 * rest, and an empty list passes.
 */
package com.elralor.sdk;

import java.util.Iterator;
import java.util.List;

class CompositeDeviceChecker implements SessionRecorder {
    private final List checkers;

    CompositeDeviceChecker(List checkers) {
        this.checkers = checkers;
    }

    @Override
    public void check() {
        Iterator iterator = this.checkers.iterator();

        while (iterator.hasNext()) {
            SessionRecorder checker = (SessionRecorder) iterator.next();
            checker.check();
        }

    }
}
