/*
 * Shows highlighted promotions as swipeable pages, with arrow buttons that wrap around at both
 * ends. onCreate opens an empty progress dialog, and onCreateView requests the promotions from
 * NovedadesController with this fragment as the callback. onSuccess builds one
 * NovedadesItemFragment per promotion, then on the main thread dismisses the dialog, installs the
 * pager adapter and jumps to the page given by the IdNovedad argument. onClick works on the items
 * and pager set up by that callback.
 */
package com.prirevio.universalassistance.ui.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.prirevio.ubika.listeners.PromocionListener;
import com.prirevio.ubika.model.Promocion;
import com.prirevio.ubika.platform.analytics.AnalyticsUbika;
import com.prirevio.universalassistance.R;
import com.prirevio.universalassistance.controller.NovedadesController;

import java.util.ArrayList;
import java.util.Vector;

public class NovedadesFragment extends BaseFragment implements
        PromocionListener, View.OnClickListener {

    /**
     * Never assigned in this class, only cleared in onDetach.
     */
    private OnNovedadesFragmentInteractionListener listener;

    private NovedadesController controller;

    private ProgressDialog progressDialog;

    private PagerAdapter pagerAdapter;

    private ViewPager pager;

    private ArrayList items;
    /**
     * Factory method to create a new instance of this fragment.
     *
     * @return A new instance of fragment NovedadesFragment.
     */
    public static NovedadesFragment newInstance() {
        NovedadesFragment fragment = new NovedadesFragment();
        return fragment;
    }

    public NovedadesFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Shown before the view exists and dismissed by whichever callback, onSuccess or onFailed,
        // answers the request.
        progressDialog = ProgressDialog.show(getActivity(), "", "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_novedades, container, false);

        pager = (ViewPager) view.findViewById(R.id.novedades_destacados_items);
        View leftArrow = view.findViewById(R.id.novedades_arrow_left);
        View rigthArrow = view.findViewById(R.id.novedades_arrow_rigth);

        leftArrow.setOnClickListener(this);
        rigthArrow.setOnClickListener(this);

        controller = new NovedadesController();
        String idioma = getString(R.string.novedades_clasificador_idioma);
        String[] ids = {idioma};
        String keys = "valor";
        // Passes 0 as the requested id, the language classifier as the only id, "valor" as the
        // only key, and this fragment as the listener.
        controller.getPromocionesDestacadas(0, ids, new String[]{keys}, this);

        AnalyticsUbika.getInstance().hitScreen("CUSTOM", "Did you know?");

        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public int title() {
        return R.string.title_actionbar_novedades;
    }

    @Override
    public void onSuccess(int requestedId, Vector promociones, boolean isDemo) {
        // Only a non-empty demo result builds pages; any other result only dismisses the spinner.
        if (promociones != null && promociones.size() != 0 && isDemo){

            Bundle bundle = getArguments();

            // Defaults to -1 when no IdNovedad argument is given. Unless some promotion has that
            // id, page 0 is shown.
            int id = -1;
            if (bundle != null && bundle.containsKey("IdNovedad")){
                id = bundle.getInt("IdNovedad");
            }

            Promocion promo;
            int size = promociones.size();
            items = new ArrayList<>();
            int pageNro = 0;
            for (int i=0; i<size; i++){
                promo = (Promocion) promociones.get(i);
                // If several promotions match, the last one wins. Example: IdNovedad 7 with
                // promotion 7 at index 3 opens page 3.
                if (promo.getId() == id){
                    pageNro = i;
                }
                NovedadesItemFragment nif = NovedadesItemFragment.newInstance(promo);
                items.add(nif);
            }

            {
                final int nro = pageNro;
                // The dialog and pager are views and must be changed on the main thread.
                // runOnUiThread posts the work there, or runs it at once when already on it.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                        progressDialog = null;
                        pagerAdapter = new ScreenSlidePagerAdapter(getChildFragmentManager(), items);
                        pager.setAdapter(pagerAdapter);
                        pager.setCurrentItem(nro);
                    }
                });
            }

        } else {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The null check allows for the dialog having been cleared already.
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                        progressDialog = null;
                    }
                }
            });
        }
    }

    @Override
    public void onFailed(String errorMensaje) {
        // Dismisses the spinner and shows the controller's error text as a toast.
        progressDialog.dismiss();
        toastMessageError(errorMensaje);
    }

    @Override
    public boolean hideNavigavtionDrawer() {
        return false;
    }

    public interface OnNovedadesFragmentInteractionListener {

    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // The arrows do nothing until pages have been built.
        if (items == null || items.size() == 0) {
            return;
        }
        if (viewId == R.id.novedades_arrow_left) {
            // Example: with 5 pages, left on page 0 goes to page 4, and right on page 4 goes back
            // to page 0.
            if (pager.getCurrentItem() == 0){
                pager.setCurrentItem(items.size()-1);
            }else{
                pager.setCurrentItem(pager.getCurrentItem()-1);
            }
        } else if (viewId == R.id.novedades_arrow_rigth) {
            if (pager.getCurrentItem() == items.size()-1){
                pager.setCurrentItem(0);
            }else{
                pager.setCurrentItem(pager.getCurrentItem() + 1);
            }
        }
    }

    /**
     * Serves the prebuilt page fragments, sharing the same list as items.
     * FragmentStatePagerAdapter keeps only the saved state of pages that leave the screen, not the
     * fragments themselves.
     */
    private class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {

        private ArrayList fragments;

        public ScreenSlidePagerAdapter(FragmentManager fm, ArrayList<NovedadesItemFragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return (Fragment) fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

    }
}
