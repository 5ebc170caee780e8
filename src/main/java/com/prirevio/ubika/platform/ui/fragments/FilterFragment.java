/*
 * Builds a search filter made of a text query, an optional my-location check and a tree of
 * classifiers, then hands the choices to FilterController to open a place list. prepareFragment
 * creates the controller, reads the main classifier value from the arguments or the activity
 * intent, and restores the selected and partly selected tree nodes saved by onSaveInstanceState.
 * createFragment then builds the search box, the location row and the tree, all of which need that
 * controller. Tree selections survive recreation as lists of ModelNodeParcelable.
 */
package com.prirevio.ubika.platform.ui.fragments;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.prirevio.ubika.business.Session;
import com.prirevio.ubika.controllers.FilterController;
import com.prirevio.ubika.model.Clasificador;
import com.prirevio.ubika.model.ClasificadorValor;
import com.prirevio.ubika.model.OrderBy;
import com.prirevio.ubika.platform.R;
import com.prirevio.ubika.platform.parcelables.ClasificadorParcelable;
import com.prirevio.ubika.platform.parcelables.ClasificadorValorParcelable;
import com.prirevio.ubika.platform.parcelables.ModelNodeParcelable;
import com.prirevio.ubika.platform.ui.adapters.ClasificadoresTreeAdapter;
import com.prirevio.ubika.platform.ui.components.treeview.TreeView;
import com.prirevio.ubika.util.location.Position;
import com.prirevio.util.ui.tree.ModelNode;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

public class FilterFragment extends UbikaFragment {
    public static final String NEW_SEARCH = "newSearch";
    public static final String CLASIFICADOR_VALOR_SELECTED = "clasificadorValorSelected";
    /**
     * Can stay null when neither the arguments nor the intent hold it, and is then passed on to
     * the controller as null.
     */
    protected ClasificadorValorParcelable clasificadorPpal;
    protected FilterController controller;
    protected EditText buscar_txt;
    protected TreeView treeView;
    /**
     * Stays 0 unless the place_list_group_by_promo resource is true.
     */
    protected int groupByDefault;
    protected CheckBox miUbicacionChk;
    protected View miUbicacionLabel;
    protected Position lastPosition;
    /**
     * Selections fed into the next tree adapter; prepareFragment replaces them with restored lists
     * and clearScreen empties them.
     */
    protected ArrayList<ModelNodeParcelable> selectedParcelables;
    protected ArrayList<ModelNodeParcelable> partiallyParcelables;
    protected ClasificadoresTreeAdapter treeAdapter;

    /**
     * Starts with empty lists so createTree works on a first launch with no saved state.
     */
    public FilterFragment() {
        partiallyParcelables = new ArrayList<ModelNodeParcelable>();
        selectedParcelables = new ArrayList<ModelNodeParcelable>();
    }

    private void getExtras() {
        // Arguments take priority; the activity intent is read only when no arguments were set.
        Bundle b = getArguments();
        if (b == null) {
            b = getActivity().getIntent().getExtras();
        }
        if (b != null) {
            clasificadorPpal = (ClasificadorValorParcelable) b.get(CLASIFICADOR_VALOR_SELECTED);
        }
    }

    /**
     * Fresh empty lists make the rebuilt adapter start with nothing checked.
     */
    protected void clearScreen() {
        selectedParcelables = new ArrayList<ModelNodeParcelable>();
        partiallyParcelables = new ArrayList<ModelNodeParcelable>();
        buscar_txt.setText("");
        createTree();
    }

    @Override
    protected void createFragment() {
        super.createFragment();

        createSearch();
        createMyLocation();
        createTree();
    }

    protected void createMyLocation() {
        miUbicacionLabel = findViewById(R.id.filter_my_location_text);
        miUbicacionChk = (CheckBox) findViewById(R.id.filter_my_location_check);

        lastPosition = Session.getInstance().getGeoLocation().getCombinedLocation();

        // With no known position the row is hidden, and onClickBuscar then ignores the check box
        // because isShown is false.
        if (Position.isEmpty(lastPosition)) {
            hideView(R.id.filter_my_location);
        } else {
            showView(R.id.filter_my_location);
            boolean mcon = controller.getMyLocationDefaultTrue(false);
            miUbicacionChk.setChecked(mcon);
        }
    }

