/*
 * Abstract host whose subclasses supply view lookup and a readiness flag. instantiateFragment
 * builds a fragment from a class name and arguments through Fragment.instantiate.
 */
package com.elralor.sdk;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

public abstract class FragmentHost {

    public abstract View findViewById(int id);

    public abstract boolean isReady();

    public Fragment instantiateFragment(Context context, String className, Bundle arguments) {
        return Fragment.instantiate(context, className, arguments);
    }

}
