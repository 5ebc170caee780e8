/*
 * Shows the nodes of a tree model as a checkable tree list, with parent rows checkable too.
 * Construction copies the whole model into an in-memory tree state manager, walking it depth first
 * from the root's children. Row text comes from each node's data. Rows whose data is a
 * ClasificadorValor get an extra rendering hook and can be read back as the selected classifier
 * values.
 */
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
import java.util.Vector;

public class ModelNodeTreeAdapter extends CheckableTreeViewAdapter<ModelNode> {

	private Model treeModel;

	public ModelNodeTreeAdapter(Context context, Model treeModel) {
		super(context, 
				new HashSet<ModelNode>(), 
				new HashSet<ModelNode>(), 
				new InMemoryTreeStateManager<ModelNode>(),
				1);

		this.treeModel = treeModel;
		// Set before buildManager runs, so the flag is already in place while nodes are added.
		super.checkBoxParents = true;
		buildManager();
	}

	public ModelNodeTreeAdapter(Context context, Model treeModel, HashSet<ModelNode> selectedObjects, HashSet<ModelNode> checkedObjects) {
		super(context, selectedObjects, checkedObjects, new InMemoryTreeStateManager<ModelNode>(),1);

		this.treeModel = treeModel;
		super.checkBoxParents = true;
		buildManager();
	}

	@Override
	protected String getDescription(ModelNode data) {
		return data.getData().toString();
	}

	/**
	 * Each node is added before recursing into its own children, so every nested node's parent is
	 * already in the manager when the child arrives; a null or empty child list ends that branch.
	 */
	private void addModelNodes(Vector<ModelNode> children) {

		for (Enumeration<ModelNode> chld = children.elements(); chld.hasMoreElements();) {
			ModelNode node = chld.nextElement();
			getManager().addNode(node.getParent(),  node);

			Vector<ModelNode> nodes = treeModel.getChildren(node);
			if (nodes != null && nodes.size() > 0)
				addModelNodes(nodes);
		}
	}

	protected void buildManager() {

		Vector<ModelNode> children = treeModel.getChildren(treeModel.getRoot());
		if (children != null) {
			addModelNodes(children);
		}
	}

	/**
	 * Keeps only selected nodes whose data is a ClasificadorValor and skips the others; with
	 * nothing selected the list is empty, and its order follows the selected set's iteration.
	 */
	public ArrayList<ClasificadorValor> getSelectedClasificadores() {
		ArrayList<ClasificadorValor> values = new ArrayList<ClasificadorValor>();

		java.util.Set<ModelNode> selectedNodes = getSelectedItems();

		for (ModelNode node : selectedNodes) {
			if (node.getData() instanceof ClasificadorValor)
				values.add((ClasificadorValor)node.getData());
		}

		return values;
	}

	protected void updateClasificadorView(View view, ClasificadorValor clasificador){
		// To be overridden by extension
	}

	@Override
	public View updateView(View view, TreeNodeInfo<ModelNode> info) {

		// Base rendering runs first so the hook can adjust an already filled row.
		super.updateView(view, info);

		ModelNode modelNode = info.getId();
		if (modelNode.getData() instanceof ClasificadorValor){
			updateClasificadorView(view, (ClasificadorValor) modelNode.getData());
		}

		return view;
	}


}
