/*
 * Adapts a tree of nodes to a checkable list, storing state in two caller-supplied sets, selected
 * and partiallySelected, which the getters return as they are. A checkbox click pushes the new
 * state down to every descendant, then recomputes ancestors from their children, then refreshes so
 * updateView redraws each box with the normal or partial drawable. Clicking a leaf row forwards to
 * its checkbox, while rows with children use the base class handling. Parent checkboxes are hidden
 * unless checkBoxParents is set.
 */
package com.prirevio.ubika.platform.ui.components.treeview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirevio.ubika.platform.R;

import java.util.List;
import java.util.Set;

public class CheckableTreeViewAdapter<T> extends AbstractTreeViewAdapter<T> {

	private final Set<T> selected;
	private final Set<T> partiallySelected;
	protected boolean checkBoxParents;
	/**
	 * One listener is shared by all rows; it finds the clicked node through the tag set in
	 * updateView.
	 */
	private final View.OnClickListener onCheckedChange = new View.OnClickListener() {
		public void onClick(final View v) {
			final T id = (T) v.getTag();
			final CheckBox cb = (CheckBox) v;
			final boolean newState = cb.isChecked();
			// Descendants are updated before ancestors because the upward pass reads the
			// children's set membership.
			changeSelected(newState, id);
			changeCheckBoxState(id);
			refresh();
		}
	};

	public CheckableTreeViewAdapter(final Context context, final Set<T> selected, final Set<T> partiallySelected,
			final TreeStateManager<T> treeStateManager, final int numberOfLevels) {
		super(context, treeStateManager, numberOfLevels);
		this.selected = selected;
		this.partiallySelected = partiallySelected;
	}

	/**
	 * Returns null when no sibling of the given node is checked, false when only some are,
	 * and true when all of them are.
	 */
	protected Boolean allLevelChecked(final T id) {
		final T parentId = getManager().getParent(id);
		final List<T> children = (parentId != null) ? getManager().getChildren(parentId) : null;
		boolean allChecked = false;
		boolean atLeastOneChecked = false;
		// A root node has no parent, so the loop is skipped and the result is null; partially
		// selected siblings count as checked.
		if ((parentId != null) && (children != null) && (children.size() > 0)) {
			allChecked = true;
			atLeastOneChecked = false;
			for (final T childId : children) {
				if (selected.contains(childId) || partiallySelected.contains(childId)) {
					atLeastOneChecked = true;
				} else {
					allChecked = false;
				}
			}
		}
		if (!atLeastOneChecked) {
			return null;
		} else if (atLeastOneChecked && !allChecked) {
			return new Boolean(false);
		} else {
			return new Boolean(true);
		}
	}

	protected void changeCheckBoxState(final T id) {
		if (id != null) {
			// For example, parent P with children A and B: both selected gives true, so P is
			// selected and the check repeats from P; only A selected gives false.
			final Boolean state = allLevelChecked(id);
			// Both sets lose the parent and the recursion climbs; once it reaches a root, the
			// parent is null and the next call stops at the null check.
			if (state == null) {
				final T parent = getManager().getParent(id);
				partiallySelected.remove(parent);
				selected.remove(parent);
				changeCheckBoxState(parent);
			} else if (state.booleanValue()) {
				final T parent = getManager().getParent(id);
				selected.add(parent);
				partiallySelected.remove(parent);
				changeCheckBoxState(parent);
			} else {
				// every ancestor becomes partially selected
				T parent = id;
				while ((parent = getManager().getParent(parent)) != null) {
					selected.remove(parent);
					partiallySelected.add(parent);
				}
			}
		}
	}

	protected void changeSelected(final boolean newState, final T id) {
		if (newState == true) {
			selected.add(id);
			partiallySelected.remove(id);
		} else {
			selected.remove(id);
		}

		// Recursion applies the same state to the whole subtree, ending at nodes with no or empty
		// child lists.
		final List<T> children = getManager().getChildren(id);
		if ((children == null) || (children.size() == 0)) {
			return;
		}
		for (final T child : children) {

			changeSelected(newState, child);
		}
	}

	protected String getDescription(final T id) {
		return id.toString();
	}

	@Override
	public long getItemId(final int position) {
		// Row ids come from the node's hashCode, so equal nodes map to the same id.
		return getTreeId(position).hashCode();
	}

	@Override
	public View getNewChildView(final TreeNodeInfo<T> treeNodeInfo) {
		final LinearLayout viewLayout = (LinearLayout) layoutInflater.inflate(getItemLayout(), null);
		return updateView(viewLayout, treeNodeInfo);
	}

	public Set<T> getPartiallySelected() {
		return partiallySelected;
	}

	public Set<T> getSelectedItems() {
		return selected;
	}

	@Override
	public void handleItemClick(final View view, final Object id) {
		final T idAux = (T) id;
		final TreeNodeInfo<T> info = getManager().getNodeInfo(idAux);
		if (info.hasChildren()) {
			super.handleItemClick(view, id);
		} else {
			final ViewGroup vg = (ViewGroup) view;
			final CheckBox cb = (CheckBox) vg.findViewById(R.id.checkbox);
			// Clicking the checkbox toggles it and runs onCheckedChange, so a leaf row click
			// behaves like a checkbox click.
			cb.performClick();
		}
	}

	@Override
	public View updateView(final View view, final TreeNodeInfo<T> treeNodeInfo) {
		final LinearLayout viewLayout = (LinearLayout) view;
		final TextView descriptionTxt = (TextView) viewLayout.findViewById(R.id.description);
		descriptionTxt.setText(getDescription(treeNodeInfo.getId()));
		final CheckBox box = (CheckBox) viewLayout.findViewById(R.id.checkbox);
		// The tag carries the node id to the shared listener.
		box.setTag(treeNodeInfo.getId());
		if (!checkBoxParents && treeNodeInfo.hasChildren()) {
			box.setVisibility(View.GONE);
		} else {
			box.setVisibility(View.VISIBLE);
			// Partial state picks the drawable, while the checked flag still comes only from the
			// selected set.
			if (partiallySelected.contains(treeNodeInfo.getId())) {
				box.setButtonDrawable(R.drawable.checkbox_partial_selector);
			} else {
				box.setButtonDrawable(R.drawable.checkbox_selector);
			}
			box.setChecked(selected.contains(treeNodeInfo.getId()));
		}
		box.setOnClickListener(onCheckedChange);

		return viewLayout;
	}

}
