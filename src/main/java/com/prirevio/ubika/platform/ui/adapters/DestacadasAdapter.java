/*
 * Shows featured promotions either as pages of a ViewPager or as list rows, filling itself from
 * PromocionListener results and running each promotion's action on click. When a result is empty,
 * a default promotion is shown instead; it is built from a string resource and a configuration
 * URL. The optional tab indicator is hidden when that default is the only item. In a pager, each
 * bound page gets an image callback that resizes the pager to the height of the page whose image
 * just loaded.
 */
package com.prirevio.ubika.platform.ui.adapters;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;
import com.prirevio.ubika.business.Session;
import com.prirevio.ubika.core.services.ClasificadoresService;
import com.prirevio.ubika.listeners.PromocionListener;
import com.prirevio.ubika.logic.ConfigurationManager;
import com.prirevio.ubika.model.ClasificadorValor;
import com.prirevio.ubika.model.Promocion;
import com.prirevio.ubika.platform.R;
import com.prirevio.ubika.platform.action.Action;
import com.prirevio.ubika.platform.action.ActionManagerUbika;
import com.prirevio.ubika.platform.analytics.AnalyticsUbika;
import com.prirevio.ubika.platform.implementation.ScreenManagerUbika;

import java.util.List;
import java.util.Vector;

public class DestacadasAdapter extends UbikaAdapter<Promocion>
        implements PromocionListener {

    /**
     * Replaced on every pager getView and then attached by updateView, so it targets the page
     * being bound. For non-pager parents it keeps whatever was set last, starting as null.
     */
    protected FutureCallback<ImageView> imageLoadedCallback;
    /**
     * Built once per adapter, and enableIndicator compares items against this exact instance.
     */
    protected Promocion destacadaDefault;

    // constructors //////////////////////////////////////////////////////////

    public DestacadasAdapter(Context context) {
        this(context, new Vector<Promocion>());
    }

    public DestacadasAdapter(Context context, List<Promocion> items) {
        super(context, items);
        this.destacadaDefault = this.getDestacadaDefault();
    }

    // private methods ///////////////////////////////////////////////////////

    private Promocion getDestacadaDefault() {
        Promocion result = new Promocion();
        // The id comes from a string resource parsed as an integer, so a non-numeric resource
        // value makes construction throw NumberFormatException.
        result.setId(Integer.parseInt(this.context
                .getString(R.string.main_destacados_default_cv)));
        result.setDestaqueImg(ConfigurationManager.getInstance().getValue(
                "MainScreen.Destacada.Url"));
        return result;
    }

    // protected methods /////////////////////////////////////////////////////

    protected void createImageLoadedCallback(final int position,
                                             final ViewGroup parent) {
        this.imageLoadedCallback = new FutureCallback<ImageView>() {
            @Override
            public void onCompleted(Exception e, ImageView result) {
                if (e != null) return;
                // The page is the pager child that holds the loaded image; nothing is done if the
                // image is no longer inside the pager.
                View view = result;
                while (view != null && view.getParent() != parent)
                    view = view.getParent() instanceof View ? (View) view.getParent() : null;
                if (view == null) return;
                // Width is capped at the pager's width and height is left unconstrained, so the
                // measured height is the page's natural height. That height then becomes the
                // pager's fixed height; for example, a 480-pixel-tall page sets the pager to 480.
                view.measure(View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.AT_MOST), View.MeasureSpec.UNSPECIFIED);
                ViewGroup.LayoutParams params = parent.getLayoutParams();
                params.height = view.getMeasuredHeight();
                parent.setLayoutParams(params);
            }
        };
    }

    @Override
    protected int getLayout(Promocion promocion, ViewGroup vg) {
        // Pages and list rows use different layouts, chosen by whether the parent is a ViewPager.
        if (vg instanceof ViewPager)
            return R.layout.main_destacados_item_pager;
        else
            return R.layout.main_destacados_item;
    }

    public void enableIndicator(ViewPager pager, final TabLayout tabLayout) {
        UbikaPagerAdapter.setPagerIndicator(pager, tabLayout);
        this.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                // The comparison is by identity, so only the placeholder instance counts, not a
                // server promotion with equal fields.
                if (DestacadasAdapter.this.getCount() == 1
                        && DestacadasAdapter.this.getItem(0) == DestacadasAdapter.this.destacadaDefault) {
                    tabLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onClick(Promocion promocion) {
        // A non-empty description2 is treated as an action string with source DESTACADA. Otherwise
        // the first principal classifier becomes active and the place details screen opens, which
        // expects at least one principal classifier to exist.
        if (!TextUtils.isEmpty(promocion.getDescription2())) {
            Action action = new Action(promocion.getDescription2(), "DESTACADA");
            ActionManagerUbika.getInstance().execute(action);
        } else {
            ClasificadoresService clasificadoresService = new ClasificadoresService();
            List<ClasificadorValor> clasificadores = clasificadoresService.getClasificadoresPrincipales();
            Session.getInstance().setClasificadorActivo(clasificadores.get(0));
            ScreenManagerUbika.getInstance().goToPlaceDetailsScreen(promocion, null);
        }
        // Recorded in both branches, after the action or navigation has been started.
        AnalyticsUbika.getInstance().hitFeatured(promocion, "PRINCIPAL");
    }

    @Override
    public void onFailed(String message) {
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh callback is created for each pager page before delegating to the base view
        // building.
        if (parent instanceof ViewPager)
            this.createImageLoadedCallback(position, parent);
        return super.getView(position, convertView, parent);
    }

    @Override
    protected void updateView(View view, final Promocion promocion) {
        this.setText(R.id.text, promocion.getName());

        // The current drawable serves as both placeholder and error image, so a failed load keeps
        // the view's previous picture.
        final ImageView image = (ImageView) this.findViewById(R.id.image);
        ((Builders.IV.F) ((Builders.IV.F) Ion.with(image).placeholder(image.getDrawable())).error(image.getDrawable()))
                .load(promocion.getDestaqueImg())
                .setCallback(this.imageLoadedCallback);
    }

    @Override
    public void onSuccess(int page, final Vector items, boolean hasMoreItems) {
        // Results may arrive off the main thread, so the adapter is changed only inside the posted
        // runnable.
        Handler handler = new Handler(this.context.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                // An empty result shows the default promotion alone; for example, zero promotions
                // leave one item, the placeholder the indicator observer looks for. The passed
                // vector itself is modified.
                if (items.isEmpty() && DestacadasAdapter.this.destacadaDefault != null) {
                    items.add(DestacadasAdapter.this.destacadaDefault);
                }
                // Each success replaces the whole list. page and hasMoreItems are not used, so
                // results are never appended.
                DestacadasAdapter.this.clear();
                for (Object object : items) {
                    Promocion destacada = (Promocion) object;
                    DestacadasAdapter.this.add(destacada);
                }
            }
        });
    }
}
