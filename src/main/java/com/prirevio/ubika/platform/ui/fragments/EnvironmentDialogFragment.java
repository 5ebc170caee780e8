/*
 * Shows a dialog that lists a set of URLs, one per row with a check box, above a text field that
 * receives the checked URL. newInstance puts the list in the arguments bundle and onCreate reads
 * it, so the list is in place before onCreateDialog builds the rows. The check boxes act as a
 * single choice through mCompoundButtonAux. On OK the field's text is copied into the public
 * urlSelected before the listener is told, so the listener can read it from the fragment it
 * receives; Cancel only notifies the listener.
 */
package com.prirevio.ubika.platform.ui.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.prirevio.ubika.platform.R;

import java.util.ArrayList;

public class EnvironmentDialogFragment extends DialogFragment
{
	/**
	 * Set from the text field only when OK is pressed and null before that, so readers should take
	 * it inside onDialogPositiveClick.
	 */
	public String urlSelected;
	
	/**
	 * Definiciones
	 */
	private static final String ARG_PARAM = "argParam";

	/**
	 * Listener
	 */
    private EnvironmentDialogListener mListener;
    
    /**
     * Atributos locales
     */
    private ArrayList<String> mUrls;
    
    /**
     * Para mantener referencia al check box seleccionado
     */
    private CompoundButton mCompoundButtonAux;

	
	/**
	 * Adds one horizontal row per URL to the container, in list order: a TextView with weight 1
	 * that takes the spare width, and a check box at the right whose tag holds the URL, so the
	 * listener can read the URL from the button alone. It needs mUrls set by onCreate, and an
	 * empty list adds no rows.
	 */
	private void createViewUrls(LinearLayout environmentDialogLinearLayout, final EditText editTxtUrl)
	{
		int urlsSize = mUrls.size();
	
		for (int i = 0; i < urlsSize; i++)
		{
			final String url = mUrls.get(i);
			
			LinearLayout linearLayout = new LinearLayout(getActivity());
			linearLayout.setOrientation(LinearLayout.HORIZONTAL);
			
			TextView txt = new TextView(getActivity());
			txt.setText(url);
			txt.setLayoutParams(new LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.MATCH_PARENT,
									LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
			linearLayout.addView(txt);
			
			CheckBox checkBox = new CheckBox(getActivity());
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
														LinearLayout.LayoutParams.WRAP_CONTENT,
														LinearLayout.LayoutParams.WRAP_CONTENT);
			checkBox.setLayoutParams(layoutParams);
			// The check box gets no label of its own; the TextView beside it shows the URL.
			checkBox.setText(null);
			checkBox.setTag(url);
			checkBox.setGravity(Gravity.TOP);
			
			checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
			{
				
				@Override
				public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked)
				{
					// Trace with A checked and then B checked: the call for B finds A stored and
					// unchecks A, which re-enters this method for A with isChecked false and
					// clears the field. It then stores B and fills the field from B's tag.
					// Unchecking the stored box itself only clears the field.
					if (mCompoundButtonAux == null)
					{
						mCompoundButtonAux = compoundButton;
					}
					else
					{
						// Solo un check box seleccionado a la vez
						mCompoundButtonAux.setChecked(false);
						mCompoundButtonAux = compoundButton;
						
						editTxtUrl.setText(null);
					}
					
					if (isChecked)
					{
						String urlSelected = (String) compoundButton.getTag();
						
						editTxtUrl.setText(urlSelected);
					}
				}
			});
				
			linearLayout.addView(checkBox);
			
			// setPadding takes pixels, not density-independent units.
			linearLayout.setPadding(0, 5, 0, 5);
			
			environmentDialogLinearLayout.addView(linearLayout);
		}
	}
    
    
    /**
     * Nueva instancia del objeto.
     *
     * @param array Lista de urls.
     * @return A new instance of fragment EnvironmentDialogFragment.
     */
    public static EnvironmentDialogFragment newInstance(ArrayList array)
    {
    	// The raw list is stored as a string list, so each element must be a String, or the read
    	// in createViewUrls throws ClassCastException.
    	EnvironmentDialogFragment fragment = new EnvironmentDialogFragment();
        Bundle args = new Bundle();
        args.putStringArrayList(ARG_PARAM, array);
        fragment.setArguments(args);
        return fragment;
    }

    
    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
    }

    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Depends on the fragment being made by newInstance; without arguments getArguments() is
        // null and this line throws.
        mUrls = getArguments().getStringArrayList(ARG_PARAM);
    }
    
    
    @NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		// Use the Builder class for convenient dialog construction
	    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
	    
	    LayoutInflater inflater = getActivity().getLayoutInflater();
	    
	    // Inflated with no parent because the view is handed to the AlertDialog through setView
	    // below.
	    View dialogView = inflater.inflate(R.layout.environment_dialog_fragment, null);
	    
	    LinearLayout environmentDialogLinearLayout = (LinearLayout)dialogView.findViewById(R.id.environmentDialogUrlContainer);
	    
	    final EditText editTxtUrl = (EditText)dialogView.findViewById(R.id.environmentOtherUrlEditText);
		
		createViewUrls(environmentDialogLinearLayout, editTxtUrl);
		
	    builder.setView(dialogView);
		
	    // mListener must be set before a button is pressed; it is not restored on recreation, so a
	    // recreated dialog reports nothing.
	    builder.setPositiveButton(android.R.string.ok,  new DialogInterface.OnClickListener()
	    {
	       @Override
	       public void onClick(DialogInterface dialog, int whichButton)
	       {
	    	   // Takes the field's text at click time, so it reflects the last check box change;
	    	   // an empty field gives an empty string, not null.
	    	   urlSelected = editTxtUrl.getText().toString();
	    	   if (mListener != null)
	    	   {
	    		   mListener.onDialogPositiveClick(EnvironmentDialogFragment.this);
	    	   }
	       }
	   	});
		
	   	builder.setNegativeButton(android.R.string.cancel,
									new DialogInterface.OnClickListener()
									{
										@Override
										public void onClick(DialogInterface dialog, int whichButton)
										{
											if (mListener != null)
											{
												mListener.onDialogNegativeClick(EnvironmentDialogFragment.this);
											}
										}
									}
								);
		
		return builder.create();
	}
	
	
	/**
	 * The listener is held only in this instance; with null, both buttons just close the dialog.
	 */
	public void setEnvironmentDialogListener(EnvironmentDialogListener listener)
	{
		mListener = listener;
	}
    
    
	/**
     * Recibe el resultado de los botones del dialogo.
     */
    public interface EnvironmentDialogListener
	{
    	/**
    	 * Receives the fragment itself so the handler can read urlSelected and dismiss it.
    	 */
    	void onDialogPositiveClick(EnvironmentDialogFragment dialog);
    	void onDialogNegativeClick(EnvironmentDialogFragment dialog);
    }

}
