/*
 * initResources stores the root view and the context, the latter needed to reach the general
 * preferences. seleccionarSintoma resolves the name to a Sintomas (from the category list, the
 * given selected one, or a new one) and then clears or sets the application's current symptom and
 * mirrors its code into preferences. Only one current symptom is held at a time, shared through
 * the application object.
 */
package com.prirevio.universalassistance.controller;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.prirevio.ubika.platform.implementation.MainApplicationUbika;
import com.prirevio.universalassistance.UniversalAssistanceApplicaton;
import com.prirevio.universalassistance.sintomas.Sintomas;
import com.prirevio.universalassistance.urgency.SintomasHolder;
import com.prirevio.universalassistance.util.Utils;

import java.util.List;

/**
 * Base of the adapters of the symptoms under a chosen one (category): a symptom picked there
 * becomes the application's current symptom, and its code is kept as the secondary or tertiary
 * symptom of the assistance request.
 */
public abstract class SintomasSecundariosController extends RecyclerView.Adapter<SintomasHolder> {

    protected View rootView;
    protected Context context;

    public void initResources(View rootView, Context context) {
        this.rootView = rootView;
        this.context = context;
    }

    /**
     * Picks (or drops) the symptom of that name among the category's symptoms; a name that is not
     * among them is a symptom the user typed. Returns false when it is chosen already.
     */
    public boolean seleccionarSintoma(boolean selected, String name, String category, List sintomas, Sintomas selectedSintoma) {
        UniversalAssistanceApplicaton app = (UniversalAssistanceApplicaton) MainApplicationUbika.getAppContext();
        Sintomas sintoma = selectedSintoma;
        // The last case-insensitive match in the list wins.
        for (Object item : sintomas) {
            if (((Sintomas) item).name.equalsIgnoreCase(name)) {
                sintoma = (Sintomas) item;
            }
        }
        // selectedSintoma is kept only when its name matches; otherwise a Sintomas is built from
        // the typed name alone.
        if (sintoma == null || !sintoma.name.equalsIgnoreCase(name)) {
            sintoma = new Sintomas(name);
        }
        // A level above 2 goes under the tertiary key: level 3 is stored as symptomTertiary,
        // levels 1 and 2 as symptomSecondary.
        String key = sintoma.level > 2 ? "symptomTertiary" : "symptomSecondary";
        if (!selected) {
            // Unticking clears the current symptom whichever it was, and removes only the key for
            // this symptom's level.
            app.setSintomas(null);
            Utils.getGeneralPreferences(context).edit().remove(key).apply();
            return true;
        }
        // Choosing the current symptom again, matched by name ignoring case, is refused and
        // changes nothing.
        if (app.sintomas != null && app.sintomas.name.equalsIgnoreCase(name)) {
            return false;
        }
        app.setSintomas(sintoma);
        // A symptom without a code is stored by its name instead, as typed symptoms are.
        Utils.getGeneralPreferences(context).edit().putString(key, sintoma.code != null ? sintoma.code : name).apply();
        return true;
    }
}
