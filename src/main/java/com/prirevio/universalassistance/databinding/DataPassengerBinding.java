/*
 * Binds the data_passenger layout, whose ConstraintLayout root holds cards, a checkbox, nested
 * containers, text inputs, edit texts, text and image views, two RecyclerViews and a nested layout
 * wrapped by ObligatoryFieldBinding. inflate builds the view tree and hands its root to bind. bind
 * looks up every required child by id in a fixed order, wraps the obligatory_date view in its own
 * binding, and passes all references to the private constructor. If any lookup returns null, bind
 * leaves its labelled block and throws a NullPointerException carrying the resource name of the
 * first missing id. A binding is returned only with every field set.
 */
package com.prirevio.universalassistance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.prirevio.universalassistance.R;

/**
 * Every public field is final and set once from bind's lookups, so the references cannot be
 * swapped after construction; changing an id in the layout means changing the matching lookup in
 * bind.
 */
public final class DataPassengerBinding implements ViewBinding {
    /**
     * Exposed only through getRoot, and it is the same object held in containerMain.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The two CardViews are the first lookups in bind, so a layout missing either one fails before
     * anything else is checked.
     */
    @NonNull
    public final CardView cardDocument;

    @NonNull
    public final CardView cardNacionalities;

    /**
     * Bound from the id check_contac_emergency, whose spelling differs from the field name; search
     * the layout by the id, not by the field name.
     */
    @NonNull
    public final CheckBox checkContactEmergency;

    @NonNull
    public final ConstraintLayout containerContactEmergency;

    @NonNull
    public final ConstraintLayout containerDataPassenger;

    /**
     * Bound from conteiner_data_chile; the id and the field name are spelled differently.
     */
    @NonNull
    public final ConstraintLayout containerDataChile;

    /**
     * Not looked up as a child: bind stores the root itself here, so containerMain is the same
     * object getRoot returns for every instance.
     */
    @NonNull
    public final ConstraintLayout containerMain;

    /**
     * edtContactName, edtContactSurname and edtContactPhone come from edt_cantac_name,
     * edt_cantac_surname and edt_contect_phone, so renaming those ids in the layout requires the
     * same change in bind.
     */
    @NonNull
    public final EditText edtContactName;

    @NonNull
    public final EditText edtContactSurname;

    /**
     * edtCity, edtComuna and edtDirection are found under ids that match their field names, unlike
     * the contact fields above.
     */
    @NonNull
    public final EditText edtCity;

    @NonNull
    public final EditText edtComuna;

    @NonNull
    public final EditText edtContactPhone;

    @NonNull
    public final EditText edtDirection;

    /**
     * imgDropdownUp is bound from img_dropdwon_up; both images are stored as plain ImageView
     * references and no listener is set on them here.
     */
    @NonNull
    public final ImageView imgDropdown;

    @NonNull
    public final ImageView imgDropdownUp;

    /**
     * Each TextInputLayout is stored separately from the EditText beside it, for example inputName
     * and txtName; bind finds both by their own ids and never checks that one contains the other.
     */
    @NonNull
    public final TextInputLayout inputContactSurname;

    @NonNull
    public final TextInputLayout inputContactName;

    @NonNull
    public final TextInputLayout inputContactPhone;

    @NonNull
    public final TextInputLayout inputDocumentNumber;

    /**
     * Bound from input_email2 rather than from an id named after the field.
     */
    @NonNull
    public final TextInputLayout inputEmail;

    @NonNull
    public final TextInputLayout inputName;

    @NonNull
    public final TextInputLayout inputPhone;

    @NonNull
    public final TextInputLayout inputSurname;

    /**
     * Holds a nested binding rather than a View; bind builds it from the view found under
     * obligatory_date.
     */
    @NonNull
    public final ObligatoryFieldBinding obligatoryDate;

    /**
     * Both RecyclerViews are only located here; no adapter or layout manager is set in this class,
     * so callers must attach both before any items show.
     */
    @NonNull
    public final RecyclerView rvDocument;

    @NonNull
    public final RecyclerView rvNacionalities;

    @NonNull
    public final TextView textView41;

    @NonNull
    public final TextView txtAgePassenger;

