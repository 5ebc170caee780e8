/*
 * Immutable snapshot built by the state manager for one row; it is not updated when the node is
 * later expanded or collapsed, so callers ask the manager for a fresh one after a change.
 */
package com.prirevio.ubika.platform.ui.components.treeview;

/**
 * What a tree row shows about its node: the node, its level and whether it has children and is
 * expanded.
 */
public class TreeNodeInfo<T> {

	private final T id;
	private final int level;
	private final boolean withChildren;
	private final boolean expanded;

	public TreeNodeInfo(T id, int level, boolean withChildren, boolean expanded) {
		this.id = id;
		this.level = level;
		this.withChildren = withChildren;
		this.expanded = expanded;
	}

	public T getId() {
		return id;
	}

	public int getLevel() {
		return level;
	}

	public boolean hasChildren() {
		return withChildren;
	}

	public boolean isExpanded() {
		return expanded;
	}
}
