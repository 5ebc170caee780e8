/*
 * Form for creating a travel list. The user taps one of ten icons and one of five colors, types a
 * name and presses the footer OK button. The choice is held in four ints: the chosen drawable and
 * color resource ids, and the view ids of the currently highlighted icon and color, which are kept
 * so the old highlight can be cleared. onClick checks the image, then the color, then the name. It
 * then builds a ListaViaje with a freshly generated id, saves it in DataStore under that id and
 * returns to the list screen. Most BaseListaViajeFragment hooks are answered with empty bodies or
 * fixed values, because this screen shows a form rather than a list.
 */
package com.prirevio.universalassistance.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.prirevio.ubika.platform.analytics.AnalyticsUbika;
import com.prirevio.universalassistance.R;
import com.prirevio.universalassistance.adapter.ListaViajeAdapter;
import com.prirevio.universalassistance.dao.DataStore;
import com.prirevio.universalassistance.dto.ListaViaje;
import com.prirevio.universalassistance.ui.ScreenFactory;

import java.util.UUID;

public class NuevaListaFragment extends BaseListaViajeFragment {
    private OnFragmentInteractionListener listener;

    private View rootView;

    /**
     * 0 means "not chosen yet"; this works because Android resource ids are never 0.
     */
    private int selectedImageId;
    private int selectedColor;
    /**
     * View id of the icon that currently carries the highlight, or 0 before the first tap;
     * clearIconBackground uses it to remove that highlight.
     */
    private int selectedIconViewId;
    private int selectedColorViewId;
    private EditText titleEditText;

    public static NuevaListaFragment newInstance() {
        NuevaListaFragment fragment = new NuevaListaFragment();
        return fragment;
    }

    public NuevaListaFragment() {
        super();
    }

    @Override
    public boolean hideNavigavtionDrawer() { return true; }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onBackPressed(Context context) {
        // Going back returns to the list screen and passes along this fragment's own arguments; a
        // successful save passes null instead.
        showScreen(ScreenFactory.SCREEN. LISTA_VIAJE, getArguments());
    }

