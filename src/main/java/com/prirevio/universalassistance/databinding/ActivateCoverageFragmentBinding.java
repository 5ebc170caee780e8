/*
 * Exposes the activate-coverage layout's two buttons and its progress layout as fields, and
 * inflates that layout through data binding. ActivateCoverageFragmentBindingImpl fills the fields
 * through the protected constructor with views it has already looked up.
 */
package com.prirevio.universalassistance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prirevio.universalassistance.R;

/**
 * Holder for the activate-coverage screen: its two buttons and its progress layout.
 */
public abstract class ActivateCoverageFragmentBinding extends ViewDataBinding {
    @NonNull
    public final Button btnActivateCoverage;

    @NonNull
    public final Button btnLinkVoucher;

    @NonNull
    public final ProgressLoadBinding layoutProgress;

    /**
     * The subclass passes the views already cast; the count it forwards is the number of observed
     * local fields.
     */
    protected ActivateCoverageFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button btnActivateCoverage, Button btnLinkVoucher, ProgressLoadBinding layoutProgress) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnActivateCoverage = btnActivateCoverage;
        this.btnLinkVoucher = btnLinkVoucher;
        this.layoutProgress = layoutProgress;
    }

    @NonNull
    public static ActivateCoverageFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's app-wide default binding component, the one it was given or null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivateCoverageFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates activate_coverage_fragment and lets data binding build the binding for that
        // layout. When attachToRoot is true the new view is added to root, so root must then be
        // given.
        return (ActivateCoverageFragmentBinding) inflateInternal(inflater, R.layout.activate_coverage_fragment, root, attachToRoot, bindingComponent);
    }
}
