/*
 * Lets the user build a custom environment by picking one URL per service from all known
 * environments. onCreate merges every environment's services into mServiceEnvironmentList, a map
 * from service name to its URLs, and registers with the host activity. onCreateView turns each map
 * entry into a bold label and a non-focusable EditText tagged with the service name. Tapping a
 * field opens EnvironmentDialogFragment with that service's URLs, and the chosen URL is written
 * back into the field. toogleOkButton copies the fields into URLEnvironment and starts
 * SplashScreen, and onBackPressed returns to EnvironmentListFragment.
 */
package com.prirevio.ubika.platform.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.prirevio.core.configuration.URLEnvironment;
import com.prirevio.ubika.model.EnvironmentUbika;
import com.prirevio.ubika.model.ServiceEnvironment;
import com.prirevio.ubika.platform.R;
import com.prirevio.ubika.platform.ui.screens.EnvironmentSelectorActivity;
import com.prirevio.ubika.platform.ui.screens.SplashScreen;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class EnvironmentOtherFragment extends Fragment implements EnvironmentSelectorActivity.EnvironmentSelectorListener
{
    /**
     * Definiciones
     */
    private static final String ARG_PARAM1 = "listServices";
 	
 	/**
 	 * Componentes UI
 	 */
 	private EnvironmentSelectorActivity mEnvironmentSelectorActivity;
 	
 	private LinearLayout mEnvironmentServicesExternalContainer;
 	
 	/**
 	 * Atributos locales
 	 */
 	private ArrayList<EnvironmentUbika> mEnvironmentUbikaArrayList;
 	
 	/**
 	 * Maps each service name to every distinct URL seen for it across environments; the HashSet
 	 * drops repeats.
 	 */
 	private HashMap<String, Set<String>> mServiceEnvironmentList;
 	
 	private String mUrlSelected;
 	
 	
 	/**
 	 * One instance per field: it opens the URL dialog for its field and, as the dialog's listener,
 	 * writes the OK result back into that same field.
 	 */
 	private class EditTextOnClick implements View.OnClickListener,
                                             EnvironmentDialogFragment.EnvironmentDialogListener
	{
	 	private EditText mEditText;
 	
	 	private ArrayList<String> mUrls;
	 	
	 	public EditTextOnClick(EditText editText, ArrayList<String> urls)
	 	{
	 		mEditText = editText;
	 		mUrls = urls;
	 	}
	 	
		@Override
		public void onClick(View view)
		{
			// Each dialog gets only its own field's URLs, so a service offers only the URLs known
			// for it.
			EnvironmentDialogFragment environmentDialogFragment = EnvironmentDialogFragment.newInstance(mUrls);
			environmentDialogFragment.setEnvironmentDialogListener(this);
			// getActivity() here is the enclosing fragment's activity, and the class name serves
			// as the fragment tag.
			environmentDialogFragment.show(getActivity().getSupportFragmentManager(), environmentDialogFragment.getClass().getName());
		}
		

		@Override
		public void onDialogPositiveClick(EnvironmentDialogFragment dialog)
		{
			// urlSelected was set just before this call, so reading it after dismiss still gets
			// the value.
			dialog.dismiss();
			
			mEditText.setText(dialog.urlSelected);
		}


		@Override
		public void onDialogNegativeClick(EnvironmentDialogFragment dialog)
		{
			dialog.dismiss();
		}
		
	}
 	

	/**
	 * Uses the urls() list and falls back to the single getUrl() when that list is null. Example:
	 * a service with url x in one environment and urls [x, y] in another leaves the set {x, y}.
	 */
	private void addUrls(ServiceEnvironment serviceEnvironment, Set<String> urls)
 	{
 		if (serviceEnvironment.urls() != null)
		{
			urls.addAll(serviceEnvironment.urls());
		}
		else
		{
			urls.add(serviceEnvironment.getUrl());
		}
 	}


	private void createDialog(Set<String> urls, EditText editText)
	{
	}
	
	
	/**
 	 * Método que contruye el mapeo de services con los urls correspondientes sin tener en cuenta el EnvironmentUbika.
 	 * 
 	 * @param environmentUbika EnvironmentUbika.
 	 * @param serviceEnvironmentListSize Cantidad de services a recorrer.
 	 */
 	private void populateServiceEnvironmentMap(EnvironmentUbika environmentUbika, int serviceEnvironmentListSize)
 	{
 		// The count comes from the caller and must not exceed the size of serviceEnvironmentList,
 		// or get(i) throws.
 		for (int i = 0; i < serviceEnvironmentListSize; i++)
		{
			ServiceEnvironment serviceEnvironment = environmentUbika.serviceEnvironmentList.get(i);
			
			// Services are merged by name, so the same name in two environments shares one set.
			Set<String> urls = mServiceEnvironmentList.get(serviceEnvironment.getName());
			
			// The first time a name is seen, a set is created and stored; later sightings add to
			// that stored set in place.
			if (urls == null)
			{
				urls = new HashSet<String>();
				
				addUrls(serviceEnvironment, urls);
				
				mServiceEnvironmentList.put(serviceEnvironment.getName(), urls);
			}
			else
			{
				addUrls(serviceEnvironment, urls);
			}
		}
 	} 


 	/**
 	 * Genera un TextView y un EditText por cada service
 	 */
 	private void createEditText()
 	{
 		LinearLayout newLinearLayout = new LinearLayout(mEnvironmentSelectorActivity);
	
		newLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
		
		TextView textView = null;
		
		EditText editText = null;
		
		// HashMap iteration order is unspecified, so services may not appear in the order they
		// were read.
		Set<Map.Entry<String, Set<String>>> mapEntry = mServiceEnvironmentList.entrySet();

		int mapEntryCount = mapEntry.size();
		
		ArrayList<Map.Entry<String, Set<String>>> mapArrayList = new ArrayList<Map.Entry<String, Set<String>>>(mapEntry);
		
		for (int i = 0; i < mapEntryCount; i++)
		{
			Map.Entry<String, Set<String>> mapEntryValue = mapArrayList.get(i);
	
			textView = new TextView(mEnvironmentSelectorActivity);
			
			textView.setText(mapEntryValue.getKey());
			
			textView.setPadding(0, 10, 0, 0);
			
			textView.setTextAppearance(mEnvironmentSelectorActivity, android.R.style.TextAppearance_Medium);
			
			textView.setTextColor(getResources().getColor(R.color.gray_dark));
			
			textView.setTypeface(Typeface.DEFAULT_BOLD);
			
			// Each label is added just before its field, so the container alternates label and
			// field for each service.
			mEnvironmentServicesExternalContainer.addView(textView);
			
			editText = new EditText(mEnvironmentSelectorActivity);
			
			// No editable directamente: el click abre el dialogo de urls
			editText.setFocusable(false);
			
			editText.setEnabled(true);
			
			// The set is copied into an ArrayList because the dialog's newInstance stores an
			// ArrayList in its bundle.
			editText.setOnClickListener(new EditTextOnClick(editText, new ArrayList<String>(mapEntryValue.getValue())));
			
			// toogleOkButton reads this tag to know which service a field belongs to.
			editText.setTag(mapEntryValue.getKey());
			
			mEnvironmentServicesExternalContainer.addView(editText);
		}
 	}
 	

    /**
     * Nueva instancia del objeto.
     *
     * @param mainList Lista de EnvironmentUbika.
     * @return A new instance of fragment EnvironmentOtherFragment.
     */
    public static EnvironmentOtherFragment newInstance(ArrayList<EnvironmentUbika> mainList)
    {
        EnvironmentOtherFragment fragment = new EnvironmentOtherFragment();
        
        Bundle args = new Bundle();
        
        args.putSerializable(ARG_PARAM1, mainList);
        
        fragment.setArguments(args);
        
        return fragment;
    }
 	

 	@Override
 	public void onAttach(Activity activity)
 	{
 		super.onAttach(activity);
 	}

 	
 	@Override
 	public void onBackPressed()
 	{
 		// The list came without the "otro" entry; it is added back at the end, as the activity
 		// adds it, so the rebuilt list still offers it.
 		ArrayList<EnvironmentUbika> list = new ArrayList<EnvironmentUbika>(mEnvironmentUbikaArrayList);
 		EnvironmentUbika otroEnvironment = new EnvironmentUbika();
 		otroEnvironment.name = getString(R.string.environemnt_otro);
 		list.add(otroEnvironment);
 		EnvironmentListFragment environmentListFragment = EnvironmentListFragment.newInstance(list);
 		
 		mEnvironmentSelectorActivity.showScreen(environmentListFragment);
 	}
 	
 	
 	@Override
 	public void toogleOkButton(View v)
 	{
 		// Walks the container's direct children and reads only the EditText ones, skipping the
 		// labels.
 		int childCount = mEnvironmentServicesExternalContainer.getChildCount();
 		
 		HashMap<String, String> urlMap = new HashMap<String, String>();
 		
 		for (int i = 0; i < childCount; i++)
 		{
 			View view = mEnvironmentServicesExternalContainer.getChildAt(i);
 			
 			if (view instanceof EditText)
 			{
 				// El tag es el nombre del service
 				String tag = (String)view.getTag();
 				
 				String url = ((EditText)view).getText().toString();
 				
 				// Two service names go to fixed fields: the field tagged Tunnel sets baseUrl and
 				// the field tagged Catalogo sets tunnelUrl. Every other service goes into urlMap
 				// under its name, and a field never filled gives an empty string.
 				if (tag.equals("Tunnel"))
 				{
 					URLEnvironment.baseUrl = url;
 				}
 				else if (tag.equals("Catalogo"))
 				{
 					URLEnvironment.tunnelUrl = url;
 				}
 				else
 				{
 					urlMap.put(tag, url);
 				}
 			}
 		}
 		
 		// A new map replaces the previous one, so urlMap keeps only the services on this screen.
 		URLEnvironment.urlMap = urlMap;
 		
 		Intent intent = new Intent(mEnvironmentSelectorActivity, SplashScreen.class);
 		
 		startActivity(intent);
 	}
 	
 	
 	@Override
 	public void onCreate(Bundle savedInstanceState)
	{
 		super.onCreate(savedInstanceState);
 		
 		mEnvironmentUbikaArrayList = (ArrayList)getArguments().getSerializable(ARG_PARAM1);

 		ArrayList<EnvironmentUbika> environmentUbikaArrayList = (ArrayList)getArguments().getSerializable(ARG_PARAM1);
		
 		int environmentUbikaArrayListSize = environmentUbikaArrayList.size();
		
 		// The capacity is the environment count and only sets a starting size; the map grows with
 		// the number of distinct service names.
 		mServiceEnvironmentList = new HashMap<String, Set<String>>(environmentUbikaArrayList.size());
		
		for (int i = 0; i < environmentUbikaArrayListSize; i++)
		{
			EnvironmentUbika environmentUbika = environmentUbikaArrayList.get(i);
			
			// Every service of every environment is merged; an environment whose
			// serviceEnvironmentList is null makes this call throw.
			populateServiceEnvironmentMap(environmentUbika, environmentUbika.serviceEnvironmentList.size());
		}
 		
 		mEnvironmentSelectorActivity = (EnvironmentSelectorActivity)getActivity();
 		
 		mEnvironmentSelectorActivity.setEnvironmentSelectorListener(this);
 		
 		// Passes false, unlike the list screen, since this screen finishes through toogleOkButton.
 		mEnvironmentSelectorActivity.hiddenButton(false);
 	}
 	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.environment_other_fragment, container, false);

		// The container must be found before createEditText runs, because that method fills it.
		mEnvironmentServicesExternalContainer = (LinearLayout)view.findViewById(R.id.environmentServicesExternalContainer);
		
		createEditText();
		
		return view;
	}
	

	@Override
	public void onDetach()
	{
		super.onDetach();
	}

}
