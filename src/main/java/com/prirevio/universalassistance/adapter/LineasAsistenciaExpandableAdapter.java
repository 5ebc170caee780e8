/*
 * Backs an expandable list of assistance lines grouped by country. Each LineaAsistencia is a group
 * showing its pais, and each Linea in its lineaDTOArrayList is a child row showing a description
 * and a phone number. Every group and child lookup reads visibleItems, while allItems holds the
 * full set. The nested Filter narrows visibleItems by a word-prefix match on pais, then swaps the
 * result in and tells the optional listener whether anything matched.
 */
package com.prirevio.universalassistance.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.prirevio.universalassistance.R;
import com.prirevio.universalassistance.dto.Linea;
import com.prirevio.universalassistance.dto.LineaAsistencia;
import com.prirevio.universalassistance.ui.custom.PhoneUrlSpan;

import java.util.ArrayList;

public class LineasAsistenciaExpandableAdapter extends BaseExpandableListAdapter implements Filterable {

    private Context context;
    /**
     * Unfiltered source for every filter pass; the constructor points it at the same list object
     * as visibleItems.
     */
    private ArrayList allItems;
    /**
     * What the list currently shows; publishResults replaces it wholesale, so positions passed to
     * the getters index the latest filter result.
     */
    private ArrayList visibleItems;

    private LineasAsistenciaExpandableAdapterListener listener;

    /**
     * Guards the copies of allItems taken in performFiltering, which the Filter runs off the UI
     * thread.
     */
    private final Object lock = new Object();

    public LineasAsistenciaExpandableAdapter(Context context, ArrayList<LineaAsistencia> lineas) {
        this.context = context;
        this.visibleItems = lineas;
        this.allItems = this.visibleItems;
    }

    public void setListener(LineasAsistenciaExpandableAdapterListener listener) {
        this.listener = listener;
    }

    @Override public Object getChild(final int groupPosition, final int childPosition) {
        return ((LineaAsistencia)visibleItems.get(groupPosition)).lineaDTOArrayList.get(childPosition);
    }

    @Override public long getChildId(final int groupPosition, final int childPosition) {
        return ((LineaAsistencia)visibleItems.get(groupPosition)).lineaDTOArrayList.get(childPosition).hashCode();
    }

