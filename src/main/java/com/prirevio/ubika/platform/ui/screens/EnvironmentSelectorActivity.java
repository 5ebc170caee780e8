/*
 * Chooses the backend environment at startup. A controller is created reflectively and asked for
 * the current environment. For DESARROLLO it shows every configured environment plus an extra
 * "other" entry in a list fragment, with an OK button. For PRODUCCION it looks up the environment
 * named by environment_produccion, loads its service URLs and starts SplashScreen without any
 * layout. OK clicks and back presses go to a listener that is registered from outside.
 */
package com.prirevio.ubika.platform.ui.screens;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.prirevio.controller.EnvironmentController;
import com.prirevio.core.controllers.BaseEnvironmentController;
import com.prirevio.core.util.Utils;
import com.prirevio.ubika.model.EnvironmentUbika;
import com.prirevio.ubika.platform.R;
import com.prirevio.ubika.platform.log.Log;
import com.prirevio.ubika.platform.ui.fragments.EnvironmentListFragment;

import java.util.ArrayList;

public class EnvironmentSelectorActivity extends FragmentActivity implements View.OnClickListener{
    /**
     * Set through setEnvironmentSelectorListener.
     */
    private EnvironmentSelectorListener mListener;
	private Button mEnvironmentSelectorOkButton;

    private final int desarrollo = 0;
    private final int produccion = 1;

    public interface EnvironmentSelectorListener{
        void toogleOkButton(View view);
        void onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        try {

            // Reflective creation throws the checked exceptions caught below; context is set
            // before any controller call.
            BaseEnvironmentController ec = (BaseEnvironmentController) EnvironmentController.class.newInstance();
            ec.context = EnvironmentSelectorActivity.this;

            // An entry carrying only a name is appended, so the list offers a choice beyond the
            // configured environments.
            EnvironmentUbika otroEnvironment = new EnvironmentUbika();
            otroEnvironment.name = this.getString(R.string.environemnt_otro);

            ArrayList<EnvironmentUbika> lista = ec.getAllEnvironments();
            lista.add(otroEnvironment);

            switch (ec.getEnvironment()) {
                case DESARROLLO:
                    setContentView(R.layout.environment_main);
                    assignViews();
                    showScreen(EnvironmentListFragment.newInstance(lista));
                    break;
                case PRODUCCION:

                    // Searches a fresh getAllEnvironments result, which has no "other" entry. The
                    // result is null if no name matches, and it is passed to loadServiceUrls as
                    // is.
                    EnvironmentUbika environmentSelected = getEnvironmentProduccion(ec.getAllEnvironments());
                    Utils.loadServiceUrls(environmentSelected);
                    Intent intent = new Intent(this, SplashScreen.class);
                    startActivity(intent);
                    break;
                // Any other value sets no layout and starts nothing.
                default:
                    break;
            }
        }catch(InstantiationException | IllegalAccessException e){
            showMessageError();
        }
	}

    /**
     * Linear search by exact name equality; returns the first match, or null if none matches or
     * the list is empty.
     */
    private EnvironmentUbika getEnvironmentProduccion(ArrayList<EnvironmentUbika> enviroments){
        String env = this.getString(R.string.environment_produccion);
        EnvironmentUbika environment = null;

        for(int i = 0, size = enviroments.size(); i < size; i++){
            environment = enviroments.get(i);
            if(environment.name.equals(env)){
                return environment;
            }
        }

        return null;
    }

	private void assignViews() {
		mEnvironmentSelectorOkButton = (Button) findViewById(R.id.environment_selector_ok_button);
        // The activity itself is the OK button's click handler; see onClick.
        mEnvironmentSelectorOkButton.setOnClickListener(this);
    }

    public void setEnvironmentSelectorListener(EnvironmentSelectorListener environmentSelectorListener){
        mListener = environmentSelectorListener;
    }
    
    @Override
    public void onBackPressed() {
        // Back and OK are forwarded to the listener; without one, back behaves as usual. The
        // listener is cleared in onDestroy.
        if (mListener != null) {
            mListener.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    public void showScreen(Fragment fragment){
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.environment_fragment_container, fragment, fragment.getClass().getName())
                .commit();
    }

    /**
     * Passing true makes the OK button GONE, and passing false makes it VISIBLE.
     */
    public void hiddenButton(boolean esVisible){
   
        mEnvironmentSelectorOkButton.setVisibility(esVisible ? Button.GONE : Button.VISIBLE);
    }

    private void showMessageError() {

        final String errorMessage = this.getString(R.string.environment_error);
        Log.e(errorMessage);
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("Error");
        alert.setMessage(errorMessage);
        alert.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Pressing OK closes the dialog and finishes the activity, because without a
                // controller there is nothing to select.
                EnvironmentSelectorActivity.this.finish();
            }
        });
        alert.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mListener = null;
    }

    @Override
    public void onClick(View view) {
        // Registered only on the OK button by assignViews, and forwarded to the listener that
        // setEnvironmentSelectorListener provided.
        mListener.toogleOkButton(view);
    }
}
