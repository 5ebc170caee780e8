/*
 * Holds final references to a LinearLayout root and to three TextViews for a name, a document and
 * a status. The private constructor stores them as given, so construction stays within this class,
 * and getRoot returns the root.
 */
package com.prirevio.universalassistance.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

@SuppressWarnings("NullableProblems")
public final class CoberturaPasajerosSinDestinoItemsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView documentText;

  @NonNull
  public final TextView statusText;

  private CoberturaPasajerosSinDestinoItemsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView nameText, @NonNull TextView documentText, @NonNull TextView statusText) {
    this.rootView = rootView;
    this.nameText = nameText;
    this.documentText = documentText;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

}
