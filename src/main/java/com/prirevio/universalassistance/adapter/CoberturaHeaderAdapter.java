/*
 * RecyclerView adapter that lists coverage attributes, one row per Atributos, each with a title
 * and an icon. COVID entries show only their trimmed name and the COVID icon. Other entries show
 * the trimmed name followed by the row id and value in bold, together with the medical icon.
 * trimCode removes a leading five-character code from names that start with a digit.
 */
package com.prirevio.universalassistance.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prirevio.universalassistance.R;
import com.prirevio.universalassistance.dto.Atributos;

import java.util.List;

public class CoberturaHeaderAdapter extends RecyclerView.Adapter<CoberturaHeaderAdapter.ViewHolder> {
    private List atributos;
    private LayoutInflater inflater;
    private Context context;

    // data is passed into the constructor
    public CoberturaHeaderAdapter(Context context, List<Atributos> data) {
        this.inflater = LayoutInflater.from(context);
        // The list is kept as given, not copied, so later changes to it show up on the next bind.
        this.atributos = data;
        this.context = context;

    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.cobertura_header_item, parent, false);
        return new ViewHolder(view);

    }

    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Any exception while binding is printed and ignored, and the row keeps whatever its
        // recycled holder showed before.
        try {
            if (((Atributos) atributos.get(position)).isCovid) {
                String text = ((Atributos) atributos.get(position)).Name;
                holder.titleView.setText(trimCode(text));
                holder.iconView.setBackground(this.context.getResources().getDrawable(R.drawable.covid_without_background));
            } else {
                final String name = ((Atributos) atributos.get(position)).Name.substring(0);
                final String rowId = ((Atributos) atributos.get(position)).RowId;
                final String value = ((Atributos) atributos.get(position)).Value;
                // Builds HTML such as "Name<b> A B</b>", with the name trimmed and rowId and value
                // in bold after a space.
                holder.titleView.setText(Html.fromHtml(trimCode(name) + "<b> " + rowId + " " + value + "</b>", Html.FROM_HTML_MODE_COMPACT));
                holder.iconView.setBackground(this.context.getResources().getDrawable(R.drawable.medical_assistance_withoutbackground));
            }
        }catch (Exception e){
            e.printStackTrace();
        }


    }

    // total number of rows
    @Override
    public int getItemCount() {
        // Throws a NullPointerException if the adapter was built with a null list.
        return this.atributos.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView titleView;
        TextView descView;
        ImageView iconView;

        ViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.txtTitle);
            descView = itemView.findViewById(R.id.txtDesc);
            iconView = itemView.findViewById(R.id.imgIcon);
        }

        @Override
        public void onClick(View view) {
        }
    }

    /**
     * Returns null or an empty string unchanged. Drops the first five characters only when the
     * first is a digit and the length is over five: "12345Dental" becomes "Dental", while "1234"
     * and "ABCDEF" are returned unchanged.
     */
    public String trimCode(String front) {
        if (front == null || front.isEmpty())
            return front;
        if (Character.isDigit(front.charAt(0)) && front.length() > 5)
            return front.substring(5);
        return front;
    }

    public interface ItemClickListener {
    }
}
