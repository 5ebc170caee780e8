/*
 * Shows the rows of an ArrayAdapter as ViewPager pages, each page being the view the adapter
 * builds for that position, and passes the adapter's data changes on to the pager.
 * setPagerIndicator links a TabLayout to a pager so that the tabs mirror the page count.
 */
package com.prirevio.ubika.platform.ui.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.prirevio.ubika.platform.R;

public class UbikaPagerAdapter<T> extends PagerAdapter {


    /**
     * Call this before the adapter is set, since only adapters set afterwards get the observer;
     * tabs are rebuilt, one per page, only when that adapter reports a data change.
     */
    public static void setPagerIndicator(final ViewPager viewPager, final TabLayout tabLayout) {
        final DataSetObserver dataSetObserver = new DataSetObserver() {
            @Override
            public void onChanged() {
                tabLayout.removeAllTabs();
                PagerAdapter pagerAdapter = viewPager.getAdapter();
                for(int i = 0; i < pagerAdapter.getCount(); i++)
                    tabLayout.addTab(tabLayout.newTab().setIcon(R.drawable.pager_indicator_selector));
                viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

                tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
            }
        };

        viewPager.addOnAdapterChangeListener(new ViewPager.OnAdapterChangeListener() {
            @Override
            public void onAdapterChanged(@NonNull ViewPager viewPager, @Nullable PagerAdapter oldAdapter, @Nullable PagerAdapter newAdapter) {
                if(newAdapter == null)
                    return;
                newAdapter.registerDataSetObserver(dataSetObserver);
            }
        });
    }

    protected ArrayAdapter<T> adapter;
    protected DataSetObserver observer;

    public UbikaPagerAdapter(ArrayAdapter<T> adapter) {
        super();
        this.adapter = adapter;
        // Every change in the wrapped adapter becomes a pager refresh, which in turn reaches any
        // observer registered by setPagerIndicator.
        this.adapter.registerDataSetObserver(observer = new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object view) {
        container.removeView((View) view);
    }

    @Override
    public int getCount() {
        return adapter.getCount();
    }

    public T getItem(int position) {
        return adapter.getItem(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // With a null convertView the adapter builds a new view; that view is itself the page key,
        // matched by identity in isViewFromObject and removed in destroyItem.
        View view = adapter.getView(position, null, container);
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }



}
