/*
 * Single-method callback receiving a Fragment together with its parent FragmentManager.
 */
package com.elralor.sdk;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public interface FragmentCallback {
    void onFragment(FragmentManager parentFragmentManager, Fragment fragment);
}
