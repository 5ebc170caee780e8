/*
 * Rows are the manager's visible list, fetched again on every count and item call, so the adapter
 * keeps no copy of the tree. getView lets a subclass build or refill the row, then sets the indent
 * and a click listener that toggles the node in the manager and calls notifyDataSetChanged, which
 * makes the list rebuild from the new visible list.
 */
package com.prirevio.ubika.platform.ui.components.treeview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.prirevio.ubika.platform.R;

/**
 * List adapter over the visible rows of a TreeStateManager; a row is indented by its level, and
 * clicking a parent row expands or collapses it.
 */
public abstract class AbstractTreeViewAdapter<T> extends BaseAdapter {

	protected final LayoutInflater layoutInflater;
	private final TreeStateManager<T> treeStateManager;
	private final int numberOfLevels;
	private final int indentWidth;

	public AbstractTreeViewAdapter(Context context, TreeStateManager<T> treeStateManager, int numberOfLevels) {
		this.layoutInflater = LayoutInflater.from(context);
		this.treeStateManager = treeStateManager;
		this.numberOfLevels = numberOfLevels;
		// Twenty density-independent pixels per level; at density 2.0 that is 40 px.
		this.indentWidth = (int) (20 * context.getResources().getDisplayMetrics().density);
	}

	public TreeStateManager<T> getManager() {
		return treeStateManager;
	}

	protected int getItemLayout() {
		return R.layout.ubika_tree_item;
	}

	public abstract View getNewChildView(TreeNodeInfo<T> treeNodeInfo);

	public abstract View updateView(View view, TreeNodeInfo<T> treeNodeInfo);

	public T getTreeId(int position) {
		return treeStateManager.getVisibleList().get(position);
	}

	@Override
	public int getCount() {
		return treeStateManager.getVisibleList().size();
	}

	@Override
	public Object getItem(int position) {
		return getTreeId(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position, so a row's id changes whenever rows above it open or close.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TreeNodeInfo<T> info = treeStateManager.getNodeInfo(getTreeId(position));
		// A recycled row goes to updateView and a new one to getNewChildView; both must return the
		// view to show.
		View view = convertView == null ? getNewChildView(info) : updateView(convertView, info);
		// The left padding is set on every bind so a recycled row never keeps an old indent;
		// levels past numberOfLevels are not indented further, so with 3 levels a node at level 5
		// gets 3 times indentWidth.
		view.setPadding(indentWidth * Math.min(info.getLevel(), numberOfLevels), view.getPaddingTop(),
				view.getPaddingRight(), view.getPaddingBottom());
		final T id = info.getId();
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				handleItemClick(v, id);
			}
		});
		return view;
	}

	public void handleItemClick(View view, Object id) {
		T node = (T) id;
		// The toggle reads the manager's current state rather than anything cached in the row.
		if (treeStateManager.getNodeInfo(node).isExpanded()) {
			treeStateManager.collapseChildren(node);
		} else {
			treeStateManager.expandDirectChildren(node);
		}
		refresh();
	}

	public void refresh() {
		notifyDataSetChanged();
	}
}
