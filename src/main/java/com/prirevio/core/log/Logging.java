/*
 * Interface with one call for plain messages and one for caught exceptions.
 */
package com.prirevio.core.log;

/**
 * Logger that Session hands to the services (see ImageService).
 */
public interface Logging {

    void log(String message);

    void logException(Exception e);
}
