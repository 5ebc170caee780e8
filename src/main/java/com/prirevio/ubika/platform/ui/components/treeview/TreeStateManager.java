/*
 * Contract the adapter calls: nodes go in with addNode, rows are read through getVisibleList and
 * getNodeInfo, and clicks change state through expandDirectChildren and collapseChildren.
 */
package com.prirevio.ubika.platform.ui.components.treeview;

import java.util.List;

/**
 * Holds the tree's nodes and which of them are expanded; a null parent is the root.
 */
public interface TreeStateManager<T> {

	void addNode(T parent, T node);

	T getParent(T node);

	List<T> getChildren(T node);

	TreeNodeInfo<T> getNodeInfo(T node);

	/**
	 * The nodes that show as rows, in tree order: roots, and the children of expanded nodes.
	 */
	List<T> getVisibleList();

	void expandDirectChildren(T node);

	void collapseChildren(T node);
}
