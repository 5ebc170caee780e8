/*
 * Binds the fragment_asistencia_medica layout: inflate builds the view tree and bind resolves
 * every required child by id, wrapping the child with id R.id.progress in a ProgressLoadBinding,
 * then hands them all to the private constructor. If a lookup returns null, bind stops at that
 * view and throws a NullPointerException naming its resource. The instance only holds references;
 * the owner calls getRoot for the ConstraintLayout to display and uses the public fields to reach
 * individual views.
 */
package com.prirevio.universalassistance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.prirevio.universalassistance.R;

public final class FragmentAsistenciaMedicaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout botones;

  @NonNull
  public final Button btnContinueMedicalAssistance;

  /**
   * buttonConsultaMedica and the buttonRiesgoVida fields are ConstraintLayouts rather than
   * Buttons, so only View and ViewGroup methods apply to them without a cast.
   */
  @NonNull
  public final ConstraintLayout buttonConsultaMedica;

  @NonNull
  public final ConstraintLayout buttonRiesgoVida;

  @NonNull
  public final ConstraintLayout buttonRiesgoVida2;

  @NonNull
  public final ConstraintLayout buttonRiesgoVida3;

  @NonNull
  public final ConstraintLayout buttonRiesgoVidaDefault;

  @NonNull
  public final CheckBox checkBoxTerminos;

  @NonNull
  public final ConstraintLayout constraintLayout5;

  @NonNull
  public final ConstraintLayout constraintSolicitarAsistencia;

  @NonNull
  public final ImageView imgCruz;

  @NonNull
  public final ImageView imgCruz2;

  @NonNull
  public final ImageView imgCruzDefault;

  @NonNull
  public final ImageView imgDoc;

  @NonNull
  public final ImageView imgPhone;

  @NonNull
  public final LinearLayout linearTerminos;

  /**
   * A nested binding, not a view: bind finds the view with id R.id.progress and wraps it, so the
   * field name and the id differ, and the included views are reached through this object.
   */
  @NonNull
  public final ProgressLoadBinding progressLoad;

  /**
   * Typed as the shimmer library's ShimmerFrameLayout, so its own methods are callable without a
   * cast.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final TextView textView43;

  @NonNull
  public final TextView textView63;

  @NonNull
  public final TextView txtRiesgo;

  @NonNull
  public final TextView txtRiesgo2;

  @NonNull
  public final TextView txtRiesgo3;

  @NonNull
  public final TextView txtRiesgoDefault;

  /**
   * Stores the views exactly as passed; many parameters share a type, such as ConstraintLayout,
   * ImageView and TextView, so two arguments swapped in the call from bind would still compile but
   * leave fields pointing at the wrong views.
   */
  private FragmentAsistenciaMedicaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout botones, @NonNull Button btnContinueMedicalAssistance,
      @NonNull ConstraintLayout buttonConsultaMedica, @NonNull ConstraintLayout buttonRiesgoVida,
      @NonNull ConstraintLayout buttonRiesgoVida2, @NonNull ConstraintLayout buttonRiesgoVida3,
      @NonNull ConstraintLayout buttonRiesgoVidaDefault, @NonNull CheckBox checkBoxTerminos,
      @NonNull ConstraintLayout constraintLayout5,
      @NonNull ConstraintLayout constraintSolicitarAsistencia, @NonNull ImageView imgCruz,
      @NonNull ImageView imgCruz2, @NonNull ImageView imgCruzDefault, @NonNull ImageView imgDoc,
      @NonNull ImageView imgPhone, @NonNull LinearLayout linearTerminos,
      @NonNull ProgressLoadBinding progressLoad,
      @NonNull ShimmerFrameLayout shimmerViewContainer, @NonNull TextView textView43,
      @NonNull TextView textView63, @NonNull TextView txtRiesgo, @NonNull TextView txtRiesgo2,
      @NonNull TextView txtRiesgo3, @NonNull TextView txtRiesgoDefault) {
    this.rootView = rootView;
    this.botones = botones;
    this.btnContinueMedicalAssistance = btnContinueMedicalAssistance;
    this.buttonConsultaMedica = buttonConsultaMedica;
    this.buttonRiesgoVida = buttonRiesgoVida;
    this.buttonRiesgoVida2 = buttonRiesgoVida2;
    this.buttonRiesgoVida3 = buttonRiesgoVida3;
    this.buttonRiesgoVidaDefault = buttonRiesgoVidaDefault;
    this.checkBoxTerminos = checkBoxTerminos;
    this.constraintLayout5 = constraintLayout5;
    this.constraintSolicitarAsistencia = constraintSolicitarAsistencia;
    this.imgCruz = imgCruz;
    this.imgCruz2 = imgCruz2;
    this.imgCruzDefault = imgCruzDefault;
    this.imgDoc = imgDoc;
    this.imgPhone = imgPhone;
    this.linearTerminos = linearTerminos;
    this.progressLoad = progressLoad;
    this.shimmerViewContainer = shimmerViewContainer;
    this.textView43 = textView43;
    this.textView63 = textView63;
    this.txtRiesgo = txtRiesgo;
    this.txtRiesgo2 = txtRiesgo2;
    this.txtRiesgo3 = txtRiesgo3;
    this.txtRiesgoDefault = txtRiesgoDefault;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form for callers without a container: with a null parent the inflater has no
   * ViewGroup to build layout parameters from, so the root's layout_ attributes are dropped and
   * the root is not attached anywhere.
   */
  @NonNull
  public static FragmentAsistenciaMedicaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAsistenciaMedicaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the inflater return the layout's own root rather than the
    // parent, which is what bind must receive; a non-null parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_asistencia_medica, parent, false);
    // Attaching by hand means attachToParent true requires a non-null parent, otherwise addView
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAsistenciaMedicaBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The successful path returns from inside the block, so the code after it runs only after a
    // break, with id holding the failed lookup.
    missingId: {
      // Lookups run in field order and stop at the first miss, so when imgDoc and txtRiesgo are
      // both absent the break happens at imgDoc and txtRiesgo is never searched for; one call
      // reports at most one missing id.
      id = R.id.botones;
      ConstraintLayout botones = ViewBindings.findChildViewById(rootView, id);
      if (botones == null) {
        break missingId;
      }

      id = R.id.btn_continue_medical_assistance;
      Button btnContinueMedicalAssistance = ViewBindings.findChildViewById(rootView, id);
      if (btnContinueMedicalAssistance == null) {
        break missingId;
      }

      id = R.id.button_consultaMedica;
      ConstraintLayout buttonConsultaMedica = ViewBindings.findChildViewById(rootView, id);
      if (buttonConsultaMedica == null) {
        break missingId;
      }

      id = R.id.button_riesgoVida;
      ConstraintLayout buttonRiesgoVida = ViewBindings.findChildViewById(rootView, id);
      if (buttonRiesgoVida == null) {
        break missingId;
      }

      id = R.id.button_riesgoVida2;
      ConstraintLayout buttonRiesgoVida2 = ViewBindings.findChildViewById(rootView, id);
      if (buttonRiesgoVida2 == null) {
        break missingId;
      }

      id = R.id.button_riesgoVida3;
      ConstraintLayout buttonRiesgoVida3 = ViewBindings.findChildViewById(rootView, id);
      if (buttonRiesgoVida3 == null) {
        break missingId;
      }

      id = R.id.button_riesgoVida_default;
      ConstraintLayout buttonRiesgoVidaDefault = ViewBindings.findChildViewById(rootView, id);
      if (buttonRiesgoVidaDefault == null) {
        break missingId;
      }

      id = R.id.checkBox_terminos;
      CheckBox checkBoxTerminos = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxTerminos == null) {
        break missingId;
      }

      id = R.id.constraintLayout5;
      ConstraintLayout constraintLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout5 == null) {
        break missingId;
      }

      id = R.id.constraint_solicitar_asistencia;
      ConstraintLayout constraintSolicitarAsistencia = ViewBindings.findChildViewById(rootView, id);
      if (constraintSolicitarAsistencia == null) {
        break missingId;
      }

      id = R.id.imgCruz;
      ImageView imgCruz = ViewBindings.findChildViewById(rootView, id);
      if (imgCruz == null) {
        break missingId;
      }

      id = R.id.imgCruz2;
      ImageView imgCruz2 = ViewBindings.findChildViewById(rootView, id);
      if (imgCruz2 == null) {
        break missingId;
      }

      id = R.id.imgCruz_default;
      ImageView imgCruzDefault = ViewBindings.findChildViewById(rootView, id);
      if (imgCruzDefault == null) {
        break missingId;
      }

      id = R.id.imgDoc;
      ImageView imgDoc = ViewBindings.findChildViewById(rootView, id);
      if (imgDoc == null) {
        break missingId;
      }

      id = R.id.imgPhone;
      ImageView imgPhone = ViewBindings.findChildViewById(rootView, id);
      if (imgPhone == null) {
        break missingId;
      }

      id = R.id.linearTerminos;
      LinearLayout linearTerminos = ViewBindings.findChildViewById(rootView, id);
      if (linearTerminos == null) {
        break missingId;
      }

      // The include is found as a plain View, and this method reports only its absence; the view
      // is then passed to ProgressLoadBinding.bind to build the nested binding stored in
      // progressLoad.
      id = R.id.progress;
      View progressLoad = ViewBindings.findChildViewById(rootView, id);
      if (progressLoad == null) {
        break missingId;
      }
      ProgressLoadBinding binding_progressLoad = ProgressLoadBinding.bind(progressLoad);

      id = R.id.shimmer_view_container;
      ShimmerFrameLayout shimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      id = R.id.textView43;
      TextView textView43 = ViewBindings.findChildViewById(rootView, id);
      if (textView43 == null) {
        break missingId;
      }

      id = R.id.textView63;
      TextView textView63 = ViewBindings.findChildViewById(rootView, id);
      if (textView63 == null) {
        break missingId;
      }

      id = R.id.txtRiesgo;
      TextView txtRiesgo = ViewBindings.findChildViewById(rootView, id);
      if (txtRiesgo == null) {
        break missingId;
      }

      id = R.id.txtRiesgo2;
      TextView txtRiesgo2 = ViewBindings.findChildViewById(rootView, id);
      if (txtRiesgo2 == null) {
        break missingId;
      }

      id = R.id.txtRiesgo3;
      TextView txtRiesgo3 = ViewBindings.findChildViewById(rootView, id);
      if (txtRiesgo3 == null) {
        break missingId;
      }

      id = R.id.txtRiesgo_default;
      TextView txtRiesgoDefault = ViewBindings.findChildViewById(rootView, id);
      if (txtRiesgoDefault == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; another root type throws
      // ClassCastException here. The argument order must match the constructor's parameter list.
      return new FragmentAsistenciaMedicaBinding((ConstraintLayout) rootView, botones,
          btnContinueMedicalAssistance, buttonConsultaMedica, buttonRiesgoVida, buttonRiesgoVida2,
          buttonRiesgoVida3, buttonRiesgoVidaDefault, checkBoxTerminos, constraintLayout5,
          constraintSolicitarAsistencia, imgCruz, imgCruz2, imgCruzDefault, imgDoc, imgPhone,
          linearTerminos, binding_progressLoad, shimmerViewContainer, textView43, textView63,
          txtRiesgo, txtRiesgo2, txtRiesgo3, txtRiesgoDefault);
    }
    // getResourceName turns the numeric id into its package:type/name form, so a missing
    // checkBox_terminos yields a message ending in that full resource name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