    @Override
    public void onClick(View v){
        // Only the OK button is routed here; any other view id falls through the switch with no
        // effect.
        switch (v.getId()) {
            case R.id.footer_ok_button:
                // The checks are chained, so only the first missing item is reported. For example,
                // with no icon and no color chosen, only the image message appears.
                if (selectedImageId == 0) {
                    Toast.makeText(getActivity(), "Debe seleccionar una imagen", Toast.LENGTH_SHORT).show();
                } else if (selectedColor == 0) {
                    Toast.makeText(getActivity(), "Debe seleccionar un color", Toast.LENGTH_SHORT).show();
                } else if (this.titleEditText.getText().toString().isEmpty()) {
                    Toast.makeText(getActivity(), "El nombre de la lista no puede ser vacio", Toast.LENGTH_SHORT).show();
                } else {
                    ListaViaje newListaViaje = new ListaViaje();
                    // The id is a random UUID string followed directly by the current time in
                    // milliseconds, so each list gets a new DataStore key and does not overwrite
                    // an existing entry.
                    newListaViaje. id = UUID.randomUUID().toString() + System.currentTimeMillis();
                    newListaViaje. nombre = this.titleEditText.getText().toString();
                    newListaViaje. imageId = this.selectedImageId;
                    newListaViaje. colorImage = this.selectedColor;
                    // The list is stored under its own id, which ties the saved object's key to
                    // its id field.
                    DataStore.getInstance().saveObject(newListaViaje.id, newListaViaje);
                    showScreen(ScreenFactory.SCREEN. LISTA_VIAJE, null);
                }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public ListaViajeAdapter getListaViajeAdapter() {
        // This screen has no list, so it supplies no adapter, and setupListView below does
        // nothing.
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_nueva_lista, container, false);
        this.titleEditText = (EditText) this.rootView.findViewById(R.id.nueva_lista_titulo);

        Button ok = (Button) this.rootView.findViewById(R.id.footer_ok_button);
        ok.setText(R.string.button_ok);
        // The fragment itself is the click listener, so presses reach onClick, which dispatches on
        // the view id.
        ok.setOnClickListener(this);

        // Each call stores the icon's drawable id as a tag under a string resource id. setTag(int,
        // Object) needs an id-like key, and the click handler reads the value back with the same
        // key.
        setupIconOption(R.id.nueva_lista_viaje_document, R.string.key_tag_lista_viaje_icon, R.drawable.ic_white_icon_document);
        setupIconOption(R.id.nueva_lista_viaje_camera, R.string.key_tag_lista_viaje_icon, R.drawable.ic_white_icon_camera);
        setupIconOption(R.id.nueva_lista_viaje_notebook, R.string.key_tag_lista_viaje_icon, R.drawable.ic_white_icon_notebook);
        setupIconOption(R.id.nueva_lista_viaje_flag, R.string.key_tag_lista_viaje_icon, R.drawable.ic_white_icon_flag);
        setupIconOption(R.id.nueva_lista_viaje_wallet, R.string.key_tag_lista_viaje_icon, R.drawable.ic_white_icon_wallet);
        setupIconOption(R.id.nueva_lista_viaje_calendar, R.string.key_tag_lista_viaje_icon, R.drawable.ic_white_icon_calendar);
        setupIconOption(R.id.nueva_lista_viaje_map, R.string.key_tag_lista_viaje_icon, R.drawable.ic_white_icon_map);
        setupIconOption(R.id.nueva_lista_viaje_chess, R.string.key_tag_lista_viaje_icon, R.drawable.ic_white_icon_chess);
        setupIconOption(R.id.nueva_lista_viaje_tools, R.string.key_tag_lista_viaje_icon, R.drawable.ic_white_icon_tools);
        setupIconOption(R.id.nueva_lista_viaje_compass, R.string.key_tag_lista_viaje_icon, R.drawable.ic_white_icon_compass);

        // Colors are stored as color resource ids, not resolved color values, so selectedColor and
        // ListaViaje.colorImage hold a resource id.
        setupColorOption(R.id.nueva_lista_viaje_color_blue, R.string.key_tag_lista_viaje_color, R.color.lista_viaje_selector_blue);
        setupColorOption(R.id.nueva_lista_viaje_color_green, R.string.key_tag_lista_viaje_color, R.color.lista_viaje_selector_green);
        setupColorOption(R.id.nueva_lista_viaje_color_orange, R.string.key_tag_lista_viaje_color, R.color.lista_viaje_selector_orange);
        setupColorOption(R.id.nueva_lista_viaje_color_pink, R.string.key_tag_lista_viaje_color, R.color.lista_viaje_selector_pink);
        setupColorOption(R.id.nueva_lista_viaje_color_yellow, R.string.key_tag_lista_viaje_color, R.color.lista_viaje_selector_yellow);

		// Reported on every view creation, so returning to this screen records a new hit.
		AnalyticsUbika.getInstance().hitScreen("CUSTOM", "New travel list");
		
        return this.rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public int getDeleteButtonVisibility() {
        return 0;
    }

    @Override
    public int title() {
        return R.string.title_actionbar_nueva_lista_viaje;
    }

    @Override
    public void setupListView(ListView listView) { }

    @Override
    public void onTextConfirmed(String text) {

    }

    @Override
    public boolean usesOptionsMenu() {
        return true;
    }

    @Override
    public int getOptionsMenuRes() {
        return 0;
    }

    public void onManagerAvailable(DialogFragment manager) { }

    /**
     * Shared by the icon and color pickers. A 0 id means nothing was highlighted yet, which skips
     * the lookup.
     */
    private void clearIconBackground(int lastIconId) {
        if (lastIconId != 0) {
            View lastSelectedView = this.rootView.findViewById(lastIconId);
            lastSelectedView.setBackground(null);
        }
    }

    private void applySelectedBackground(View imageView, final int drawableId) {
        if (imageView.getBackground() == null) //Si ya tiene fondo, no lo volvemos a aplicar
        {
            imageView.setBackground(getActivity().getResources().getDrawable(drawableId));
        }
    }

    /**
     * Tapping an icon clears the previous icon's background, records the tapped view's id,
     * highlights it and stores its tagged drawable id as the selection.
     */
    private void setupIconOption(final int viewId, int keyTagResourceId, final int iconResource) {
        View imageView = this.rootView.findViewById(viewId);

        imageView.setTag(keyTagResourceId, iconResource);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                View imageView = view;
                // Clear last selected
                clearIconBackground(selectedIconViewId);
                // The order matters: the old highlight is cleared before the new id is stored.
                // Tapping the already selected icon clears its background, and because it is now
                // null, applySelectedBackground puts it back, so the icon stays highlighted.
                selectedIconViewId = view.getId();
                applySelectedBackground(imageView, R.drawable.select_icon_circle);
                // Set selected value
                selectedImageId = (Integer)view.getTag(R.string.key_tag_lista_viaje_icon);
            }
        });
    }

    /**
     * Works like setupIconOption but tracks its highlight in selectedColorViewId, so the icon and
     * color highlights are independent.
     */
    private void setupColorOption(final int viewId, final int keyTagResurceId, final int color) {
        ImageView imageView = (ImageView) this.rootView.findViewById(viewId);

        imageView.setTag(keyTagResurceId, color);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImageView imageView = (ImageView)view;
                // Assigning the color before clearing is harmless, because clearing only touches
                // views and not the stored value.
                selectedColor = (Integer)view.getTag(R.string.key_tag_lista_viaje_color);
                // Clear last selected
                clearIconBackground(selectedColorViewId);
                selectedColorViewId = view.getId();
                applySelectedBackground(imageView, R.drawable.select_color_circle);

            }
        });
    }

    public interface OnFragmentInteractionListener {
    }

}
