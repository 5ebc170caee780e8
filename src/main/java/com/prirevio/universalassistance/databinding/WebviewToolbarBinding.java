/*
 * Gives typed access to a layout rooted at an AppCompat Toolbar that holds an image view and a
 * text view. The static bind method finds the two children by id and only then casts the root. The
 * first missing id ends binding with an exception that names it.
 */
package com.prirevio.universalassistance.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirevio.universalassistance.R;

public final class WebviewToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  /**
   * Filled from the id toolbar_ic_close, the same id that ToolbarBinding reads for its close icon.
   */
  @NonNull
  public final ImageView clock;

  /**
   * Filled from the id tv_title_webview_toolbar and typed as a TextView.
   */
  @NonNull
  public final TextView toolbarIcClose;

  /**
   * The same object that getRoot returns.
   */
  @NonNull
  public final Toolbar webviewToolbar;

  private WebviewToolbarBinding(@NonNull Toolbar rootView, @NonNull ImageView clock,
      @NonNull TextView toolbarIcClose, @NonNull Toolbar webviewToolbar) {
    this.rootView = rootView;
    this.clock = clock;
    this.toolbarIcClose = toolbarIcClose;
    this.webviewToolbar = webviewToolbar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static WebviewToolbarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.toolbar_ic_close;
      ImageView clock = ViewBindings.findChildViewById(rootView, id);
      if (clock == null) {
        break missingId;
      }

      id = R.id.tv_title_webview_toolbar;
      TextView toolbarIcClose = ViewBindings.findChildViewById(rootView, id);
      if (toolbarIcClose == null) {
        break missingId;
      }

      // The cast follows both lookups, so a root of another type that contains both ids fails here
      // with ClassCastException.
      Toolbar webviewToolbar = (Toolbar) rootView;

      return new WebviewToolbarBinding((Toolbar) rootView, clock, toolbarIcClose, webviewToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
