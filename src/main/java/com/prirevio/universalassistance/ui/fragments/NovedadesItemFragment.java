/*
 * Shows one promotion on its own page. newInstance copies the promotion's image URL, HTML
 * description and name into the argument bundle, and onCreate reads them back into fields.
 * onCreateView inflates the layout, starts an asynchronous image load through the shared
 * ImageLoader and renders the name and description as HTML. The bundle is the only path from a
 * Promocion to the views, so a fragment built any other way shows empty values unless its
 * arguments use the same three keys.
 */
package com.prirevio.universalassistance.ui.fragments;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.prirevio.ubika.model.Promocion;
import com.prirevio.universalassistance.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Shows the highlighted image, the name and the HTML description of a promotion.
 */
public class NovedadesItemFragment extends Fragment {
    /**
     * The three keys are the contract between newInstance, which writes them, and onCreate, which
     * reads them; changing one string on only one side leaves that field null.
     */
    private static String imageArgKey    = "argDESTAQUEIMAGE";
    private static String nameArgKey     = "ARG_NAME:PROMO";
    private static String descriptionArgKey = "ARG_DESC_HTML_PROMO";

    /**
     * Filled only in onCreate, and only when arguments exist; until then, or without arguments,
     * all three stay null.
     */
    private String imageUrl;
    private String description;
    private  String name;

    private OnNovedadesFragmentInteractionListener listener;

    /**
     * Creates a new instance of this fragment for the given promotion.
     *
     * @return A new instance of fragment NovedadesItemFragment.
     */
    public static NovedadesItemFragment newInstance(Promocion promocion) {
        NovedadesItemFragment fragment = new NovedadesItemFragment();
        Bundle args = new Bundle();
        args.putString(imageArgKey, promocion.getDestaqueImg());
        args.putString(descriptionArgKey, promocion.getDescHtml());
        args.putString(nameArgKey, promocion.getName());
        // Storing the values as arguments rather than in fields lets the framework recreate the
        // fragment with the same promotion, because arguments are saved with the fragment state.
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The framework needs a public no-argument constructor to re-instantiate the fragment; data
     * must come through newInstance and the arguments, not through constructor parameters.
     */
    public NovedadesItemFragment() {}

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reading the arguments here rather than in onCreateView means the fields are ready before
        // any view is built.
        if (getArguments() != null) {
            this.imageUrl = getArguments().getString(imageArgKey);
            this.description = getArguments().getString(descriptionArgKey);
            this.name = getArguments().getString(nameArgKey);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // STEP 1 - get reference to XML elements
        View itemView = inflater.inflate(R.layout.fragment_novedades_item, container, false);
        final ImageView destaqueImageView = ((ImageView)itemView.findViewById(R.id.novedades_imageView));
        final ProgressBar progressBar = (ProgressBar)itemView.findViewById(R.id.novedades_item_progressbar);
        TextView nameTextView = ((TextView)itemView.findViewById(R.id.name_novedades_textView));
        TextView descriptionTextView = ((TextView)itemView.findViewById(R.id.descripcion_novedades_textView));

        // STEP 2 - load image
        ImageLoader.getInstance().displayImage(this.imageUrl, destaqueImageView, new SimpleImageLoadingListener() {
            // The anonymous listener can touch progressBar only because that local is final; all
            // three ending callbacks hide it, so the bar never stays visible after a load finishes
            // in any way.
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                super.onLoadingStarted(imageUri, view);
                // The progress bar is shown here and hidden when loading completes, fails or is
                // cancelled.
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    super.onLoadingComplete(imageUri, view, loadedImage);
                    progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                super.onLoadingFailed(imageUri, view, failReason);
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                super.onLoadingCancelled(imageUri, view);
                progressBar.setVisibility(View.GONE);
            }
        });

        // STEP 3 - populate values
        nameTextView.setText(Html.fromHtml(this.name));
        // Both texts go through Html.fromHtml, so tags and entities in the name are rendered as
        // well, not only those in the description.
        descriptionTextView.setText(Html.fromHtml(this.description));

        return itemView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    public interface OnNovedadesFragmentInteractionListener {}
}