    protected void createSearch() {
        buscar_txt = (EditText) findViewById(R.id.filter_search_field);
        buscar_txt.setHint(controller.getSearchHint(clasificadorPpal, "Buscar"));
        buscar_txt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs the search and consumes the event; other
                // actions return false and get default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onClickBuscar(v);
                    return true;
                }
                return false;
            }
        });
    }

    protected void createTree() {
        treeView = (TreeView) findViewById(R.id.treeview);
        treeAdapter = getFilterTreeAdapter();
        treeView.setAdapter(treeAdapter);

        treeAdapter.notifyDataSetChanged();
    }

    protected ClasificadoresTreeAdapter getFilterTreeAdapter() {
        // The saved lists are copied into sets of ModelNode for the adapter's selected and partly
        // selected state.
        return new ClasificadoresTreeAdapter(getActivity(),
                controller.getTreeModel(clasificadorPpal), new HashSet<ModelNode>(
                selectedParcelables), new HashSet<ModelNode>(partiallyParcelables));
    }

    @Override
    protected int getLayout() {
        return R.layout.filter_fragment;
    }

    /**
     * ClasificadorValor is tested first, so data of both types gets ClasificadorValorParcelable;
     * null or any other type gives null.
     */
    public Class<?> getModelClassType(Object data) {
        if (data == null)
            return null;
        if (data instanceof ClasificadorValor)
            return ClasificadorValorParcelable.class;
        if (data instanceof Clasificador)
            return ClasificadorParcelable.class;
        return null;
    }

    public void onClickBuscar(View view) {
        ArrayList selectedClsValores = treeAdapter.getSelectedClasificadores();
        // clasificadorPpal is added after the tree selections even when it is null, since Vector
        // accepts null elements.
        Vector clasificadores = new Vector(selectedClsValores);
        clasificadores.add(clasificadorPpal);

        String text = buscar_txt.getText().toString();
        // Distance ordering needs the box both checked and on screen.
        if (miUbicacionChk.isChecked() && miUbicacionChk.isShown()) {
            controller.setOrderBy(OrderBy.orderBy(OrderBy.DISTANCIA, true));
            controller.goToPlaceList(text, clasificadores, lastPosition, groupByDefault);
        } else {
            controller.setOrderBy(OrderBy.orderBy(OrderBy.ABC, false));
            Position position = null;
            // The other path uses ABC ordering and passes no position.
            controller.goToPlaceList(text, clasificadores, position, groupByDefault);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        ArrayList<ModelNodeParcelable> selectedNodes = new ArrayList<ModelNodeParcelable>();
        Set<ModelNode> selectedItems = treeAdapter.getSelectedItems();

        // Nodes that are already parcelable are kept as they are; the others are converted, which
        // also rewrites their parent links.
        for (ModelNode mn : selectedItems) {
            if (mn instanceof ModelNodeParcelable)
                selectedNodes.add((ModelNodeParcelable) mn);
            else selectedNodes.add(toModelNodeParcelable(mn));
        }

        // These keys must match the ones read back in prepareFragment.
        outState.putParcelableArrayList("selected", selectedNodes);

        ArrayList<ModelNodeParcelable> partiallyNodes = new ArrayList<ModelNodeParcelable>();
        Set<ModelNode> partiallySelecteds = treeAdapter.getPartiallySelected();

        for (ModelNode mn : partiallySelecteds) {
            if (mn instanceof ModelNodeParcelable)
                partiallyNodes.add((ModelNodeParcelable) mn);
            else partiallyNodes.add(toModelNodeParcelable(mn));
        }

        outState.putParcelableArrayList("partiallySelected", partiallyNodes);
    }

    @Override
    protected void prepareFragment(Bundle savedInstanceState) {
        super.prepareFragment(savedInstanceState);
        controller = new FilterController();

        getExtras();
        if (savedInstanceState != null) {
            // onSaveInstanceState writes both keys on every save, so a bundle it saved gives
            // non-null lists here.
            selectedParcelables = savedInstanceState.getParcelableArrayList("selected");
            partiallyParcelables =
                    savedInstanceState.getParcelableArrayList("partiallySelected");
        }

        if (getResources().getBoolean(R.bool.place_list_group_by_promo)) {
            groupByDefault = FilterController.GROUP_BY_PROMOCION;
        }
    }

    /**
     * Converts the parents first and writes each converted parent into node.parent, so the
     * original nodes are changed in place. Example: for C with parent B and grandparent A, A
     * becomes P(A), B.parent is set to P(A), B becomes P(B), C.parent is set to P(B), and P(C) is
     * returned.
     */
    public ModelNodeParcelable toModelNodeParcelable(ModelNode node) {
        ModelNode parent = node.parent;
        if (parent != null) {
            // Convierte recursivamente la cadena de padres
            node.parent = toModelNodeParcelable(parent);
        }

        return new ModelNodeParcelable(node,
                getModelClassType(node.data));
    }
}
