/*
 * Serves as the base for the expense screens. It inflates one shared layout and plugs in the
 * subclass's adapter, empty message and header. The subclass's loadExpenseTotals fills a map
 * through accumulateTotals and then calls showTotals. The adapter reports long-clicks, which go to
 * showContextMenu, and an empty state, which swaps the list for the empty view. Amounts are added
 * as whole cents per currency symbol and shown back with two decimals.
 */
package com.prirevio.universalassistance.ui.fragments;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.prirevio.universalassistance.R;
import com.prirevio.universalassistance.adapter.AdministradorGastosAdapter;
import com.prirevio.universalassistance.dto.Monto;
import com.prirevio.universalassistance.ui.dialog.CustomDialogFragment;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Map;

/**
 * Base of the expense screens: one shared layout with the list of the subclass's adapter, the
 * totals per currency under it, an empty view with the subclass's message, and a delete button that
 * subclasses show. Totals are summed in cents, keyed by currency symbol.
 */
public abstract class BaseAdministradorGastosFragment extends BaseFragment implements
        CustomDialogFragment.CustomDialogListener, AdministradorGastosAdapter.AdministradorGastosListener {

    private ListView listView;
    private View emptyView;
    private Button deleteButton;
    private LinearLayout totalsContainer;

    /**
     * May be null. onCreateView then leaves the list unset and skips the totals, but updateView
     * always calls it.
     */
    public abstract AdministradorGastosAdapter getAdapter();

    /** Shown when the list is empty; none by default. */
    public String getEmptyViewMessage() {
        return null;
    }

    /** Reads the totals of the screen's expenses and passes them to showTotals; none by default. */
    public void loadExpenseTotals() {
    }

    /** Text over the list; none by default. */
    public String getHeaderText() {
        return null;
    }

    /**
     * updateCount comes before the redraw, so the adapter's count is current when the list asks
     * for it.
     */
    public void updateView() {
        getAdapter().updateCount();
        getAdapter().notifyDataSetChanged();
    }

    public void showContextMenu(View anchor) {
    }

    public void addDefaultExpenses() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onCreateOptionsMenu below to be called at all.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_administrador_gastos, container, false);
        listView = view.findViewById(R.id.administrador_gastos_recyclerview);
        emptyView = view.findViewById(R.id.administrador_gastos_empty_view);
        deleteButton = view.findViewById(R.id.administrador_gastos_item_delete_button);
        totalsContainer = view.findViewById(R.id.administrador_gastos_totales_recyclerview);
        ((TextView) view.findViewById(R.id.administrador_gastos_empty_text)).setText(getEmptyViewMessage());
        view.findViewById(R.id.administrador_gastos_default_button).setOnClickListener(v -> addDefaultExpenses());
        String header = getHeaderText();
        if (header != null) {
            ((TextView) view.findViewById(R.id.administrador_gastos_totales_label)).setText(header);
        }
        AdministradorGastosAdapter adapter = getAdapter();
        if (adapter != null) {
            // The listener has to be set before items are shown, so that long-click and empty
            // events reach this fragment.
            adapter.setListener(this);
            listView.setAdapter(adapter);
            adapter.updateCount();
            // Totals load only when there is an adapter. Without one, the totals area stays empty.
            loadExpenseTotals();
        }
        return view;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // Only inflates the add menu. Item handling is left to the subclasses.
        inflater.inflate(R.menu.add, menu);
    }

    @Override
    public void onItemLongClick(View item) {
        showContextMenu(item);
    }

    @Override
    public void onEmpty() {
        // Only hides the list. Nothing here shows it again, so a subclass has to restore
        // visibility after adding items.
        listView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    /** Adds each amount of the list to the total of its currency. */
    protected void accumulateTotals(Map<String, Long> totals, ArrayList<Monto> montos) {
        if (montos == null) {
            return;
        }
        for (Monto monto : montos) {
            String symbol = monto.moneda.getSymbol();
            // Converts to cents by shifting two places, and longValue drops further digits. For
            // example, 12.345 becomes 1234.5, which is stored as 1234.
            long cents = monto.monto.movePointRight(2).longValue();
            Long total = totals.get(symbol);
            // The first amount of a symbol starts its total, and later ones add to it. Symbols
            // that are equal strings share one total.
            totals.put(symbol, total == null ? cents : total + cents);
        }
    }

    /** One line per currency, "symbol amount", under the list. */
    protected void showTotals(Map<String, Long> totals) {
        // Clears the old lines so that a reload does not repeat them.
        totalsContainer.removeAllViews();
        for (Map.Entry<String, Long> total : totals.entrySet()) {
            TextView amountView = new TextView(getContext());
            amountView.setGravity(Gravity.END);
            amountView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            amountView.setTextColor(getResources().getColor(R.color.administrador_gastos_items_totales));
            // Turns cents back into two decimals. For example, the symbol "$" with 1234 shows as
            // "$ 12.34".
            amountView.setText(total.getKey() + " " + BigDecimal.valueOf(total.getValue(), 2));
            totalsContainer.addView(amountView);
        }
    }

    public ListView getListView() {
        return listView;
    }

    public View getEmptyView() {
        return emptyView;
    }

    public Button getDeleteButton() {
        return deleteButton;
    }
}
