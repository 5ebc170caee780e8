package com.prirevio.ubika.platform.ui.adapters;

import android.content.Context;
import android.view.View;

import com.prirevio.ubika.model.ClasificadorValor;
import com.prirevio.ubika.platform.ui.components.treeview.CheckableTreeViewAdapter;
import com.prirevio.ubika.platform.ui.components.treeview.InMemoryTreeStateManager;
import com.prirevio.ubika.platform.ui.components.treeview.TreeNodeInfo;
import com.prirevio.util.ui.tree.Model;
import com.prirevio.util.ui.tree.ModelNode;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

/**
 * {@link CheckableTreeViewAdapter} que muestra el arbol de clasificadores,
 * con los nodos ocultos por defecto y el atributo checkBoxParents activado.
 */
public class ClasificadoresTreeAdapter extends
        CheckableTreeViewAdapter<ModelNode> {

    /**
     * Source of parent and child links for the tree built into the manager.
     */
    private Model clasificadoresTreeModel;

    /**
     * Ademas de llamar al metodo parent {@link CheckableTreeViewAdapter#changeSelected(boolean, ModelNode)}
     * guarda el estado de seleccion en el propio nodo.
     *
     * @param selected Toogle selection
     * @param node     Selected node
     */
    @Override
    protected void changeSelected(boolean selected, ModelNode node) {
        super.changeSelected(selected, node);
        // Keeps the node's own flag the same as the adapter's selected set.
        node.selected = selected;
    }

    /**
     * Get the node name that is draw in the tree view item
     *
     * @param node Tree node
     * @return description
     */
    @Override
    protected String getDescription(ModelNode node) {
        return node.getData().toString();
    }

    public ClasificadoresTreeAdapter(Context ctx, Model clasificadoresTreeModel) {
        // Both selected and expanded start empty. The last argument is passed straight to the
        // superclass.
        super(ctx, new HashSet<ModelNode>(), new HashSet<ModelNode>(),
                new InMemoryTreeStateManager<ModelNode>(),
                1);
        this.clasificadoresTreeModel = clasificadoresTreeModel;
        // Set before buildManager so the flag is already on when the nodes are added.
        checkBoxParents = true;
        buildManager();
    }

    public ClasificadoresTreeAdapter(Context ctx, Model clasificadoresTreeModel,
                                     HashSet<ModelNode> selected, HashSet<ModelNode> expanded) {
        super(ctx, selected, expanded, new InMemoryTreeStateManager<ModelNode>(),
                1);
        this.clasificadoresTreeModel = clasificadoresTreeModel;
        checkBoxParents = true;
        buildManager();
    }

    /**
     * Recursive method to add nodes in the manager
     *
     * @param elements The list to be added at the corresponding level
     */
    private void addModelNodes(Vector<ModelNode> elements) {
        Enumeration<ModelNode> enumNodes = elements.elements();
        while (enumNodes.hasMoreElements()) {
            // Each node is added under its parent before its children, so a parent is always in
            // the manager first. Deep trees recurse once per level.
            ModelNode current = (ModelNode) enumNodes.nextElement();
            this.getManager().addNode(current.getParent(), current);
            Vector<ModelNode> children = clasificadoresTreeModel
                    .getChildren(current);
            if ((children != null) && (children.size() > 0))
                addModelNodes(children);
        }
    }

    /**
     * Builds the tree manager setting up all the nodes in the tree.
     * It must be called before use the component.
     */
    protected void buildManager() {

        /** Set all the nodes as hidden by default */
        ((InMemoryTreeStateManager) this.getManager()).setVisibleByDefault(false);

        /** Get the children of the root node */
        Vector<ModelNode> nodes = clasificadoresTreeModel.getChildren(clasificadoresTreeModel.getRoot());

        /** Add the nodes to the TreeViewManager */
        if (nodes != null)
            addModelNodes(nodes);
    }

    /**
     * Return the ClasificadoresValores checked
     *
     * @return Selected clasificadores
     */
    public ArrayList<ClasificadorValor> getSelectedClasificadores() {
        ArrayList<ClasificadorValor> result = new ArrayList<ClasificadorValor>();

        // Nodes whose data is not a ClasificadorValor are skipped. The order follows the set, not
        // the tree.
        Set<ModelNode> nodes = getSelectedItems();
        for (ModelNode node : nodes) {
            Object data = node.getData();
            if (data instanceof ClasificadorValor)
                result.add((ClasificadorValor) data);
        }
        return result;
    }


    /**
     * A diferencia de {@link ClasificadoresTreeAdapter#getSelectedClasificadores()}
     * omite los clasificadores cuyo padre tambien esta seleccionado, para no traer
     * a la vez el clasificador padre y el hijo.
     * Return the ClasificadoresValores checked
     *
     * @return Selected clasificadores
     */
    public ArrayList<ClasificadorValor> getSelectedClasificadoresNew() {
        ArrayList<ClasificadorValor> result = new ArrayList<ClasificadorValor>();

        Set<ModelNode> nodes = getSelectedItems();
        for (ModelNode node : nodes) {
            Object data = node.getData();
            if (data instanceof ClasificadorValor) {
                ModelNode parent = clasificadoresTreeModel.getParent(node);
                // Only the direct parent is checked. A node with a selected grandparent but an
                // unselected parent is still returned.
                if (getSelectedItems().contains(parent))
                    continue;
                result.add((ClasificadorValor) data);
            }
        }
        return result;
    }

    @Override
    public View updateView(View convertView, TreeNodeInfo<ModelNode> nodeInfo) {
        super.updateView(convertView, nodeInfo);
        // The view passed in is the one filled in and returned; the superclass result is not used.
        View view = convertView;
        ClasificadorValor clasificadorValor = null;
        Object object = nodeInfo.getId().getData();
        if (object instanceof ClasificadorValor)
            clasificadorValor = (ClasificadorValor) object;

        if (clasificadorValor != null) {
            updateClasificadorView(view, clasificadorValor);
        }
        return view;
    }

    /**
     * Hook for subclasses, called only for nodes holding a ClasificadorValor; empty by default.
     */
    protected void updateClasificadorView(final View row, ClasificadorValor clasificadorValor) {
    }
}