    @Override public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View view, ViewGroup parent) {
        Linea linea = (Linea) getChild(groupPosition, childPosition);
        LineasAsistenciaViewHolder holder;
        // Inflates the child layout only when no recycled view is offered; a recycled view already
        // carries its holder as its tag.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.lineas_asistencias_child, parent, false);
            holder = new LineasAsistenciaViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (LineasAsistenciaViewHolder) view.getTag();
        }
        holder.title.setText(linea.description);
        String disclaimer = linea.disclaimer;
        // A line with a disclaimer shows the number as plain text beside the visible disclaimer.
        // Without one, the whole number is wrapped in a PhoneUrlSpan and the disclaimer block is
        // hidden.
        if (disclaimer != null) {
            holder.disclaimerText.setText(disclaimer);
            holder.disclaimerContainer.setVisibility(View.VISIBLE);
            holder.phone.setText(linea.phone);
            // Removes any click listener a recycled row may still hold, so this row's phone text
            // has no click handler.
            holder.phone.setOnClickListener(null);
        } else {
            SpannableString content = new SpannableString(linea.phone);
            // The span runs from 0 to phone.length(), so the entire number carries it.
            content.setSpan(new PhoneUrlSpan(linea.phone, holder.phone, context), 0, linea.phone.length(), 0);
            holder.phone.setText(content);
            holder.disclaimerContainer.setVisibility(View.GONE);
        }

        return view;
    }

    @Override public boolean isChildSelectable(final int groupPosition, final int childPosition) {
        return false;
    }

    @Override
    public int getChildrenCount(final int groupPosition) {
        return ((LineaAsistencia)visibleItems.get(groupPosition)).lineaDTOArrayList.size();
    }


    @Override public Filter getFilter() {
        return new LineasAsistenciaFilter();
    }

    @Override public Object getGroup(final int groupPosition) {
        return visibleItems.get(groupPosition);
    }

    @Override public int getGroupCount() {
        return visibleItems.size();
    }

    @Override public long getGroupId(final int groupPosition) {
        return ((LineaAsistencia)visibleItems.get(groupPosition)).hashCode();
    }

    @Override public View getGroupView(final int groupPosition, final boolean isExpanded, View view, final ViewGroup parent) {
        LineasAsistenciaViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.lineas_asistencia_items, parent, false);
            holder = new LineasAsistenciaViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (LineasAsistenciaViewHolder) view.getTag();
        }

        final LineaAsistencia lineaAsistencia = (LineaAsistencia) getGroup(groupPosition);
        // The icon follows the isExpanded flag passed in, and the icon's tag records which
        // drawable is set by storing that drawable's resource id.
        if (isExpanded) {
            holder.expandIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_expand));
            holder.expandIcon.setTag(R.mipmap.ic_expand);
        } else {
            holder.expandIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_collapsed));
            holder.expandIcon.setTag(R.mipmap.ic_collapsed);
        }

        holder.title.setText(lineaAsistencia.pais);

        return view;
    }

    @Override public boolean hasStableIds() {
        return false;
    }

    /**
     * Shared by the group and child layouts. Lookups of ids absent from the inflated layout return
     * null, which is why expandIcon is checked before use.
     */
    public class LineasAsistenciaViewHolder {
        public TextView title;
        public TextView phone;
        public ImageView expandIcon;

        public ConstraintLayout disclaimerContainer;
        public TextView disclaimerText;

        public LineasAsistenciaViewHolder(View view) {
            title = view.findViewById(R.id.lineas_asistencia_items_title);
            expandIcon = view.findViewById(R.id.lineas_asistencia_items_icon_expand);
            if (expandIcon != null) {
                // Starts the tag in the collapsed state; getGroupView overwrites it on every bind.
                expandIcon.setTag(R.mipmap.ic_collapsed);
            }

            phone = view.findViewById(R.id.lineas_asistencia_items_phone);
            disclaimerText = view.findViewById(R.id.txt_disclaimer);
            disclaimerContainer = view.findViewById(R.id.conteiner_disclaimer);
        }
    }

    public class LineasAsistenciaFilter extends Filter {

        @Override protected FilterResults performFiltering(final CharSequence constraint) {
            final FilterResults results = new FilterResults();
            // Reached only when allItems is null; a snapshot of visibleItems then becomes the full
            // set.
            if (allItems == null) {
                synchronized (lock) {
                    allItems = new ArrayList(visibleItems);
                }
            }

            // A null or empty constraint skips matching and returns a copy of the full list.
            if (constraint != null && constraint.length() != 0) {
                final String filterString = constraint.toString().toLowerCase();

                final ArrayList list;
                synchronized (lock) {
                    list = new ArrayList(allItems);
                }

                int count = list.size();
                final ArrayList<LineaAsistencia> newItems = new ArrayList<>();

                for (int i = 0; i < count; i++) {
                    final LineaAsistencia lineaAsistencia = (LineaAsistencia)list.get(i);
                    final String item = lineaAsistencia.pais.toLowerCase();

                    // A country matches if its lowercased pais starts with the lowercased query,
                    // or if any space-separated word does. For example, with query "uni", "estados
                    // unidos" fails the first check, but its word "unidos" matches, and the break
                    // adds it only once.
                    if (item.startsWith(filterString)) {
                        newItems.add(lineaAsistencia);
                    } else {
                        final String[] words = item.split(" ");
                        final int wordCount = words.length;

                        for (int k = 0; k < wordCount; k++) {
                            if (words[k].startsWith(filterString)) {
                                newItems.add(lineaAsistencia);
                                break;
                            }
                        }
                    }
                }
                results.values = newItems;
                results.count = newItems.size();
            } else {

                final ArrayList list;
                synchronized (lock) {
                    list = new ArrayList(allItems);
                }
                results.values = list;
                results.count = list.size();
            }

            return results;
        }

        @Override protected void publishResults(final CharSequence constraint, final FilterResults results) {
            // Runs on the UI thread; replacing visibleItems here changes what every group and
            // child getter returns.
            visibleItems = (ArrayList) results.values;
            // An empty result calls notifyDataSetInvalidated instead of notifyDataSetChanged, and
            // the listener gets onNoResults instead of onResultsFound.
            if (results.count > 0) {
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onResultsFound();
                }
            } else {
                notifyDataSetInvalidated();
                if (listener != null) {
                    listener.onNoResults();
                }
            }
        }
    }

    /**
     * Receives the outcome of each published filter pass; it is set through setListener and may be
     * absent.
     */
    public interface LineasAsistenciaExpandableAdapterListener {
        void onResultsFound();
        void onNoResults();
    }
}
