/*
 * Fills the shared static TunnelDescriptor and URLEnvironment fields from string resources:
 * catalogue and tunnel URLs under the base URL, login credentials, a timeout, an empty location,
 * the device, and the service identity with the installed app version.
 */
package com.prirevio.tbs.push.core.ws;

import android.content.Context;
import android.content.pm.PackageManager;

import com.prirevio.core.configuration.URLEnvironment;
import com.prirevio.core.tunnel.Access;
import com.prirevio.core.tunnel.Location;
import com.prirevio.core.tunnel.Service;
import com.prirevio.core.tunnel.TunnelDescriptor;
import com.prirevio.ubika.platform.R;

public class TunnelDescriptorTBS {

    public static void configure(Context context) {
        URLEnvironment.catalogUrl = context.getString(R.string.tbs_url) + "/WsTunnel/catalogo";
        URLEnvironment.tunnelUrl = context.getString(R.string.tbs_url) + "/WsTunnel/tunnel";
        //usuario y password para todo tipo de servicios
        TunnelDescriptor.access = new Access(context.getString(R.string.tbs_u), context.getString(R.string.tbs_p));
        // Parsed from the tbs_program_id resource; a non-numeric value throws
        // NumberFormatException and stops configure before location, device and service are set.
        TunnelDescriptor.timeout = Integer.parseInt(context.getString(R.string.tbs_program_id));

        TunnelDescriptor.location = new Location();

        // Reuses a device that is already set, so calling configure again does not replace it.
        TunnelDescriptor.device = AndroidDeviceTbs.getDevice(context);

        // Used only if the package lookup throws NameNotFoundException.
        String version = "1.0.0";
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        TunnelDescriptor.service = new Service(context.getString(R.string.tbs_product_id), context.getString(R.string.tbs_subproduct_id), version, "");
        TunnelDescriptor.baseUrl = version;
    }
}