    @NonNull
    public final TextView txtCountry;

    @NonNull
    public final TextView txtDate;

    /**
     * txtMail, txtName, txtNumberDni, txtPhone and txtSurname are EditText, while txtAgePassenger,
     * txtCountry, txtDate, txtNumPassenger, txtTittleContact and txtTypeDocument are plain
     * TextView; the shared prefix does not indicate the type.
     */
    @NonNull
    public final EditText txtMail;

    @NonNull
    public final EditText txtName;

    @NonNull
    public final TextView txtNumPassenger;

    @NonNull
    public final EditText txtNumberDni;

    @NonNull
    public final EditText txtPhone;

    @NonNull
    public final EditText txtSurname;

    @NonNull
    public final TextView txtTittleContact;

    @NonNull
    public final TextView txtTypeDocument;

    /**
     * viewCiudadChile, viewComuna, viewDate and viewDireccionChile are TextView, not bare View,
     * despite the view prefix.
     */
    @NonNull
    public final TextView viewCiudadChile;

    @NonNull
    public final TextView viewComuna;

    @NonNull
    public final TextView viewDate;

    @NonNull
    public final TextView viewDireccionChile;

    /**
     * Private, and the only call to it is in bind; parameters follow bind's lookup order, and
     * because many share a type, a swapped argument would still compile but bind the wrong view.
     */
    private DataPassengerBinding(@NonNull ConstraintLayout rootView,
            @NonNull CardView cardDocument, @NonNull CardView cardNacionalities,
            @NonNull CheckBox checkContactEmergency,
            @NonNull ConstraintLayout containerContactEmergency,
            @NonNull ConstraintLayout containerDataPassenger,
            @NonNull ConstraintLayout containerDataChile, @NonNull ConstraintLayout containerMain,
            @NonNull EditText edtContactName, @NonNull EditText edtContactSurname,
            @NonNull EditText edtCity, @NonNull EditText edtComuna, @NonNull EditText edtContactPhone,
            @NonNull EditText edtDirection, @NonNull ImageView imgDropdown,
            @NonNull ImageView imgDropdownUp, @NonNull TextInputLayout inputContactSurname,
            @NonNull TextInputLayout inputContactName, @NonNull TextInputLayout inputContactPhone,
            @NonNull TextInputLayout inputDocumentNumber, @NonNull TextInputLayout inputEmail,
            @NonNull TextInputLayout inputName, @NonNull TextInputLayout inputPhone,
            @NonNull TextInputLayout inputSurname, @NonNull ObligatoryFieldBinding obligatoryDate,
            @NonNull RecyclerView rvDocument, @NonNull RecyclerView rvNacionalities,
            @NonNull TextView textView41, @NonNull TextView txtAgePassenger,
            @NonNull TextView txtCountry, @NonNull TextView txtDate, @NonNull EditText txtMail,
            @NonNull EditText txtName, @NonNull TextView txtNumPassenger,
            @NonNull EditText txtNumberDni, @NonNull EditText txtPhone,
            @NonNull EditText txtSurname, @NonNull TextView txtTittleContact,
            @NonNull TextView txtTypeDocument, @NonNull TextView viewCiudadChile,
            @NonNull TextView viewComuna, @NonNull TextView viewDate,
            @NonNull TextView viewDireccionChile) {
        // Plain assignments with no checks, because bind has already rejected every null lookup
        // before calling this.
        this.rootView = rootView;
        this.cardDocument = cardDocument;
        this.cardNacionalities = cardNacionalities;
        this.checkContactEmergency = checkContactEmergency;
        this.containerContactEmergency = containerContactEmergency;
        this.containerDataPassenger = containerDataPassenger;
        this.containerDataChile = containerDataChile;
        this.containerMain = containerMain;
        this.edtContactName = edtContactName;
        this.edtContactSurname = edtContactSurname;
        this.edtCity = edtCity;
        this.edtComuna = edtComuna;
        this.edtContactPhone = edtContactPhone;
        this.edtDirection = edtDirection;
        this.imgDropdown = imgDropdown;
        this.imgDropdownUp = imgDropdownUp;
        this.inputContactSurname = inputContactSurname;
        this.inputContactName = inputContactName;
        this.inputContactPhone = inputContactPhone;
        this.inputDocumentNumber = inputDocumentNumber;
        this.inputEmail = inputEmail;
        this.inputName = inputName;
        this.inputPhone = inputPhone;
        this.inputSurname = inputSurname;
        this.obligatoryDate = obligatoryDate;
        this.rvDocument = rvDocument;
        this.rvNacionalities = rvNacionalities;
        this.textView41 = textView41;
        this.txtAgePassenger = txtAgePassenger;
        this.txtCountry = txtCountry;
        this.txtDate = txtDate;
        this.txtMail = txtMail;
        this.txtName = txtName;
        this.txtNumPassenger = txtNumPassenger;
        this.txtNumberDni = txtNumberDni;
        this.txtPhone = txtPhone;
        this.txtSurname = txtSurname;
        this.txtTittleContact = txtTittleContact;
        this.txtTypeDocument = txtTypeDocument;
        this.viewCiudadChile = viewCiudadChile;
        this.viewComuna = viewComuna;
        this.viewDate = viewDate;
        this.viewDireccionChile = viewDireccionChile;
    }

