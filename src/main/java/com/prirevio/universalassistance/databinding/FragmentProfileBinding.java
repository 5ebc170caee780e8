/*
 * Builds the profile screen from the fragment_profile layout and keeps a typed, final reference to
 * each named child view, so callers don't have to look views up again. inflate creates the view
 * tree and passes its root to bind. bind checks a fixed list of ids in order and either returns a
 * holder with every view filled in or throws, naming the first id it could not find. The child
 * with id progress is wrapped in its own ProgressLoadBinding instead of being kept as a plain
 * view. All fields are set once, so an instance always reflects the tree it was bound to.
 */
package com.prirevio.universalassistance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirevio.universalassistance.R;

/**
 * Instances are immutable and can only be obtained through inflate or bind, because the
 * constructor is private.
 */
public final class FragmentProfileBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts the view it receives to ConstraintLayout
   * before storing it here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnProfileModify;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final CardView cardView2;

  @NonNull
  public final CardView cardView3;

  @NonNull
  public final ConstraintLayout containerModify;

  @NonNull
  public final ConstraintLayout conteinerDataProfile;

  @NonNull
  public final TextView edtDni;

  @NonNull
  public final ImageView imageView26;

  @NonNull
  public final ImageView imgCloseSession;

  @NonNull
  public final ImageView imgDropdown;

  @NonNull
  public final AppCompatImageView imgEditProfile;

  /**
   * A nested binding rather than a View, so the included progress layout's own children are
   * reached through this object.
   */
  @NonNull
  public final ProgressLoadBinding progress;

  @NonNull
  public final TextView textView62;

  @NonNull
  public final TextView textView70;

  @NonNull
  public final TextView textView77;

  @NonNull
  public final TextView titleAccess;

  @NonNull
  public final TextView titleEmail;

  @NonNull
  public final TextView tvContactDataTitle;

  @NonNull
  public final TextView txtAccess;

  @NonNull
  public final TextView txtDni;

  @NonNull
  public final TextView txtEmail;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtProductName;

  @NonNull
  public final TextView txtSignOff;

  @NonNull
  public final TextView txtSurname;

  @NonNull
  public final TextView txtTermAndCondition;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  /**
   * Only stores the references. Every argument has already been null-checked by bind, which is the
   * only caller.
   */
  private FragmentProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnProfileModify, @NonNull CardView cardView, @NonNull CardView cardView2,
      @NonNull CardView cardView3, @NonNull ConstraintLayout containerModify,
      @NonNull ConstraintLayout conteinerDataProfile, @NonNull TextView edtDni,
      @NonNull ImageView imageView26, @NonNull ImageView imgCloseSession,
      @NonNull ImageView imgDropdown, @NonNull AppCompatImageView imgEditProfile,
      @NonNull ProgressLoadBinding progress, @NonNull TextView textView62,
      @NonNull TextView textView70, @NonNull TextView textView77, @NonNull TextView titleAccess,
      @NonNull TextView titleEmail, @NonNull TextView tvContactDataTitle,
      @NonNull TextView txtAccess, @NonNull TextView txtDni, @NonNull TextView txtEmail,
      @NonNull TextView txtName, @NonNull TextView txtProductName, @NonNull TextView txtSignOff,
      @NonNull TextView txtSurname, @NonNull TextView txtTermAndCondition, @NonNull View view3,
      @NonNull View view4) {
    this.rootView = rootView;
    this.btnProfileModify = btnProfileModify;
    this.cardView = cardView;
    this.cardView2 = cardView2;
    this.cardView3 = cardView3;
    this.containerModify = containerModify;
    this.conteinerDataProfile = conteinerDataProfile;
    this.edtDni = edtDni;
    this.imageView26 = imageView26;
    this.imgCloseSession = imgCloseSession;
    this.imgDropdown = imgDropdown;
    this.imgEditProfile = imgEditProfile;
    this.progress = progress;
    this.textView62 = textView62;
    this.textView70 = textView70;
    this.textView77 = textView77;
    this.titleAccess = titleAccess;
    this.titleEmail = titleEmail;
    this.tvContactDataTitle = tvContactDataTitle;
    this.txtAccess = txtAccess;
    this.txtDni = txtDni;
    this.txtEmail = txtEmail;
    this.txtName = txtName;
    this.txtProductName = txtProductName;
    this.txtSignOff = txtSignOff;
    this.txtSurname = txtSurname;
    this.txtTermAndCondition = txtTermAndCondition;
    this.view3 = view3;
    this.view4 = view4;
  }

  /**
   * Returns the same view that was passed to bind. When the binding came from inflate, this is the
   * fragment_profile root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Always inflates with attach set to false and attaches by hand afterwards, so bind receives the
   * layout's own root rather than the parent.
   */
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent, even without attaching, lets the inflater build the root's layout params for
    // that parent type.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    // parent is dereferenced on this path, so it must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be a ConstraintLayout that contains every listed id. The lookups
   * run in a fixed order, and the first one that fails ends the method with an exception, so a
   * partially bound instance is never returned.
   */
  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view is reported by name below.
    int id;
    // Each break leaves this labeled block, skipping the return and reaching the throw with id
    // still set to the failing lookup. For example, if txt_email is absent, id holds
    // R.id.txt_email when the break runs, and the message names that id.
    missingId: {
      id = R.id.btn_profile_modify;
      // findChildViewById searches the descendants of rootView and returns null when no view has
      // the id. That null is the only failure signal each check below relies on.
      TextView btnProfileModify = ViewBindings.findChildViewById(rootView, id);
      if (btnProfileModify == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.cardView2;
      CardView cardView2 = ViewBindings.findChildViewById(rootView, id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.cardView3;
      CardView cardView3 = ViewBindings.findChildViewById(rootView, id);
      if (cardView3 == null) {
        break missingId;
      }

      id = R.id.container_modify;
      ConstraintLayout containerModify = ViewBindings.findChildViewById(rootView, id);
      if (containerModify == null) {
        break missingId;
      }

      id = R.id.conteinerDataProfile;
      ConstraintLayout conteinerDataProfile = ViewBindings.findChildViewById(rootView, id);
      if (conteinerDataProfile == null) {
        break missingId;
      }

      id = R.id.edt_dni;
      TextView edtDni = ViewBindings.findChildViewById(rootView, id);
      if (edtDni == null) {
        break missingId;
      }

      id = R.id.imageView26;
      ImageView imageView26 = ViewBindings.findChildViewById(rootView, id);
      if (imageView26 == null) {
        break missingId;
      }

      id = R.id.img_closeSession;
      ImageView imgCloseSession = ViewBindings.findChildViewById(rootView, id);
      if (imgCloseSession == null) {
        break missingId;
      }

      id = R.id.img_dropdown;
      ImageView imgDropdown = ViewBindings.findChildViewById(rootView, id);
      if (imgDropdown == null) {
        break missingId;
      }

      id = R.id.img_edit_profile;
      AppCompatImageView imgEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (imgEditProfile == null) {
        break missingId;
      }

      id = R.id.progress;
      // Fetched as a plain View because ProgressLoadBinding.bind takes the root of the included
      // layout.
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind never receives a null root.
      ProgressLoadBinding binding_progress = ProgressLoadBinding.bind(progress);

      id = R.id.textView62;
      TextView textView62 = ViewBindings.findChildViewById(rootView, id);
      if (textView62 == null) {
        break missingId;
      }

      id = R.id.textView70;
      TextView textView70 = ViewBindings.findChildViewById(rootView, id);
      if (textView70 == null) {
        break missingId;
      }

      id = R.id.textView77;
      TextView textView77 = ViewBindings.findChildViewById(rootView, id);
      if (textView77 == null) {
        break missingId;
      }

      id = R.id.title_access;
      TextView titleAccess = ViewBindings.findChildViewById(rootView, id);
      if (titleAccess == null) {
        break missingId;
      }

      id = R.id.title_email;
      TextView titleEmail = ViewBindings.findChildViewById(rootView, id);
      if (titleEmail == null) {
        break missingId;
      }

      id = R.id.tvContactDataTitle;
      TextView tvContactDataTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvContactDataTitle == null) {
        break missingId;
      }

      id = R.id.txt_access;
      TextView txtAccess = ViewBindings.findChildViewById(rootView, id);
      if (txtAccess == null) {
        break missingId;
      }

      id = R.id.txt_dni;
      TextView txtDni = ViewBindings.findChildViewById(rootView, id);
      if (txtDni == null) {
        break missingId;
      }

      id = R.id.txt_email;
      TextView txtEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtEmail == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txt_product_name;
      TextView txtProductName = ViewBindings.findChildViewById(rootView, id);
      if (txtProductName == null) {
        break missingId;
      }

      id = R.id.txt_signOff;
      TextView txtSignOff = ViewBindings.findChildViewById(rootView, id);
      if (txtSignOff == null) {
        break missingId;
      }

      id = R.id.txt_surname;
      TextView txtSurname = ViewBindings.findChildViewById(rootView, id);
      if (txtSurname == null) {
        break missingId;
      }

      id = R.id.txt_termAndCondition;
      TextView txtTermAndCondition = ViewBindings.findChildViewById(rootView, id);
      if (txtTermAndCondition == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The cast throws ClassCastException if the root
      // view is not a ConstraintLayout.
      return new FragmentProfileBinding((ConstraintLayout) rootView, btnProfileModify, cardView,
          cardView2, cardView3, containerModify, conteinerDataProfile, edtDni, imageView26,
          imgCloseSession, imgDropdown, imgEditProfile, binding_progress, textView62, textView70,
          textView77, titleAccess, titleEmail, tvContactDataTitle, txtAccess, txtDni, txtEmail,
          txtName, txtProductName, txtSignOff, txtSurname, txtTermAndCondition, view3, view4);
    }
    // Resources.getResourceName turns the numeric id into its readable package:type/entry form for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
