/*
 * Gives the quote-travel screen typed references to the views of R.layout.fragment_quote_travel.
 * inflate builds the view tree, may add it to a parent, and then hands the root to bind. bind
 * looks up each required id under that root in a fixed order and wraps the included
 * constrain_howmany view in its own RvHowManyTravelsBinding. It then passes every result to the
 * private constructor, which stores them in final public fields. If any lookup returns null, bind
 * stops at that id and throws a NullPointerException naming it, so an object of this class exists
 * only when every listed view was found.
 */
package com.prirevio.universalassistance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kizitonwose.calendar.view.CalendarView;
import com.prirevio.universalassistance.R;

/**
 * Instances come only from bind, because the constructor is private, so every field is non-null
 * once an object exists and none is reassigned afterwards.
 */
public final class FragmentQuoteTravelBinding implements ViewBinding {
  /**
   * Typed ConstraintLayout because bind casts the view it receives to that class; callers reach it
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNextCalendar;

  /**
   * Typed ConstraintLayout, the class bind requests for R.id.btnQuote, so only View and ViewGroup
   * methods are available on it.
   */
  @NonNull
  public final ConstraintLayout btnQuote;

  /**
   * bind only finds this calendar view and sets no configuration on it; any setup of its days or
   * listeners happens elsewhere.
   */
  @NonNull
  public final CalendarView calendarView;

  /**
   * Holds the binding of the layout included at R.id.constrain_howmany rather than the view
   * itself, so its children are reached through that binding's own fields.
   */
  @NonNull
  public final RvHowManyTravelsBinding constrainHowmany;

  @NonNull
  public final ConstraintLayout containerCalendarViews;

  @NonNull
  public final ConstraintLayout containerDateSelected;

  @NonNull
  public final ConstraintLayout containerHeaderHowManyTravel;

  @NonNull
  public final ConstraintLayout containerHeaderWhenTravel;

  @NonNull
  public final ConstraintLayout containerHeaderWhereTravel;

  @NonNull
  public final ConstraintLayout containerHowManyTravelViews;

  @NonNull
  public final ConstraintLayout containerWhereTravel;

  @NonNull
  public final LinearLayout containerYearsView;

  /**
   * Bound to R.id.conteiner_from_to. Field names here drop the id's underscores and capitalise the
   * following letter, so search by the id when tracing a field back to the layout.
   */
  @NonNull
  public final ConstraintLayout conteinerFromTo;

  @NonNull
  public final CardView cvAmountTravelers;

  @NonNull
  public final CardView cvWhenTravel;

  @NonNull
  public final CardView cvWhereTravel;

  @NonNull
  public final TextView idCleanFieldsQuote;

  @NonNull
  public final TextView idRequestPrice;

  @NonNull
  public final ImageView imageView21;

  @NonNull
  public final ImageView imgScrollCalendar;

  @NonNull
  public final ImageView imgStart;

  /**
   * Bound to R.id.ivCalendaricon; the field capitalises the final word while the id does not.
   */
  @NonNull
  public final ImageView ivCalendarIcon;

  @NonNull
  public final LinearLayout linearLayout4;

  /**
   * Bound to R.id.llcalendar.
   */
  @NonNull
  public final LinearLayout llCalendar;

  @NonNull
  public final ProgressBar progressBar2;

  /**
   * Only the view is bound here; no adapter or layout manager is attached by this class.
   */
  @NonNull
  public final RecyclerView rvQuoteTravelPlaces;

  /**
   * Typed ConstraintLayout, the class bind requests for R.id.scrollView.
   */
  @NonNull
  public final ConstraintLayout scrollView;

  @NonNull
  public final TextView textView42;

  @NonNull
  public final TextView tvAmountPassengers;

  @NonNull
  public final TextView tvDateHolder;

  @NonNull
  public final TextView tvEndTravelDate;

  @NonNull
  public final TextView tvFinalNumberOfDays;

  @NonNull
  public final TextView tvFinalStartDateTravel;

  @NonNull
  public final TextView tvFrom;

  @NonNull
  public final TextView tvHowManyTravel;

  @NonNull
  public final TextView tvLetsBegin;

  @NonNull
  public final TextView tvOriginCountry;

  @NonNull
  public final TextView tvStartTravelDate;

  @NonNull
  public final TextView tvTitleAgePassenger;

  @NonNull
  public final TextView tvTo;

