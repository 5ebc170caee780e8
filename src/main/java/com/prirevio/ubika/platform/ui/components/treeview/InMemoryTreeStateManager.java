/*
 * Keeps each node's parent, its ordered children, the roots in insertion order and the set of
 * expanded nodes. Nodes must be added parent first, because a parent that is not yet known makes
 * the new node a root. The visible list is rebuilt on each call by a depth-first walk from the
 * roots that descends only into expanded nodes.
 */
package com.prirevio.ubika.platform.ui.components.treeview;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Tree state kept in maps. With visible-by-default off, a node's children show only once it is
 * expanded.
 */
public class InMemoryTreeStateManager<T> implements TreeStateManager<T> {

	private final Map<T, T> parents = new HashMap<T, T>();
	private final Map<T, List<T>> children = new HashMap<T, List<T>>();
	private final List<T> roots = new ArrayList<T>();
	private final Set<T> expanded = new HashSet<T>();
	private boolean visibleByDefault = true;

	public void setVisibleByDefault(boolean visibleByDefault) {
		this.visibleByDefault = visibleByDefault;
	}

	@Override
	public void addNode(T parent, T node) {
		// A parent that is neither a root nor a child of another node is unknown, so the node
		// becomes a root instead of attaching to it.
		if (parent == null || !parents.containsKey(parent) && !roots.contains(parent)) {
			roots.add(node);
		} else {
			parents.put(node, parent);
			List<T> list = children.get(parent);
			if (list == null) {
				list = new ArrayList<T>();
				children.put(parent, list);
			}
			list.add(node);
			// With visible-by-default on, adding a child expands its parent, so the child shows at
			// once.
			if (visibleByDefault) {
				expanded.add(parent);
			}
		}
	}

	@Override
	public T getParent(T node) {
		return parents.get(node);
	}

	@Override
	public List<T> getChildren(T node) {
		List<T> list = children.get(node);
		// A node without children gets a new empty list, so adding to the returned list does not
		// add children.
		return list != null ? list : new ArrayList<T>();
	}

	private int getLevel(T node) {
		int level = 0;
		// The level counts ancestors up the parent map: a root is 0, its child 1, a grandchild 2.
		for (T parent = parents.get(node); parent != null; parent = parents.get(parent)) {
			level++;
		}
		return level;
	}

	@Override
	public TreeNodeInfo<T> getNodeInfo(T node) {
		return new TreeNodeInfo<T>(node, getLevel(node), !getChildren(node).isEmpty(), expanded.contains(node));
	}

	@Override
	public List<T> getVisibleList() {
		List<T> visible = new ArrayList<T>();
		for (T root : roots) {
			addVisible(root, visible);
		}
		return visible;
	}

	private void addVisible(T node, List<T> visible) {
		visible.add(node);
		if (expanded.contains(node)) {
			for (T child : getChildren(node)) {
				addVisible(child, visible);
			}
		}
	}

	@Override
	public void expandDirectChildren(T node) {
		expanded.add(node);
	}

	@Override
	public void collapseChildren(T node) {
		expanded.remove(node);
	}
}
