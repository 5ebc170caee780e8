/*
 * Runs a drawer entry's click: with coarse location granted and no rationale due, it logs a
 * teleassistance event and starts the teleassistance query; otherwise it asks for both location
 * permissions under request code 500. Either way the drawer then closes. It keeps the fragment so
 * it can reach its activity, context and permission request.
 */
package com.prirevio.universalassistance.ui.fragments;

import android.Manifest;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.prirevio.universalassistance.teleasistencia.TeleasistenciaManager;
import com.prirevio.universalassistance.util.FirebaseLogger;

class NavigationDrawerFragment$10 implements View.OnClickListener {

    final NavigationDrawerFragment fragment;

    NavigationDrawerFragment$10(NavigationDrawerFragment drawerFragment) {
        this.fragment = drawerFragment;
    }

    @Override
    public void onClick(View view) {
        String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        // -1 is PackageManager.PERMISSION_DENIED, so this is true when the coarse permission is
        // granted.
        boolean existPermissionUbicacion = ContextCompat.checkSelfPermission(this.fragment.getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != -1;
        boolean showRationaleLocation = ActivityCompat.shouldShowRequestPermissionRationale(this.fragment.getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION);
        if (existPermissionUbicacion && !showRationaleLocation) {
            FirebaseLogger.getInstance().logEvent2(this.fragment.getContext(), "teleasistencia");
            TeleasistenciaManager.getInstance(this.fragment.getActivity()).consultarTeleasistencia();
        } else {
            this.fragment.requestPermissions(permissions, 500);
        }
        this.fragment.closeDrawer();
    }
}
