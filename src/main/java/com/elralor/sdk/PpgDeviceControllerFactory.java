/*
 * Returns a new PpgDeviceController over the given source, typed as its control interface.
 */
package com.elralor.sdk;

public abstract class PpgDeviceControllerFactory {
    public static PpgDeviceControl create(
            final PpgDeviceSource source
    ) {

        return new PpgDeviceController(
                source
        );

    }

}
