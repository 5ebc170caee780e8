/*
 * Returns the device already stored in TunnelDescriptor if there is one; otherwise it builds a new
 * AndroidDevice from the context without storing it.
 */
package com.prirevio.tbs.push.core.ws;

import android.content.Context;

import com.prirevio.core.tunnel.Device;
import com.prirevio.core.tunnel.TunnelDescriptor;
import com.prirevio.ubika.platform.parcelables.AndroidDevice;

public final class AndroidDeviceTbs {

    public static Device getDevice(Context context) {
        return (TunnelDescriptor.device != null) ? TunnelDescriptor.device : new AndroidDevice(context);
    }
}
