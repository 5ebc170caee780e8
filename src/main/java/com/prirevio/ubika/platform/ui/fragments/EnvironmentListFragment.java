/*
 * Lists the available environments and sends the user on when one is tapped. It reads the
 * environment list from its arguments, registers with the hosting EnvironmentSelectorActivity as
 * its EnvironmentSelectorListener, and shows the list through EnvironmentAdapter. Tapping the
 * entry whose name equals the environemnt_otro string opens EnvironmentOtherFragment with the
 * other environments. Tapping any other entry loads that environment's service URLs and starts
 * SplashScreen.
 */
package com.prirevio.ubika.platform.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.prirevio.core.util.Utils;
import com.prirevio.ubika.model.EnvironmentUbika;
import com.prirevio.ubika.platform.R;
import com.prirevio.ubika.platform.ui.adapters.EnvironmentAdapter;
import com.prirevio.ubika.platform.ui.screens.EnvironmentSelectorActivity;
import com.prirevio.ubika.platform.ui.screens.SplashScreen;

import java.util.ArrayList;

public class EnvironmentListFragment extends Fragment implements EnvironmentSelectorActivity.EnvironmentSelectorListener,
																 CompoundButton.OnCheckedChangeListener
{
	/**
	 * Definiciones
	 */
 	private static final String ARG_LIST_SERVICES = "listServices";
 	
 	/**
 	 * Componentes UI
 	 */
 	private EnvironmentSelectorActivity mEnvironmentSelectorActivity;
 	
 	/**
 	 * Atributos locales
 	 */
 	private ArrayList<EnvironmentUbika> mEnvironmentUbikaList;
 	
 	private CompoundButton mCompoundButtonAux;
 	
	/**
	 * Valor del id seleccionado
	 */
 	private int mCheckBoxID;
 

    /**
     * Nueva instancia del objeto.
     *
     * @param mainList Lista de EnvironmentUbika.
     * @return A new instance of fragment EnvironmentListFragment.
     */
    public static EnvironmentListFragment newInstance(ArrayList<EnvironmentUbika> mainList)
    {
    	EnvironmentListFragment fragment = new EnvironmentListFragment();
        Bundle args = new Bundle();
        // The list goes through the bundle as a Serializable, so EnvironmentUbika and what it
        // holds must be serializable when the arguments are saved.
        args.putSerializable(ARG_LIST_SERVICES, mainList);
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
 		// Back on this screen closes the selector activity.
 		getActivity().finish();
 	}

 	
 	@Override
 	public void toogleOkButton(View v)
 	{
 	}
 	
 	
 	@Override
	public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked)
	{
		// Same single-choice scheme as the URL dialog: the stored button is unchecked, which calls
		// back here with isChecked false if this fragment is its listener, and then the new button
		// is stored.
		if (mCompoundButtonAux == null)
		{
			mCompoundButtonAux = compoundButton;
		}
		else
		{
			// Solo un check box seleccionado a la vez
			mCompoundButtonAux.setChecked(false);
			mCompoundButtonAux = compoundButton;
		}
		
		if (isChecked)
		{
			// Kept only when a button becomes checked, so an uncheck leaves the last id in place.
			mCheckBoxID = compoundButton.getId();
		}
	}
 	
 	
 	@Override
 	public void onCreate(Bundle savedInstanceState)
	{
 		super.onCreate(savedInstanceState);
 		
 		// The list is shared with this fragment's arguments.
 		mEnvironmentUbikaList = (ArrayList)getArguments().getSerializable(ARG_LIST_SERVICES);
 		
 		// The host must be an EnvironmentSelectorActivity, or this cast throws ClassCastException.
 		mEnvironmentSelectorActivity = (EnvironmentSelectorActivity)getActivity();
 		
 		// Registers this screen so the activity can send it the EnvironmentSelectorListener calls.
 		mEnvironmentSelectorActivity.setEnvironmentSelectorListener(this);
 		
 		// Passes true, where EnvironmentOtherFragment passes false; this screen acts on item taps,
 		// and its toogleOkButton does nothing.
 		mEnvironmentSelectorActivity.hiddenButton(true);
 	}
 	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View layout = inflater.inflate(R.layout.environment_list_fragment, container, false);
		
		ListView environmentListView = (ListView)layout.findViewById(R.id.environmentListView);
		
		// The adapter is built over mEnvironmentUbikaList, so the positions in onItemClick are
		// meant to index that same list.
		EnvironmentAdapter adapter = new EnvironmentAdapter(getActivity(), android.R.layout.simple_list_item_1, mEnvironmentUbikaList);
		
		environmentListView.setAdapter(adapter);
		
		environmentListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				EnvironmentUbika environmentUbika = (EnvironmentUbika)((EnvironmentAdapter)parent.getAdapter()).getItem(position);
				
				// Matching is on the name text, so any environment whose name equals this string
				// takes the editor branch.
				if(environmentUbika.name.equals(EnvironmentListFragment.this.getString(R.string.environemnt_otro)))
				{
					// Removes the "otro" entry before passing the list on, so the editor only
					// merges real environments; the removal is made on a copy, so the list this
					// fragment holds keeps it.
					ArrayList<EnvironmentUbika> otherList = new ArrayList<EnvironmentUbika>(mEnvironmentUbikaList);
					// Removing by position relies on the adapter showing the list in its own
					// order.
					otherList.remove(position);
					
					EnvironmentOtherFragment environmentOtherFragment = EnvironmentOtherFragment.newInstance(otherList);
					
					mEnvironmentSelectorActivity.showScreen(environmentOtherFragment);
				}
				else
				{
					// The URLs are loaded before the activity start, so they are set by the time
					// SplashScreen is launched.
					Utils.loadServiceUrls(environmentUbika);
					
					Intent intent = new Intent(EnvironmentListFragment.this.getActivity(), SplashScreen.class);
					
					EnvironmentListFragment.this.startActivity(intent);
				}
			}
		});
		
		return layout;
	}
	

	@Override
	public void onDetach()
	{
		super.onDetach();
	}


}
