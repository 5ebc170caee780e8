/*
 * One carousel page: it reads a drawable id from its arguments and puts it in the row's image.
 * newInstance is the way to build it, because the id travels only through the arguments.
 */
package com.prirevio.universalassistance.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.prirevio.universalassistance.R;

/**
 * One page of the caring-for-the-world carousel: shows the drawable it was made with.
 */
public class CuidamosMundoItemFragment extends Fragment {

    /**
     * Argument keeping the drawable id; arguments survive when the fragment is recreated.
     */
    private static final String ARG_IMAGE = "argImageResource";

    public static CuidamosMundoItemFragment newInstance(int imageResource) {
        CuidamosMundoItemFragment fragment = new CuidamosMundoItemFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_IMAGE, imageResource);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cuidamos_mundo_row, container, false);
        // Missing arguments, or an id of 0, leave the layout's own image in place.
        int image = getArguments() == null ? 0 : getArguments().getInt(ARG_IMAGE);
        if (image != 0) {
            ((ImageView) view.findViewById(R.id.cuidamos_mundo_row_image)).setImageResource(image);
        }
        return view;
    }
}
