/*
 * Binds the views of the fragment_data_family layout, whose top view is a ConstraintLayout, into
 * final fields. inflate creates the layout and then calls bind on the new root. bind looks up
 * fifteen IDs in a fixed order, turns the view under R.id.progress into a nested
 * ProgressLoadBinding, and throws a NullPointerException naming the first ID it cannot find. The
 * private constructor runs only after every lookup succeeds, so callers always receive a fully
 * populated binding.
 */
package com.prirevio.universalassistance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirevio.universalassistance.R;

public final class FragmentDataFamilyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from R.id.button_asistencia_dia; the three other btn fields likewise come from IDs that
   * begin with button_ rather than btn.
   */
  @NonNull
  public final Button btnAsistenciaDia;

  @NonNull
  public final Button btnAsistenciaMes;

  @NonNull
  public final Button btnAsistenciaYear;

  @NonNull
  public final Button btnContinuarFecha;

  @NonNull
  public final CardView cardNamePerson;

  @NonNull
  public final ConstraintLayout conteinerDate;

  @NonNull
  public final ConstraintLayout conteinerSelect;

  @NonNull
  public final ImageView imageView35;

  @NonNull
  public final ImageView imgDropdown;

  @NonNull
  public final ImageView imgDropdownBlue;

  /**
   * Holds the binding built from the view under R.id.progress, not the view itself, so code
   * reaches the progress views through this object.
   */
  @NonNull
  public final ProgressLoadBinding progress;

  @NonNull
  public final RecyclerView recyclerPerson;

  @NonNull
  public final TextView textView52;

  @NonNull
  public final TextView textView73;

  @NonNull
  public final TextView txtFullname;

  /**
   * Parameters arrive in the order bind passes them. Several share a type, such as four Buttons
   * and three TextViews, so a swap would compile but would attach fields to the wrong views.
   */
  private FragmentDataFamilyBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAsistenciaDia, @NonNull Button btnAsistenciaMes,
      @NonNull Button btnAsistenciaYear, @NonNull Button btnContinuarFecha,
      @NonNull CardView cardNamePerson, @NonNull ConstraintLayout conteinerDate,
      @NonNull ConstraintLayout conteinerSelect, @NonNull ImageView imageView35,
      @NonNull ImageView imgDropdown, @NonNull ImageView imgDropdownBlue,
      @NonNull ProgressLoadBinding progress, @NonNull RecyclerView recyclerPerson,
      @NonNull TextView textView52, @NonNull TextView textView73, @NonNull TextView txtFullname) {
    this.rootView = rootView;
    this.btnAsistenciaDia = btnAsistenciaDia;
    this.btnAsistenciaMes = btnAsistenciaMes;
    this.btnAsistenciaYear = btnAsistenciaYear;
    this.btnContinuarFecha = btnContinuarFecha;
    this.cardNamePerson = cardNamePerson;
    this.conteinerDate = conteinerDate;
    this.conteinerSelect = conteinerSelect;
    this.imageView35 = imageView35;
    this.imgDropdown = imgDropdown;
    this.imgDropdownBlue = imgDropdownBlue;
    this.progress = progress;
    this.recyclerPerson = recyclerPerson;
    this.textView52 = textView52;
    this.textView73 = textView73;
    this.txtFullname = txtFullname;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDataFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout's top view, which bind
    // requires; parent only supplies layout params here.
    View root = inflater.inflate(R.layout.fragment_data_family, parent, false);
    if (attachToParent) {
      // Attaching happens only when attachToParent is true, and in that case parent must not be
      // null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDataFamilyBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Each null lookup breaks out of this block with id holding the ID that failed, which skips
    // the return and falls through to the throw. For example, if img_dropdown is absent, lookups
    // stop there and the later IDs are never tried.
    missingId: {
      id = R.id.button_asistencia_dia;
      Button btnAsistenciaDia = ViewBindings.findChildViewById(rootView, id);
      if (btnAsistenciaDia == null) {
        break missingId;
      }

      id = R.id.button_asistencia_mes;
      Button btnAsistenciaMes = ViewBindings.findChildViewById(rootView, id);
      if (btnAsistenciaMes == null) {
        break missingId;
      }

      id = R.id.button_asistencia_year;
      Button btnAsistenciaYear = ViewBindings.findChildViewById(rootView, id);
      if (btnAsistenciaYear == null) {
        break missingId;
      }

      id = R.id.button_continuar_fecha;
      Button btnContinuarFecha = ViewBindings.findChildViewById(rootView, id);
      if (btnContinuarFecha == null) {
        break missingId;
      }

      id = R.id.cardNamePerson;
      CardView cardNamePerson = ViewBindings.findChildViewById(rootView, id);
      if (cardNamePerson == null) {
        break missingId;
      }

      id = R.id.conteinerDate;
      ConstraintLayout conteinerDate = ViewBindings.findChildViewById(rootView, id);
      if (conteinerDate == null) {
        break missingId;
      }

      id = R.id.conteiner_select;
      ConstraintLayout conteinerSelect = ViewBindings.findChildViewById(rootView, id);
      if (conteinerSelect == null) {
        break missingId;
      }

      id = R.id.imageView35;
      ImageView imageView35 = ViewBindings.findChildViewById(rootView, id);
      if (imageView35 == null) {
        break missingId;
      }

      id = R.id.img_dropdown;
      ImageView imgDropdown = ViewBindings.findChildViewById(rootView, id);
      if (imgDropdown == null) {
        break missingId;
      }

      id = R.id.img_dropdown_blue;
      ImageView imgDropdownBlue = ViewBindings.findChildViewById(rootView, id);
      if (imgDropdownBlue == null) {
        break missingId;
      }

      id = R.id.progress;
      // Fetched as a plain View because only the nested binding is stored.
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      // Built immediately after its view is found, so anything ProgressLoadBinding.bind throws
      // surfaces before recycler_Person and the later IDs are checked.
      ProgressLoadBinding binding_progress = ProgressLoadBinding.bind(progress);

      id = R.id.recycler_Person;
      RecyclerView recyclerPerson = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPerson == null) {
        break missingId;
      }

      id = R.id.textView52;
      TextView textView52 = ViewBindings.findChildViewById(rootView, id);
      if (textView52 == null) {
        break missingId;
      }

      id = R.id.textView73;
      TextView textView73 = ViewBindings.findChildViewById(rootView, id);
      if (textView73 == null) {
        break missingId;
      }

      id = R.id.txt_fullname;
      TextView txtFullname = ViewBindings.findChildViewById(rootView, id);
      if (txtFullname == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout, and binding_progress
      // takes the slot of the ProgressLoadBinding parameter.
      return new FragmentDataFamilyBinding((ConstraintLayout) rootView, btnAsistenciaDia,
          btnAsistenciaMes, btnAsistenciaYear, btnContinuarFecha, cardNamePerson, conteinerDate,
          conteinerSelect, imageView35, imgDropdown, imgDropdownBlue, binding_progress,
          recyclerPerson, textView52, textView73, txtFullname);
    }
    // getResourceName gives the package:type/entry name of the failed ID, which makes the
    // exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
