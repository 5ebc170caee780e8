/*
 * Maps nine layout resources to their binding classes for the data binding framework.
 * getDataBinder turns an R.layout id into a local number from 1 to 9 through
 * INTERNAL_LAYOUT_ID_LOOKUP, checks that the view's tag is the matching "layout/<name>_0" string,
 * and constructs the binding. getLayoutId goes the other way, from such a tag to the R.layout id
 * through InnerLayoutIdLookup. Adding a layout means updating both tables and the switch together,
 * since the tag strings and ids must agree across all three.
 */
package com.prirevio.universalassistance;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prirevio.universalassistance.databinding.ActivateCoverageFragmentBindingImpl;
import com.prirevio.universalassistance.databinding.ActivityWellnessCheckBindingImpl;
import com.prirevio.universalassistance.databinding.FragmentQuoteLocationBindingImpl;
import com.prirevio.universalassistance.databinding.FragmentWellnessCheckInstructionsBindingImpl;
import com.prirevio.universalassistance.databinding.FragmentWellnessCheckResultsBindingImpl;
import com.prirevio.universalassistance.databinding.FragmentWellnessCheckScanBindingImpl;
import com.prirevio.universalassistance.databinding.ItemAlertCouponBindingImpl;
import com.prirevio.universalassistance.databinding.ItemCountryQuoteBindingImpl;
import com.prirevio.universalassistance.databinding.ItemTravelAgeBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can mean
   * the layout is not handled here.
   */
  private static final int LAYOUT_ACTIVATECOVERAGEFRAGMENT = 1;

  private static final int LAYOUT_ACTIVITYWELLNESSCHECK = 2;

  private static final int LAYOUT_FRAGMENTQUOTELOCATION = 3;

  private static final int LAYOUT_FRAGMENTWELLNESSCHECKINSTRUCTIONS = 4;

  private static final int LAYOUT_FRAGMENTWELLNESSCHECKRESULTS = 5;

  private static final int LAYOUT_FRAGMENTWELLNESSCHECKSCAN = 6;

  private static final int LAYOUT_ITEMALERTCOUPON = 7;

  private static final int LAYOUT_ITEMCOUNTRYQUOTE = 8;

  private static final int LAYOUT_ITEMTRAVELAGE = 9;

  /**
   * Keys are R.layout ids and values are the local numbers above; sized for the nine entries.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activate_coverage_fragment, LAYOUT_ACTIVATECOVERAGEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wellness_check, LAYOUT_ACTIVITYWELLNESSCHECK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_quote_location, LAYOUT_FRAGMENTQUOTELOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wellness_check_instructions, LAYOUT_FRAGMENTWELLNESSCHECKINSTRUCTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wellness_check_results, LAYOUT_FRAGMENTWELLNESSCHECKRESULTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wellness_check_scan, LAYOUT_FRAGMENTWELLNESSCHECKSCAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_alert_coupon, LAYOUT_ITEMALERTCOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_country_quote, LAYOUT_ITEMCOUNTRYQUOTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_travel_age, LAYOUT_ITEMTRAVELAGE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown id reads as 0, fails the check below and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // This check runs before the switch, so a known layout with a null tag throws
      // RuntimeException rather than returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVATECOVERAGEFRAGMENT: {
          // The tag must equal this exact string, suffix included; any other tag throws
          // IllegalArgumentException naming the received value. Every case below follows the same
          // pattern.
          if("layout/activate_coverage_fragment_0".equals(tag)) {
            return new ActivateCoverageFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activate_coverage_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWELLNESSCHECK: {
          if("layout/activity_wellness_check_0".equals(tag)) {
            return new ActivityWellnessCheckBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wellness_check is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTQUOTELOCATION: {
          if("layout/fragment_quote_location_0".equals(tag)) {
            return new FragmentQuoteLocationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_quote_location is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWELLNESSCHECKINSTRUCTIONS: {
          if("layout/fragment_wellness_check_instructions_0".equals(tag)) {
            return new FragmentWellnessCheckInstructionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wellness_check_instructions is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWELLNESSCHECKRESULTS: {
          if("layout/fragment_wellness_check_results_0".equals(tag)) {
            return new FragmentWellnessCheckResultsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wellness_check_results is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWELLNESSCHECKSCAN: {
          if("layout/fragment_wellness_check_scan_0".equals(tag)) {
            return new FragmentWellnessCheckScanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wellness_check_scan is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMALERTCOUPON: {
          if("layout/item_alert_coupon_0".equals(tag)) {
            return new ItemAlertCouponBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_alert_coupon is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOUNTRYQUOTE: {
          if("layout/item_country_quote_0".equals(tag)) {
            return new ItemCountryQuoteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_country_quote is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTRAVELAGE: {
          if("layout/item_travel_age_0".equals(tag)) {
            return new ItemTravelAgeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_travel_age is invalid. Received: " + tag);
        }
      }
    }
    // Reached for any layout id not in the table.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // This switch has no cases, so a known layout with a non-null tag still returns null; only
      // the null-tag check can end the call differently.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0, mapped to "_all", has a name; SparseArray.get returns null for any other id.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Zero for a tag of no layout here, as for a null tag.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The lookup is exact, so the tag needs its "_0" suffix: "layout/item_travel_age_0" finds
    // item_travel_age, while "layout/item_travel_age" gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public List collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The list holds a single entry, the base adapters mapper from the data binding library.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder class: its static block runs the first time sKeys is read, in
   * convertBrIdToString.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Maps each tag string to its R.layout id, the reverse of the tag checks in getDataBinder, and
   * holds the same nine layouts.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(9);

    static {
      sKeys.put("layout/activate_coverage_fragment_0", R.layout.activate_coverage_fragment);
      sKeys.put("layout/activity_wellness_check_0", R.layout.activity_wellness_check);
      sKeys.put("layout/fragment_quote_location_0", R.layout.fragment_quote_location);
      sKeys.put("layout/fragment_wellness_check_instructions_0", R.layout.fragment_wellness_check_instructions);
      sKeys.put("layout/fragment_wellness_check_results_0", R.layout.fragment_wellness_check_results);
      sKeys.put("layout/fragment_wellness_check_scan_0", R.layout.fragment_wellness_check_scan);
      sKeys.put("layout/item_alert_coupon_0", R.layout.item_alert_coupon);
      sKeys.put("layout/item_country_quote_0", R.layout.item_country_quote);
      sKeys.put("layout/item_travel_age_0", R.layout.item_travel_age);
    }
  }
}
