/*
 * Hosts the terms-and-conditions screen in the main activity layout, reusing the base drawer,
 * action bar and navigation. After base setup it turns on crash logging in the push SDK.
 */
package com.prirevio.universalassistance.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.prirevio.universalassistance.R;
import com.prirevio.universalassistance.ui.ScreenFactory;
import com.prirevio.universalassistance.ui.ScreenFactory.SCREEN;
import com.prirevio.universalassistance.ui.fragments.TyCFragment;
import com.evdenor.manager.EvdeNorManager;

public class TyCActivity extends BaseActivity {

    @Override
    public int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    public Fragment getInitialFragment() {
        // Creates a new fragment on each call, and the base class adds it only on a fresh start.
        return (TyCFragment) ScreenFactory
                .getInstance()
                .createFragment(SCREEN.TERMINOS_CONDICIONES);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EvdeNorManager.getInstance(getApplicationContext()).setCrashLoggingEnabled(true);
    }
}
