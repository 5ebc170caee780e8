/*
 * Wraps a RelativeLayout root and its WebView child in final fields set by the private
 * constructor; getRoot returns the root for the owning fragment to show.
 */
package com.prirevio.universalassistance.databinding;

import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentChatAsistencialBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WebView chatWebView;

  private FragmentChatAsistencialBinding(@NonNull RelativeLayout rootView,
      @NonNull WebView chatWebView) {
    this.rootView = rootView;
    this.chatWebView = chatWebView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

}