    /**
     * Returns the ConstraintLayout that bind received, which is also containerMain.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so layout_ attributes on the root have no parent
     * to produce LayoutParams and take effect only once the root is added to a container.
     */
    @NonNull
    public static DataPassengerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DataPassengerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false even when attaching, because with true LayoutInflater returns the parent
        // instead of the new root and bind would search the wrong view; the parent is still passed
        // so the root gets matching LayoutParams.
        View root = inflater.inflate(R.layout.data_passenger, parent, false);
        // attachToParent true requires a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any view, but the root must be a ConstraintLayout for the casts to succeed and every
     * required id must sit below it. Lookups run in constructor parameter order, and the first
     * null one ends the block. Example: a layout lacking both txt_date and view_date reports only
     * txt_date, because txt_date is checked first and the block is left at once.
     */
    @NonNull
    public static DataPassengerBinding bind(@NonNull View rootView) {
        // A missing child view stores its id and leaves the block to the error below.
        int id;
        missingId: {
            // findChildViewById searches the views below rootView, not rootView itself, and
            // returns null when the id is absent, which is what triggers each break.
            CardView cardDocument = ViewBindings.findChildViewById(rootView, R.id.card_document);
            if (cardDocument == null) {
                id = R.id.card_document;
                break missingId;
            }

            CardView cardNacionalities = ViewBindings.findChildViewById(rootView, R.id.card_nacionalities);
            if (cardNacionalities == null) {
                id = R.id.card_nacionalities;
                break missingId;
            }

            CheckBox checkContactEmergency = ViewBindings.findChildViewById(rootView, R.id.check_contac_emergency);
            if (checkContactEmergency == null) {
                id = R.id.check_contac_emergency;
                break missingId;
            }

            ConstraintLayout containerContactEmergency = ViewBindings.findChildViewById(rootView, R.id.container_contact_emergency);
            if (containerContactEmergency == null) {
                id = R.id.container_contact_emergency;
                break missingId;
            }

            ConstraintLayout containerDataPassenger = ViewBindings.findChildViewById(rootView, R.id.container_data_passenger);
            if (containerDataPassenger == null) {
                id = R.id.container_data_passenger;
                break missingId;
            }

            ConstraintLayout containerDataChile = ViewBindings.findChildViewById(rootView, R.id.conteiner_data_chile);
            if (containerDataChile == null) {
                id = R.id.conteiner_data_chile;
                break missingId;
            }

            // No lookup here: the root is cast directly, so a root that is not a ConstraintLayout
            // throws ClassCastException at this point, but only if the six lookups above all
            // succeeded.
            ConstraintLayout containerMain = (ConstraintLayout) rootView;

            EditText edtContactName = ViewBindings.findChildViewById(rootView, R.id.edt_cantac_name);
            if (edtContactName == null) {
                id = R.id.edt_cantac_name;
                break missingId;
            }

            EditText edtContactSurname = ViewBindings.findChildViewById(rootView, R.id.edt_cantac_surname);
            if (edtContactSurname == null) {
                id = R.id.edt_cantac_surname;
                break missingId;
            }

            EditText edtCity = ViewBindings.findChildViewById(rootView, R.id.edt_city);
            if (edtCity == null) {
                id = R.id.edt_city;
                break missingId;
            }

            EditText edtComuna = ViewBindings.findChildViewById(rootView, R.id.edt_comuna);
            if (edtComuna == null) {
                id = R.id.edt_comuna;
                break missingId;
            }

            EditText edtContactPhone = ViewBindings.findChildViewById(rootView, R.id.edt_contect_phone);
            if (edtContactPhone == null) {
                id = R.id.edt_contect_phone;
                break missingId;
            }

            EditText edtDirection = ViewBindings.findChildViewById(rootView, R.id.edt_direction);
            if (edtDirection == null) {
                id = R.id.edt_direction;
                break missingId;
            }

            ImageView imgDropdown = ViewBindings.findChildViewById(rootView, R.id.img_dropdown);
            if (imgDropdown == null) {
                id = R.id.img_dropdown;
                break missingId;
            }

            ImageView imgDropdownUp = ViewBindings.findChildViewById(rootView, R.id.img_dropdwon_up);
            if (imgDropdownUp == null) {
                id = R.id.img_dropdwon_up;
                break missingId;
            }

            TextInputLayout inputContactSurname = ViewBindings.findChildViewById(rootView, R.id.input_cantac_surname);
            if (inputContactSurname == null) {
                id = R.id.input_cantac_surname;
                break missingId;
            }

            TextInputLayout inputContactName = ViewBindings.findChildViewById(rootView, R.id.input_contac_name);
            if (inputContactName == null) {
                id = R.id.input_contac_name;
                break missingId;
            }

            TextInputLayout inputContactPhone = ViewBindings.findChildViewById(rootView, R.id.input_contect_phone);
            if (inputContactPhone == null) {
                id = R.id.input_contect_phone;
                break missingId;
            }

            TextInputLayout inputDocumentNumber = ViewBindings.findChildViewById(rootView, R.id.input_document_number);
            if (inputDocumentNumber == null) {
                id = R.id.input_document_number;
                break missingId;
            }

            TextInputLayout inputEmail = ViewBindings.findChildViewById(rootView, R.id.input_email2);
            if (inputEmail == null) {
                id = R.id.input_email2;
                break missingId;
            }

            TextInputLayout inputName = ViewBindings.findChildViewById(rootView, R.id.input_name);
            if (inputName == null) {
                id = R.id.input_name;
                break missingId;
            }

            TextInputLayout inputPhone = ViewBindings.findChildViewById(rootView, R.id.input_phone);
            if (inputPhone == null) {
                id = R.id.input_phone;
                break missingId;
            }

            TextInputLayout inputSurname = ViewBindings.findChildViewById(rootView, R.id.input_surname);
            if (inputSurname == null) {
                id = R.id.input_surname;
                break missingId;
            }

            // Found as a plain View and then handed to ObligatoryFieldBinding.bind, so its inner
            // structure is left to that binding.
            View obligatoryDate = ViewBindings.findChildViewById(rootView, R.id.obligatory_date);
            if (obligatoryDate == null) {
                id = R.id.obligatory_date;
                break missingId;
            }
            // Runs only after the null check above, so the nested bind always receives a found
            // view; any exception it throws is not caught and leaves this bind as well.
            ObligatoryFieldBinding obligatoryDateBinding = ObligatoryFieldBinding.bind(obligatoryDate);

            RecyclerView rvDocument = ViewBindings.findChildViewById(rootView, R.id.rv_document);
            if (rvDocument == null) {
                id = R.id.rv_document;
                break missingId;
            }

            RecyclerView rvNacionalities = ViewBindings.findChildViewById(rootView, R.id.rv_nacionalities);
            if (rvNacionalities == null) {
                id = R.id.rv_nacionalities;
                break missingId;
            }

            TextView textView41 = ViewBindings.findChildViewById(rootView, R.id.textView41);
            if (textView41 == null) {
                id = R.id.textView41;
                break missingId;
            }

            TextView txtAgePassenger = ViewBindings.findChildViewById(rootView, R.id.txt_age_passenger);
            if (txtAgePassenger == null) {
                id = R.id.txt_age_passenger;
                break missingId;
            }

            TextView txtCountry = ViewBindings.findChildViewById(rootView, R.id.txt_country);
            if (txtCountry == null) {
                id = R.id.txt_country;
                break missingId;
            }

            TextView txtDate = ViewBindings.findChildViewById(rootView, R.id.txt_date);
            if (txtDate == null) {
                id = R.id.txt_date;
                break missingId;
            }

            EditText txtMail = ViewBindings.findChildViewById(rootView, R.id.txt_mail);
            if (txtMail == null) {
                id = R.id.txt_mail;
                break missingId;
            }

            EditText txtName = ViewBindings.findChildViewById(rootView, R.id.txt_name);
            if (txtName == null) {
                id = R.id.txt_name;
                break missingId;
            }

            TextView txtNumPassenger = ViewBindings.findChildViewById(rootView, R.id.txt_num_passenger);
            if (txtNumPassenger == null) {
                id = R.id.txt_num_passenger;
                break missingId;
            }

            EditText txtNumberDni = ViewBindings.findChildViewById(rootView, R.id.txt_number_dni);
            if (txtNumberDni == null) {
                id = R.id.txt_number_dni;
                break missingId;
            }

            EditText txtPhone = ViewBindings.findChildViewById(rootView, R.id.txt_phone);
            if (txtPhone == null) {
                id = R.id.txt_phone;
                break missingId;
            }

            EditText txtSurname = ViewBindings.findChildViewById(rootView, R.id.txt_surname);
            if (txtSurname == null) {
                id = R.id.txt_surname;
                break missingId;
            }

            TextView txtTittleContact = ViewBindings.findChildViewById(rootView, R.id.txt_tittle_contact);
            if (txtTittleContact == null) {
                id = R.id.txt_tittle_contact;
                break missingId;
            }

            TextView txtTypeDocument = ViewBindings.findChildViewById(rootView, R.id.txt_type_document);
            if (txtTypeDocument == null) {
                id = R.id.txt_type_document;
                break missingId;
            }

            TextView viewCiudadChile = ViewBindings.findChildViewById(rootView, R.id.view_ciudadChile);
            if (viewCiudadChile == null) {
                id = R.id.view_ciudadChile;
                break missingId;
            }

            TextView viewComuna = ViewBindings.findChildViewById(rootView, R.id.view_comuna);
            if (viewComuna == null) {
                id = R.id.view_comuna;
                break missingId;
            }

            TextView viewDate = ViewBindings.findChildViewById(rootView, R.id.view_date);
            if (viewDate == null) {
                id = R.id.view_date;
                break missingId;
            }

            TextView viewDireccionChile = ViewBindings.findChildViewById(rootView, R.id.view_direccionChile);
            if (viewDireccionChile == null) {
                id = R.id.view_direccionChile;
                break missingId;
            }

            // Reached only when every lookup succeeded; this cast repeats the one for
            // containerMain and cannot fail once that one passed.
            return new DataPassengerBinding((ConstraintLayout) rootView, cardDocument,
                    cardNacionalities, checkContactEmergency, containerContactEmergency,
                    containerDataPassenger, containerDataChile, containerMain, edtContactName,
                    edtContactSurname, edtCity, edtComuna, edtContactPhone, edtDirection,
                    imgDropdown, imgDropdownUp, inputContactSurname, inputContactName,
                    inputContactPhone, inputDocumentNumber, inputEmail, inputName, inputPhone,
                    inputSurname, obligatoryDateBinding, rvDocument, rvNacionalities, textView41,
                    txtAgePassenger, txtCountry, txtDate, txtMail, txtName, txtNumPassenger,
                    txtNumberDni, txtPhone, txtSurname, txtTittleContact, txtTypeDocument,
                    viewCiudadChile, viewComuna, viewDate, viewDireccionChile);
        }
        // Converts the recorded id into its full resource name, for example
        // com.prirevio.universalassistance:id/txt_date, so the exception names the layout id
        // rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never get a partly bound object, and
        // the @NonNull return holds on every path.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
