/*
 * Shows a navigable tree of menu options in a list. At the top level the fixed root entries come
 * first, followed by the first-level dynamic options, and inside a branch a back row is followed
 * by that branch's children. The current position is a path of child indexes walked from the
 * menu's top-level options, and every change of that path rebuilds both the rows and the map from
 * each row object to its position. Clicks descend into branches, go back, open a web screen for
 * browser actions, or open a filter screen for root entries, and an optional listener hears about
 * each navigation.
 */
package com.prirevio.ubika.platform.ui.components.dynamicmenu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.prirevio.ubika.model.ClasificadorValor;
import com.prirevio.ubika.platform.R;
import com.prirevio.ubika.platform.implementation.ScreenManagerUbika;
import com.prirevio.ubika.platform.log.Log;
import com.prirevio.ubika.platform.ui.adapters.MainMenuAdapter;
import com.prirevio.ubika.platform.ui.adapters.UbikaAdapter;
import com.prirevio.ubika.platform.ui.components.dynamicmenu.model.DynamicMenu;
import com.prirevio.ubika.platform.ui.components.dynamicmenu.model.DynamicMenuOption;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DynamicMenuAdapter extends MainMenuAdapter {

    public static interface Listener {
        public void onNavigateTo(DynamicMenuOption option);
        public void onNavigateToRoot();
    }

    private DynamicMenu mDynMenu;
    private List mRootOptions;
    /**
     * Path of indexes into successive childs lists; empty means the top level, and [2, 0] means
     * the first child of the third top-level option.
     */
    private List<Integer> mNavigationState;
    /**
     * Row position of each object currently added, rebuilt by updateMenuState; used to spot the
     * back row at position 0 and to ignore clicks on unknown tags.
     */
    private Map<Object, Integer> mItemIndexes;
    private Listener mListener;

    public DynamicMenuAdapter(Context context, DynamicMenu dynMenu) {
        this(context, dynMenu, new ArrayList());
    }

    public DynamicMenuAdapter(Context context, DynamicMenu dynMenu, List defaultMenu) {
        super(context, new ArrayList());
        mItemIndexes = new HashMap<Object, Integer>();
        mDynMenu = dynMenu;
        prepareRootOptions(defaultMenu);
        mNavigationState = new ArrayList<Integer>();
        updateMenuState();
    }

    private void addDynamicOptions(List<DynamicMenuOption> options) {
        for (DynamicMenuOption opt : options) {
            Item item = new UbikaAdapter.Item(opt.text, opt.icon);
            item.tag = opt;
            add(item);
            // Positions continue after the rows added before: with three root entries, the first
            // dynamic option gets 3.
            mItemIndexes.put(item, mItemIndexes.size());
        }
    }

    private int findOptionIndex(DynamicMenuOption option) {
        int i = 0;
        for (DynamicMenuOption opt : getCurrentOptions()) {
            // Identity comparison, so only that very option object from the current level matches;
            // its position there becomes the next path step.
            if (opt == option) {
                return i;
            }

            ++i;
        }

        return -1;
    }

    private DynamicMenuOption getCurrentOption() {
        List<DynamicMenuOption> opts = mDynMenu.options;
        DynamicMenuOption result = null;

        // Follows the path to its last option; with an empty path the loop does not run and null
        // is returned, which navigateBack reads as being back at the top.
        for (Integer idx : mNavigationState) {
            result = opts.get(idx.intValue());
            opts = result.childs;
        }
        return result;
    }

    private List<DynamicMenuOption> getCurrentOptions() {
        List<DynamicMenuOption> opts = mDynMenu.options;
        for (Integer idx : mNavigationState) {
            opts = opts.get(idx.intValue()).childs;
        }
        return opts;
    }

    private int getItemIndex(Object item) {
        if (!mItemIndexes.containsKey(item)) {
            return -1;
        }

        return mItemIndexes.get(item).intValue();
    }

    private void navigateTo(DynamicMenuOption option) {
        int index = findOptionIndex(option);
        if (index == -1) {
            return;
        }

        mNavigationState.add(Integer.valueOf(index));
        if (mListener != null) {
            // Listener failures are logged rather than thrown, so the rows are still rebuilt for
            // the new path.
            try {
                mListener.onNavigateTo(option);
            } catch (Exception exception) {
                Log.e(exception.toString());
            }
        }

        updateMenuState();
    }

    private void prepareRootOptions(List defaultOpts) {
        mRootOptions = new ArrayList();
        // Every element is cast to ClasificadorValor, so the list may hold only that type; entries
        // with ID 101 or 102 are left out.
        Iterator it = new ArrayList(defaultOpts).iterator();
        while (it.hasNext()) {
            ClasificadorValor clasificadorValor = (ClasificadorValor) it.next();
            if (clasificadorValor.getId() != 101 && clasificadorValor.getId() != 102) {
                mRootOptions.add(clasificadorValor);
            }
        }
    }

    private void updateMenuState() {
        clear();
        mItemIndexes.clear();
        if (mNavigationState.size() == 0) {
            for (Object rootOption : mRootOptions) {
                add(rootOption);
                mItemIndexes.put(rootOption, mItemIndexes.size());
            }
        } else {
            String label = getContext().getResources().getString(R.string.main_dynamic_menu_back);
            Item item = new UbikaAdapter.Item(label);
            add(item);
            mItemIndexes.put(item, mItemIndexes.size());
        }

        List<DynamicMenuOption> options = getCurrentOptions();
        addDynamicOptions(options);
        notifyDataSetChanged();
    }

    @Override
    protected int getLayout(Object obj, ViewGroup parent) {
        return R.layout.main_dynamic_menu_item;
    }

    public boolean isAtRoot() {
        return mNavigationState.size() == 0;
    }

    public void navigateBack() {
        if (mNavigationState.size() == 0) {
            return;
        }

        // The last path step is dropped before getCurrentOption runs, so the listener is told
        // about the parent level, not the one being left.
        mNavigationState.remove(mNavigationState.size() - 1);
        if (mListener != null) {
            try {
                DynamicMenuOption opt = getCurrentOption();
                if (opt == null) {
                    mListener.onNavigateToRoot();
                } else {
                    mListener.onNavigateTo(opt);
                }
            } catch (Exception exception) {
                Log.e(exception.toString());
            }
        }
        updateMenuState();
    }

    @Override
    public void onClick(Object tag) {
        int index = getItemIndex(tag);
        if (index == -1) {
            return;
        }

        ScreenManagerUbika screenManager = ScreenManagerUbika.getInstance();

        // Dynamic options are checked first: an option with children always navigates, even if it
        // also has an action, and otherwise only the OpenInternalBrowser action type does anything
        // while other types are just logged.
        if ((tag instanceof Item) && ((Item) tag).tag instanceof DynamicMenuOption) {
            DynamicMenuOption option = (DynamicMenuOption) ((Item) tag).tag;
            if (option.childs != null) {
                navigateTo(option);
                return;
            }

            if (option.action == null) {
                return;
            }

            Log.d("Menu Action" + option.action.type);
            if (option.action.type.equals("OpenInternalBrowser")) {
                screenManager.goToWebScreen(option.action.url, null, null, option.action.header);
            }

            return;
        }

        // Inside a branch, position 0 is the back row.
        if (mNavigationState.size() > 0 && index == 0) {
            navigateBack();
            return;
        }

        if (tag instanceof ClasificadorValor) {
            screenManager.goToFilterScreen((ClasificadorValor) tag);
        }
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    @Override
    protected void updateView(View view, Object data) {
        super.updateView(view, data);

        View arrowLeft = view.findViewById(R.id.arrow_left);
        View image = view.findViewById(R.id.image);
        View arrowRight = view.findViewById(R.id.arrow_right);

        // Only the first row gets arrow styling: at the top level it shows its image and a right
        // arrow, and inside a branch it shows the left arrow that marks the back row.
        if (arrowLeft != null && arrowRight != null && mItemIndexes.get(data).intValue() == 0) {
            if (mNavigationState.size() == 0) {
                arrowLeft.setVisibility(View.INVISIBLE);
                image.setVisibility(View.VISIBLE);
                arrowRight.setVisibility(View.VISIBLE);
            } else {
                arrowLeft.setVisibility(View.VISIBLE);
                image.setVisibility(View.INVISIBLE);
                arrowRight.setVisibility(View.INVISIBLE);
            }
        }
    }
}