  @NonNull
  public final TextView tvTravelDays;

  @NonNull
  public final TextView tvWhenTravel;

  @NonNull
  public final TextView tvWhereTravel;

  /**
   * Bound to R.id.txt_FinalEndDateTravele.
   */
  @NonNull
  public final TextView txtFinalEndDateTravel;

  @NonNull
  public final TextView txtHowManyDaysTravel;

  /**
   * Bound to R.id.txt_tittle_passenger.
   */
  @NonNull
  public final TextView txtTitlePassenger;

  /**
   * Declared as plain View, so only View methods apply whatever class the element with R.id.view
   * has in the layout.
   */
  @NonNull
  public final View view;

  /**
   * Private and called only by bind, which passes the views in field order; each argument is
   * stored unchanged, with constrainHowmany already wrapped as RvHowManyTravelsBinding.
   */
  private FragmentQuoteTravelBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnNextCalendar, @NonNull ConstraintLayout btnQuote,
      @NonNull CalendarView calendarView, @NonNull RvHowManyTravelsBinding constrainHowmany,
      @NonNull ConstraintLayout containerCalendarViews,
      @NonNull ConstraintLayout containerDateSelected,
      @NonNull ConstraintLayout containerHeaderHowManyTravel,
      @NonNull ConstraintLayout containerHeaderWhenTravel,
      @NonNull ConstraintLayout containerHeaderWhereTravel,
      @NonNull ConstraintLayout containerHowManyTravelViews,
      @NonNull ConstraintLayout containerWhereTravel, @NonNull LinearLayout containerYearsView,
      @NonNull ConstraintLayout conteinerFromTo, @NonNull CardView cvAmountTravelers,
      @NonNull CardView cvWhenTravel, @NonNull CardView cvWhereTravel,
      @NonNull TextView idCleanFieldsQuote, @NonNull TextView idRequestPrice,
      @NonNull ImageView imageView21, @NonNull ImageView imgScrollCalendar,
      @NonNull ImageView imgStart, @NonNull ImageView ivCalendarIcon,
      @NonNull LinearLayout linearLayout4, @NonNull LinearLayout llCalendar,
      @NonNull ProgressBar progressBar2, @NonNull RecyclerView rvQuoteTravelPlaces,
      @NonNull ConstraintLayout scrollView, @NonNull TextView textView42,
      @NonNull TextView tvAmountPassengers, @NonNull TextView tvDateHolder,
      @NonNull TextView tvEndTravelDate, @NonNull TextView tvFinalNumberOfDays,
      @NonNull TextView tvFinalStartDateTravel, @NonNull TextView tvFrom,
      @NonNull TextView tvHowManyTravel, @NonNull TextView tvLetsBegin,
      @NonNull TextView tvOriginCountry, @NonNull TextView tvStartTravelDate,
      @NonNull TextView tvTitleAgePassenger, @NonNull TextView tvTo, @NonNull TextView tvTravelDays,
      @NonNull TextView tvWhenTravel, @NonNull TextView tvWhereTravel,
      @NonNull TextView txtFinalEndDateTravel, @NonNull TextView txtHowManyDaysTravel,
      @NonNull TextView txtTitlePassenger, @NonNull View view) {
    this.rootView = rootView;
    this.btnNextCalendar = btnNextCalendar;
    this.btnQuote = btnQuote;
    this.calendarView = calendarView;
    this.constrainHowmany = constrainHowmany;
    this.containerCalendarViews = containerCalendarViews;
    this.containerDateSelected = containerDateSelected;
    this.containerHeaderHowManyTravel = containerHeaderHowManyTravel;
    this.containerHeaderWhenTravel = containerHeaderWhenTravel;
    this.containerHeaderWhereTravel = containerHeaderWhereTravel;
    this.containerHowManyTravelViews = containerHowManyTravelViews;
    this.containerWhereTravel = containerWhereTravel;
    this.containerYearsView = containerYearsView;
    this.conteinerFromTo = conteinerFromTo;
    this.cvAmountTravelers = cvAmountTravelers;
    this.cvWhenTravel = cvWhenTravel;
    this.cvWhereTravel = cvWhereTravel;
    this.idCleanFieldsQuote = idCleanFieldsQuote;
    this.idRequestPrice = idRequestPrice;
    this.imageView21 = imageView21;
    this.imgScrollCalendar = imgScrollCalendar;
    this.imgStart = imgStart;
    this.ivCalendarIcon = ivCalendarIcon;
    this.linearLayout4 = linearLayout4;
    this.llCalendar = llCalendar;
    this.progressBar2 = progressBar2;
    this.rvQuoteTravelPlaces = rvQuoteTravelPlaces;
    this.scrollView = scrollView;
    this.textView42 = textView42;
    this.tvAmountPassengers = tvAmountPassengers;
    this.tvDateHolder = tvDateHolder;
    this.tvEndTravelDate = tvEndTravelDate;
    this.tvFinalNumberOfDays = tvFinalNumberOfDays;
    this.tvFinalStartDateTravel = tvFinalStartDateTravel;
    this.tvFrom = tvFrom;
    this.tvHowManyTravel = tvHowManyTravel;
    this.tvLetsBegin = tvLetsBegin;
    this.tvOriginCountry = tvOriginCountry;
    this.tvStartTravelDate = tvStartTravelDate;
    this.tvTitleAgePassenger = tvTitleAgePassenger;
    this.tvTo = tvTo;
    this.tvTravelDays = tvTravelDays;
    this.tvWhenTravel = tvWhenTravel;
    this.tvWhereTravel = tvWhereTravel;
    this.txtFinalEndDateTravel = txtFinalEndDateTravel;
    this.txtHowManyDaysTravel = txtHowManyDaysTravel;
    this.txtTitlePassenger = txtTitlePassenger;
    this.view = view;
  }

  /**
   * Returns the same object bind received, already cast to ConstraintLayout, so callers get the
   * layout's top view without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates R.layout.fragment_quote_travel and binds it. parent may be null only when
   * attachToParent is false, because the attach step calls parent.addView directly.
   */
  @NonNull
  public static FragmentQuoteTravelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent's class build the root's layout
    // params while inflate still returns the layout's own root. With true, inflate would return
    // parent itself, and bind would then search from the wrong view and its ConstraintLayout cast
    // could fail.
    View root = inflater.inflate(R.layout.fragment_quote_travel, parent, false);
    // The root is added after inflation so that the same root object both joins the parent and
    // reaches bind.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after addView, so when attachToParent is true and an id is missing, the
    // exception is thrown with root already added to parent.
    return bind(root);
  }

  /**
   * Takes the root of an already inflated fragment_quote_travel tree, which must be a
   * ConstraintLayout, and resolves each required id beneath it. It either returns a fully
   * populated binding or throws; it never returns null or a partially filled object.
   */
  @NonNull
  public static FragmentQuoteTravelBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed and the code after the block can name it.
    int id;
    // Each step assigns id first and then breaks out on null, so the first missing view ends the
    // search. For example, if both tvFrom and tvTo were absent, only R.id.tvFrom would be
    // reported, since it is checked earlier.
    missingId: {
      id = R.id.btnNextCalendar;
      // findChildViewById searches rootView's descendants and returns the view with that id, or
      // null when none has it. The result takes the type of the variable it is assigned to, so a
      // view of another class under that id fails with ClassCastException.
      Button btnNextCalendar = ViewBindings.findChildViewById(rootView, id);
      if (btnNextCalendar == null) {
        break missingId;
      }

      id = R.id.btnQuote;
      ConstraintLayout btnQuote = ViewBindings.findChildViewById(rootView, id);
      if (btnQuote == null) {
        break missingId;
      }

      id = R.id.calendarView;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.constrain_howmany;
      // Kept as plain View because it only anchors the included layout; typed access to its
      // children comes from the nested binding built next.
      View constrainHowmany = ViewBindings.findChildViewById(rootView, id);
      if (constrainHowmany == null) {
        break missingId;
      }
      // The nested bind runs on the included layout's root, so its children are looked up below
      // constrain_howmany rather than from rootView.
      RvHowManyTravelsBinding binding_constrainHowmany = RvHowManyTravelsBinding.bind(constrainHowmany);

      id = R.id.containerCalendarViews;
      ConstraintLayout containerCalendarViews = ViewBindings.findChildViewById(rootView, id);
      if (containerCalendarViews == null) {
        break missingId;
      }

      id = R.id.containerDateSelected;
      ConstraintLayout containerDateSelected = ViewBindings.findChildViewById(rootView, id);
      if (containerDateSelected == null) {
        break missingId;
      }

      id = R.id.containerHeaderHowManyTravel;
      ConstraintLayout containerHeaderHowManyTravel = ViewBindings.findChildViewById(rootView, id);
      if (containerHeaderHowManyTravel == null) {
        break missingId;
      }

      id = R.id.containerHeaderWhenTravel;
      ConstraintLayout containerHeaderWhenTravel = ViewBindings.findChildViewById(rootView, id);
      if (containerHeaderWhenTravel == null) {
        break missingId;
      }

      id = R.id.containerHeaderWhereTravel;
      ConstraintLayout containerHeaderWhereTravel = ViewBindings.findChildViewById(rootView, id);
      if (containerHeaderWhereTravel == null) {
        break missingId;
      }

      id = R.id.containerHowManyTravelViews;
      ConstraintLayout containerHowManyTravelViews = ViewBindings.findChildViewById(rootView, id);
      if (containerHowManyTravelViews == null) {
        break missingId;
      }

      id = R.id.containerWhereTravel;
      ConstraintLayout containerWhereTravel = ViewBindings.findChildViewById(rootView, id);
      if (containerWhereTravel == null) {
        break missingId;
      }

      id = R.id.containerYearsView;
      LinearLayout containerYearsView = ViewBindings.findChildViewById(rootView, id);
      if (containerYearsView == null) {
        break missingId;
      }

      id = R.id.conteiner_from_to;
      ConstraintLayout conteinerFromTo = ViewBindings.findChildViewById(rootView, id);
      if (conteinerFromTo == null) {
        break missingId;
      }

      id = R.id.cvAmountTravelers;
      CardView cvAmountTravelers = ViewBindings.findChildViewById(rootView, id);
      if (cvAmountTravelers == null) {
        break missingId;
      }

      id = R.id.cvWhenTravel;
      CardView cvWhenTravel = ViewBindings.findChildViewById(rootView, id);
      if (cvWhenTravel == null) {
        break missingId;
      }

      id = R.id.cvWhereTravel;
      CardView cvWhereTravel = ViewBindings.findChildViewById(rootView, id);
      if (cvWhereTravel == null) {
        break missingId;
      }

      id = R.id.idCleanFieldsQuote;
      TextView idCleanFieldsQuote = ViewBindings.findChildViewById(rootView, id);
      if (idCleanFieldsQuote == null) {
        break missingId;
      }

      id = R.id.idRequestPrice;
      TextView idRequestPrice = ViewBindings.findChildViewById(rootView, id);
      if (idRequestPrice == null) {
        break missingId;
      }

      id = R.id.imageView21;
      ImageView imageView21 = ViewBindings.findChildViewById(rootView, id);
      if (imageView21 == null) {
        break missingId;
      }

      // Feeds field imgScrollCalendar; the id keeps its underscore while the field drops it.
      id = R.id.img_scrollCalendar;
      ImageView imgScrollCalendar = ViewBindings.findChildViewById(rootView, id);
      if (imgScrollCalendar == null) {
        break missingId;
      }

      id = R.id.img_start;
      ImageView imgStart = ViewBindings.findChildViewById(rootView, id);
      if (imgStart == null) {
        break missingId;
      }

      id = R.id.ivCalendaricon;
      ImageView ivCalendarIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCalendarIcon == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.llcalendar;
      LinearLayout llCalendar = ViewBindings.findChildViewById(rootView, id);
      if (llCalendar == null) {
        break missingId;
      }

      id = R.id.progressBar2;
      ProgressBar progressBar2 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar2 == null) {
        break missingId;
      }

      id = R.id.rvQuoteTravelPlaces;
      RecyclerView rvQuoteTravelPlaces = ViewBindings.findChildViewById(rootView, id);
      if (rvQuoteTravelPlaces == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ConstraintLayout scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textView42;
      TextView textView42 = ViewBindings.findChildViewById(rootView, id);
      if (textView42 == null) {
        break missingId;
      }

      id = R.id.tvAmountPassengers;
      TextView tvAmountPassengers = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountPassengers == null) {
        break missingId;
      }

      id = R.id.tvDateHolder;
      TextView tvDateHolder = ViewBindings.findChildViewById(rootView, id);
      if (tvDateHolder == null) {
        break missingId;
      }

      id = R.id.tvEndTravelDate;
      TextView tvEndTravelDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTravelDate == null) {
        break missingId;
      }

      id = R.id.tvFinalNumberOfDays;
      TextView tvFinalNumberOfDays = ViewBindings.findChildViewById(rootView, id);
      if (tvFinalNumberOfDays == null) {
        break missingId;
      }

      id = R.id.tvFinalStartDateTravel;
      TextView tvFinalStartDateTravel = ViewBindings.findChildViewById(rootView, id);
      if (tvFinalStartDateTravel == null) {
        break missingId;
      }

      id = R.id.tvFrom;
      TextView tvFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvFrom == null) {
        break missingId;
      }

      id = R.id.tvHowManyTravel;
      TextView tvHowManyTravel = ViewBindings.findChildViewById(rootView, id);
      if (tvHowManyTravel == null) {
        break missingId;
      }

      id = R.id.tvLetsBegin;
      TextView tvLetsBegin = ViewBindings.findChildViewById(rootView, id);
      if (tvLetsBegin == null) {
        break missingId;
      }

      id = R.id.tvOriginCountry;
      TextView tvOriginCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginCountry == null) {
        break missingId;
      }

      id = R.id.tvStartTravelDate;
      TextView tvStartTravelDate = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTravelDate == null) {
        break missingId;
      }

      id = R.id.tvTitleAgePassenger;
      TextView tvTitleAgePassenger = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleAgePassenger == null) {
        break missingId;
      }

      id = R.id.tvTo;
      TextView tvTo = ViewBindings.findChildViewById(rootView, id);
      if (tvTo == null) {
        break missingId;
      }

      id = R.id.tvTravelDays;
      TextView tvTravelDays = ViewBindings.findChildViewById(rootView, id);
      if (tvTravelDays == null) {
        break missingId;
      }

      id = R.id.tvWhenTravel;
      TextView tvWhenTravel = ViewBindings.findChildViewById(rootView, id);
      if (tvWhenTravel == null) {
        break missingId;
      }

      id = R.id.tvWhereTravel;
      TextView tvWhereTravel = ViewBindings.findChildViewById(rootView, id);
      if (tvWhereTravel == null) {
        break missingId;
      }

      id = R.id.txt_FinalEndDateTravele;
      TextView txtFinalEndDateTravel = ViewBindings.findChildViewById(rootView, id);
      if (txtFinalEndDateTravel == null) {
        break missingId;
      }

      id = R.id.txt_how_many_days_travel;
      TextView txtHowManyDaysTravel = ViewBindings.findChildViewById(rootView, id);
      if (txtHowManyDaysTravel == null) {
        break missingId;
      }

      id = R.id.txt_tittle_passenger;
      TextView txtTitlePassenger = ViewBindings.findChildViewById(rootView, id);
      if (txtTitlePassenger == null) {
        break missingId;
      }

      // Last required id; reaching the constructor call below means every lookup, this one
      // included, found a view.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast succeeds only when rootView is a ConstraintLayout; any other root class throws
      // ClassCastException here, even after all lookups passed.
      return new FragmentQuoteTravelBinding((ConstraintLayout) rootView, btnNextCalendar, btnQuote,
          calendarView, binding_constrainHowmany, containerCalendarViews, containerDateSelected,
          containerHeaderHowManyTravel, containerHeaderWhenTravel, containerHeaderWhereTravel,
          containerHowManyTravelViews, containerWhereTravel, containerYearsView, conteinerFromTo,
          cvAmountTravelers, cvWhenTravel, cvWhereTravel, idCleanFieldsQuote, idRequestPrice,
          imageView21, imgScrollCalendar, imgStart, ivCalendarIcon, linearLayout4, llCalendar,
          progressBar2, rvQuoteTravelPlaces, scrollView, textView42, tvAmountPassengers,
          tvDateHolder, tvEndTravelDate, tvFinalNumberOfDays, tvFinalStartDateTravel, tvFrom,
          tvHowManyTravel, tvLetsBegin, tvOriginCountry, tvStartTravelDate, tvTitleAgePassenger,
          tvTo, tvTravelDays, tvWhenTravel, tvWhereTravel, txtFinalEndDateTravel,
          txtHowManyDaysTravel, txtTitlePassenger, view);
    }
    // Reached only through a break. getResourceName turns the numeric id into package:type/name,
    // for example com.prirevio.universalassistance:id/btnQuote, so the message names the missing
    // layout id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers need no null check on the result, but a
    // layout lacking any one of these ids fails at bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
