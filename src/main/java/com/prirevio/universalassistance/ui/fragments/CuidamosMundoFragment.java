/*
 * Shows a swipeable carousel of the images listed in the cuidemos_mundo_images array resource,
 * with a row of round indicator dots beneath it. onCreateView builds one dot and one
 * CuidamosMundoItemFragment per image, then hands the fragment list to a FragmentStatePagerAdapter
 * backed by the child fragment manager. Page swipes and dot taps both go through selectIndicator,
 * which turns the previously selected dot gray and the new one white. Dots are found by view id,
 * and each dot's id equals its page index.
 */
package com.prirevio.universalassistance.ui.fragments;

import android.app.Activity;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.prirevio.ubika.platform.analytics.AnalyticsUbika;
import com.prirevio.universalassistance.R;

import java.util.ArrayList;

public class CuidamosMundoFragment extends BaseFragment implements View.OnClickListener {

    private OnFragmentInteractionListener mListener;
    /**
     * The {@link ViewPager} that will host the section contents.
     */
    private ViewPager mCareWordPager;
    /**
     * The adapter that will provide fragments for each of the sections.
     */
    private CuidemosMundoStateAdapter mCareWordAdapter;
    /**
     * Fragments array
     */
    private ArrayList fragments;
    /**
     * indicators ImageView's position layout
     */
    private LinearLayout indicatorsCarewordLayout;
    /**
     * int for save last selected indicator image view
     */
    private int indSellected = 0;

    /**
     * Passes each array entry's drawable resource id to a new item fragment, with 0 as the default
     * for an entry that is not a resource. This must run before the adapter is created, because
     * getCount reads fragments.size().
     */
    private void loadFragments(TypedArray ImagesVector) {
        int size = ImagesVector.length();
        fragments = new ArrayList(size);

        for (int i = 0; i < size; i++) {
            CuidamosMundoItemFragment cuidamosMundoItemFragment = CuidamosMundoItemFragment.newInstance(ImagesVector.getResourceId(i, 0));
            fragments.add(cuidamosMundoItemFragment);
        }
    }

    /**
     * Each dot is 40x40 pixels with equal weight, so the dots share the row's width. Its id and
     * tag are both set to the loop index, which lets onPageSelected find a dot by page number and
     * lets onClick turn a dot back into a page number.
     */
    private void addIndicators(final LinearLayout layout, int size) {

        for (int i = 0; i < size; i++) {
            ImageView imgV = new ImageView(getActivity());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(40, 40);
            params.weight = 1.0f;
            imgV.setLayoutParams(params);
            // Only dot 0 starts white, which matches the initial indSellected of 0 and the pager's
            // first page.
            if (i == 0) {
                imgV.setImageResource(R.drawable.ic_circle_white);
            } else {
                imgV.setImageResource(R.drawable.ic_circle_gray);
                imgV.setColorFilter(null);
                imgV.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
            }
            imgV.setOnClickListener(this);
            imgV.setId(i);
            imgV.setTag(i);
            layout.addView(imgV);
        }
    }

    public static CuidamosMundoFragment newInstance() {
        CuidamosMundoFragment fragment = new CuidamosMundoFragment();
        return fragment;
    }

    public CuidamosMundoFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int title() {
        return R.string.title_actionbar_cuidamos_mundo;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater
                .inflate(R.layout.fragment_cuidamos_mundo, container, false);

        mCareWordPager = (ViewPager) v.findViewById(R.id.cuidamos_mundo_viewpager);

        indicatorsCarewordLayout = (LinearLayout) v.findViewById(R.id.cuidamos_mundo_linearlayout_container);

        Resources res = getActivity().getResources();
        // The number of entries in this resource array sets both the number of dots and the number
        // of pages, so the two always line up.
        TypedArray ImagesVector = res.obtainTypedArray(R.array.cuidemos_mundo_images);

        addIndicators(indicatorsCarewordLayout, ImagesVector.length());

        /**
         * Fragments container init
         */
        loadFragments(ImagesVector);

        /**
         * Create the adapter that will return a fragment
         * for each of the primary sections of the activity.
         */
        mCareWordAdapter = new CuidemosMundoStateAdapter(getChildFragmentManager());

        /**
         * Set up the ViewPager with the sections adapter.
         */
        mCareWordPager.setAdapter(mCareWordAdapter);

        mCareWordPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageSelected(int i) {
                // Searching by id inside the indicator layout only maps page i to the dot created
                // with id i.
                ImageView iv = (ImageView) indicatorsCarewordLayout.findViewById(i);
                selectIndicator(iv);
            }

            public void onPageScrollStateChanged(int i) {
            }

            public void onPageScrolled(int i, float v, int i2) {
            }
        });

        // Records an analytics screen hit each time the view is created, not only the first time.
        AnalyticsUbika.getInstance().hitScreen("CUSTOM", "Caring for your world");

        return v;
    }

    @Override
    public boolean hideNavigavtionDrawer() {
        return false;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Grays the previously stored dot, then stores the id of the new dot and makes it white.
     * Tapping the dot that is already selected grays it and then whitens it again, leaving it
     * selected.
     */
    private void selectIndicator(ImageView v) {

        //unselect last indicator
        if (indSellected != -1) {
            ImageView iv = (ImageView) indicatorsCarewordLayout.findViewById(indSellected);
            iv.setImageResource(R.drawable.ic_circle_gray);
        }

        //select new indicator into ImageView
        indSellected = v.getId();

        v.setImageResource(R.drawable.ic_circle_white);
    }

    @Override
    public void onClick(View v) {
        // The dot is updated before the pager moves. When the page actually changes,
        // setCurrentItem also fires onPageSelected, which selects the same dot a second time.
        selectIndicator((ImageView) v);
        mCareWordPager.setCurrentItem((Integer) v.getTag());
    }

    /**
     * The page fragments are created up front. When this adapter asks for a page again after
     * dropping its state, getItem returns the same instance from the list.
     */
    private class CuidemosMundoStateAdapter extends FragmentStatePagerAdapter {

        public CuidemosMundoStateAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            // The cast is needed because fragments is a raw ArrayList.
            return (Fragment) fragments.get(i);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    public interface OnFragmentInteractionListener {
    }
}
