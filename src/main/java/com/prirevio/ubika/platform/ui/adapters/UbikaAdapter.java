/*
 * Provides a base list adapter that inflates a new row for each position and keeps it in
 * contextView. Subclasses fill that row through short helpers that look views up by id in it.
 * Subclasses pick the layout per item in getLayout, fill the row in updateView and react to taps
 * in onClick. Failures while building a row are reported through the screen manager rather than
 * thrown. Item is a ready-made row model, and static helpers attach an adapter to a list or pager
 * or size a list to its content.
 */
package com.prirevio.ubika.platform.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.viewpager.widget.ViewPager;

import com.koushikdutta.ion.Ion;
import com.prirevio.ubika.platform.R;
import com.prirevio.ubika.platform.implementation.ScreenManagerUbika;

import java.util.Arrays;
import java.util.List;

public class UbikaAdapter<T> extends ArrayAdapter<T>  {

    /**
     * Row model for the default updateView: a non-zero string resource wins over text, and a
     * non-zero drawable wins over imageUrl, so 0 means unset.
     */
    public static class Item<T> {
        @StringRes  private int stringResId;
        @DrawableRes private int drawableId;
        private String text;
        private String imageUrl;
        public T tag;

        public Item(@StringRes int stringResId, @DrawableRes int drawableId) {
            this.stringResId = stringResId;
            this.drawableId = drawableId;
        }

        public Item(@DrawableRes int drawableId) {
            this.drawableId = drawableId;
        }

        public Item(String text, @DrawableRes int drawableId) {
            this.text = text;
            this.drawableId = drawableId;
        }

        public Item(@StringRes int stringResId, String imageUrl) {
            this.stringResId = stringResId;
            this.imageUrl = imageUrl;
        }

        public Item(String text, String imageUrl) {
            this.text       = text;
            this.imageUrl   = imageUrl;
        }

        public Item(String text) {
            this.text = text;
        }
    }

    public interface OnItemClickListener<T> {
        void onItemClick(T value);
    }

    protected final Context context;
    protected final LayoutInflater inflater;
    /**
     * Row being built; every view helper reads from it, so the helpers act on the right row only
     * while updateView runs, and otherwise on whichever row was inflated last.
     */
    protected View contextView;
    protected int layout;


    public UbikaAdapter(Context context, T[] items) {
        this(context, items, R.layout.ubika_adapter_item);
    }

    public UbikaAdapter(Context context, List<T> items) {
        this(context, items, R.layout.ubika_adapter_item);
    }

    /**
     * Arrays.asList yields a fixed-size list backed by the array, so ArrayAdapter add and remove
     * throw UnsupportedOperationException for adapters built this way.
     */
    public UbikaAdapter(Context context, T[] items, int layout) {
        this(context, Arrays.asList(items), layout);
    }

    public UbikaAdapter(Context context, List<T> items, int layout) {
        // Resource id 0 is passed because getView is overridden and inflates layouts itself.
        super(context, 0, items);
        this.context    = context;
        this.inflater   = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.layout     = layout;
    }

    protected View findViewById(int viewId) {
        return contextView.findViewById(viewId);
    }

    protected int getLayout(T item, ViewGroup vg) {
        return layout;
    }

    @NonNull
    @Override
    public View getView(final int position, View convertView, ViewGroup vg) {
        View itemView = null;
        try {

            final T item = getItem(position);
            // convertView is not reused: each call inflates a fresh row, and contextView points at
            // it before updateView so the helpers find its children.
            contextView  = itemView = inflater.inflate(getLayout(item, vg), vg, false);

            updateView(itemView, item);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UbikaAdapter.this.onClick(item);
                }
            });

        } catch (Exception e) {
            // On any failure the error is shown and an empty view stands in if no row was inflated.
            if (itemView == null) itemView = new View(context);
            showUnexpectedError(e);
        }
        return itemView;
    }

    protected void onClick(T value) {
        //do nothing
    }

    protected void setText(int viewId, CharSequence value) {
        TextView tv = (TextView) findViewById(viewId);
        tv.setText(value);
    }

    protected void setText(int viewId, int resId) {
        setText(viewId, context.getText(resId));
    }

    /**
     * Loads the URL asynchronously through Ion, using the view's current drawable as both
     * placeholder and error image and the view's current width as the resize width.
     */
    protected void setImage(int viewId, String imageUrl) {
        ImageView imageView = (ImageView) findViewById(viewId);

        Ion.with(imageView)
            .placeholder(imageView.getDrawable())
            .error(imageView.getDrawable())
            .resizeWidth(imageView.getWidth())
            .load(imageUrl);
    }

    protected void setImage(int viewId, int drawableId) {
        ImageView imageView = (ImageView) findViewById(viewId);
        imageView.setImageResource(drawableId);
    }


    protected void enableView(int viewId) {
        findViewById(viewId).setEnabled(true);
    }

    protected void disableView(int viewId) {
        findViewById(viewId).setEnabled(false);
    }

    protected void showView(int viewId) {
        findViewById(viewId).setVisibility(View.VISIBLE);
    }

    /**
     * INVISIBLE keeps the view's space in the layout, unlike hideView, which uses GONE.
     */
    protected void ghostView(int viewId) {
        findViewById(viewId).setVisibility(View.INVISIBLE);
    }

    protected void hideView(int viewId) {
        findViewById(viewId).setVisibility(View.GONE);
    }

    protected void updateView(View view, T item) {
    	//la clase base utiliza el toString para mostrar los datos
    	if(item instanceof Item) {
        	Item customItem = (Item)item;
        	if(customItem.stringResId > 0)
        		setText(R.id.text, customItem.stringResId);
        	else
        		if(customItem.text != null)
        			setText(R.id.text, customItem.text);
        	if(customItem.drawableId > 0)
        		setImage(R.id.image, customItem.drawableId);
        	else
        		if(customItem.imageUrl != null)
        			setImage(R.id.image, customItem.imageUrl);
    	} else
    		setText(R.id.text, item.toString());
    }

    public void showUnexpectedError(Exception e) {
        ScreenManagerUbika.getInstance().showUnexpectedError(e);
    }

    /**
     * A ViewPager gets the adapter wrapped in UbikaPagerAdapter; any other view group is left
     * unchanged.
     */
    public static void setAdapter(ViewGroup viewGroup, ArrayAdapter<?> adapter) {
        if(viewGroup instanceof AdapterView) {
            AdapterView adapterView = (AdapterView) viewGroup;
            adapterView.setAdapter(adapter);
        } else if(viewGroup instanceof ViewPager) {
            ViewPager viewPager = (ViewPager) viewGroup;
            viewPager.setAdapter(new UbikaPagerAdapter(adapter));
        }
    }

    public static void setAdapterViewHeightBasedOnChildren(AdapterView listView) {
        Adapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            // pre-condition
            return;
        }

        // Each child is measured with its width capped at the list's width and its height
        // unbounded, and the measured heights are summed.
        int heightSpec = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.AT_MOST);
        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(heightSpec, View.MeasureSpec.UNSPECIFIED);
            totalHeight += listItem.getMeasuredHeight();
        }

        // ListView adds one divider between each pair of rows: 3 rows of 100 with divider 2 give
        // 300 + 2 × 2 = 304; max keeps an empty adapter at 0.
        totalHeight = listView instanceof ListView ?
                totalHeight + (((ListView)listView).getDividerHeight() * Math.max(0, listAdapter.getCount() - 1)) :
                totalHeight;

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight;
        listView.setLayoutParams(params);
        listView.requestLayout();
    }
}
