/*
 * Subclasses call initResources once with the screen's root view, then seleccionarSintoma on each
 * tick or untick. The chosen list lives in the application object, so it is shared with every
 * other user of getItems and outlives this adapter; the four slot views only mirror it. After each
 * accepted change all four slots are redrawn from the list: the first slots show names, the rest
 * are emptied and hidden.
 */
package com.prirevio.universalassistance.controller;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prirevio.ubika.platform.implementation.MainApplicationUbika;
import com.prirevio.universalassistance.R;
import com.prirevio.universalassistance.UniversalAssistanceApplicaton;
import com.prirevio.universalassistance.sintomas.Sintomas;
import com.prirevio.universalassistance.urgency.SintomasHolder;

/**
 * Base of the symptom popups' adapters: the symptoms screen shows the chosen symptoms in four
 * slots, and the application's item list holds them, in the order they were chosen.
 */
public abstract class SintomasController extends RecyclerView.Adapter<SintomasHolder> {

    protected TextView textView1;
    protected TextView textView2;
    protected TextView textView3;
    protected TextView textView4;
    protected View layout1;
    protected View layout2;
    protected View layout3;
    protected View layout4;

    /**
     * Finds the four slots of chosen symptoms in the symptoms screen.
     */
    public void initResources(View rootView, Context context) {
        // initResources must run before seleccionarSintoma, which writes into these views.
        textView1 = rootView.findViewById(R.id.text_sintoma_elegido1);
        textView2 = rootView.findViewById(R.id.text_sintoma_elegido2);
        textView3 = rootView.findViewById(R.id.text_sintoma_elegido3);
        textView4 = rootView.findViewById(R.id.text_sintoma_elegido4);
        layout1 = rootView.findViewById(R.id.layout_sintoma_elegido1);
        layout2 = rootView.findViewById(R.id.layout_sintoma_elegido2);
        layout3 = rootView.findViewById(R.id.layout_sintoma_elegido3);
        layout4 = rootView.findViewById(R.id.layout_sintoma_elegido4);
    }

    /**
     * Chooses the symptom (into the first free slot) or drops it. Returns false when it cannot be
     * chosen: all four slots are taken, or it is chosen already.
     */
    public boolean seleccionarSintoma(boolean selected, String name) {
        UniversalAssistanceApplicaton app = (UniversalAssistanceApplicaton) MainApplicationUbika.getAppContext();
        TextView[] texts = {textView1, textView2, textView3, textView4};
        View[] layouts = {layout1, layout2, layout3, layout4};
        int index = -1;
        // Matching ignores case and the last match wins; index stays -1 when the name is absent.
        for (int i = 0; i < app.getItems().size(); i++) {
            if (((Sintomas) app.getItems().get(i)).name.equalsIgnoreCase(name)) {
                index = i;
            }
        }
        if (selected) {
            // A duplicate or a fifth choice is refused before anything changes: with four items,
            // choosing another returns false and leaves the slots as they are.
            if (index >= 0 || app.getItems().size() >= texts.length) {
                return false;
            }
            app.getItems().add(new Sintomas(name));
        } else if (index >= 0) {
            // Removal shifts later items forward, so after dropping the second of three symptoms
            // the third moves into slot two.
            app.getItems().remove(index);
        }
        for (int i = 0; i < texts.length; i++) {
            boolean shown = i < app.getItems().size();
            // Every item of the application list is assumed to be a Sintomas.
            texts[i].setText(shown ? ((Sintomas) app.getItems().get(i)).name : "");
            layouts[i].setVisibility(shown ? View.VISIBLE : View.GONE);
        }
        return true;
    }
}
