/*
 * Binds the views of the fragment_solicitar_asistencia layout to typed fields: three
 * ConstraintLayouts, two images, the included progress layout and five text views. Either inflate
 * overload builds the tree and passes its root to bind. bind looks up every child by ID in a fixed
 * order, wraps the included layout with ProgressLoadBinding.bind and calls the private
 * constructor. The first child not found ends the lookup with a NullPointerException naming its
 * ID, so an instance always has every field set.
 */
package com.prirevio.universalassistance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirevio.universalassistance.R;

public final class FragmentSolicitarAsistenciaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout buttonAsistenciaMedica;

  @NonNull
  public final ConstraintLayout buttonAyudaEquipaje;

  @NonNull
  public final ConstraintLayout buttonOtrosMotivos;

  @NonNull
  public final ImageView imageViewSolicitarAsistencia;

  @NonNull
  public final ImageView inicioImage;

  @NonNull
  public final ProgressLoadBinding progress;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView48;

  @NonNull
  public final TextView textView49;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView txtTitle;

  private FragmentSolicitarAsistenciaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout buttonAsistenciaMedica,
      @NonNull ConstraintLayout buttonAyudaEquipaje,
      @NonNull ConstraintLayout buttonOtrosMotivos,
      @NonNull ImageView imageViewSolicitarAsistencia, @NonNull ImageView inicioImage,
      @NonNull ProgressLoadBinding progress, @NonNull TextView textView13,
      @NonNull TextView textView48, @NonNull TextView textView49, @NonNull TextView txtDesc,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.buttonAsistenciaMedica = buttonAsistenciaMedica;
    this.buttonAyudaEquipaje = buttonAyudaEquipaje;
    this.buttonOtrosMotivos = buttonOtrosMotivos;
    this.imageViewSolicitarAsistencia = imageViewSolicitarAsistencia;
    this.inicioImage = inicioImage;
    this.progress = progress;
    this.textView13 = textView13;
    this.textView48 = textView48;
    this.textView49 = textView49;
    this.txtDesc = txtDesc;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSolicitarAsistenciaBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root gets no layout parameters from a
    // container and stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSolicitarAsistenciaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; with attachToParent true the addView call below
    // does it, and parent must then not be null.
    View root = inflater.inflate(R.layout.fragment_solicitar_asistencia, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSolicitarAsistenciaBinding bind(@NonNull View rootView) {
    // Set to each ID just before its lookup, so after an early break it still holds the one that
    // was not found.
    int id;
    // The labeled block lets each failed null check jump straight past the return to the error
    // path. For example, if the three button layouts and imageView_SolicitarAsistencia exist but
    // inicio_image does not, id holds R.id.inicio_image and the thrown message ends with its
    // resource name.
    missingId: {
      id = R.id.button_asistenciaMedica;
      ConstraintLayout buttonAsistenciaMedica = ViewBindings.findChildViewById(rootView, id);
      if (buttonAsistenciaMedica == null) {
        break missingId;
      }

      id = R.id.button_ayudaEquipaje;
      ConstraintLayout buttonAyudaEquipaje = ViewBindings.findChildViewById(rootView, id);
      if (buttonAyudaEquipaje == null) {
        break missingId;
      }

      id = R.id.button_otrosMotivos;
      ConstraintLayout buttonOtrosMotivos = ViewBindings.findChildViewById(rootView, id);
      if (buttonOtrosMotivos == null) {
        break missingId;
      }

      id = R.id.imageView_SolicitarAsistencia;
      ImageView imageViewSolicitarAsistencia = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSolicitarAsistencia == null) {
        break missingId;
      }

      id = R.id.inicio_image;
      ImageView inicioImage = ViewBindings.findChildViewById(rootView, id);
      if (inicioImage == null) {
        break missingId;
      }

      id = R.id.progress;
      // The included layout is found as a plain View and null-checked here before
      // ProgressLoadBinding.bind wraps it.
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      ProgressLoadBinding binding_progress = ProgressLoadBinding.bind(progress);

      id = R.id.textView13;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.textView48;
      TextView textView48 = ViewBindings.findChildViewById(rootView, id);
      if (textView48 == null) {
        break missingId;
      }

      id = R.id.textView49;
      TextView textView49 = ViewBindings.findChildViewById(rootView, id);
      if (textView49 == null) {
        break missingId;
      }

      id = R.id.txtDesc;
      TextView txtDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtDesc == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout without a lookup, so a root of another type fails
      // with a ClassCastException instead of the missing-view message.
      return new FragmentSolicitarAsistenciaBinding((ConstraintLayout) rootView,
          buttonAsistenciaMedica, buttonAyudaEquipaje, buttonOtrosMotivos,
          imageViewSolicitarAsistencia, inicioImage, binding_progress, textView13, textView48,
          textView49, txtDesc, txtTitle);
    }
    // getResourceName gives the full name, of the form package:id/entry, so the message names the
    // view in the layout rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
