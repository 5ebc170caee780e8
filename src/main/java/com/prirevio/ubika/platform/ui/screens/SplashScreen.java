/*
 * onCreate shows a spinner, registers the activity with the screen manager and starts the
 * controller's start-up work with itself as listener. The controller reports back through
 * checkVersionSuccess or checkVersionFailed, which post their dialogs with runOnUiThread so they
 * may be called from any thread. Every dialog is non-cancelable, so the user must pick a button:
 * update opens the store and closes this screen, continue asks the controller to go on, and the
 * error dialog closes the screen.
 */
package com.prirevio.ubika.platform.ui.screens;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.prirevio.core.tunnel.TunnelDescriptor;
import com.prirevio.ubika.controllers.SplashController;
import com.prirevio.ubika.dto.CheckVersionDto;
import com.prirevio.ubika.platform.R;
import com.prirevio.ubika.platform.implementation.ScreenManagerUbika;

/**
 * First screen: checks the app version with the server and loads the remote configuration through
 * SplashController, which then opens the main screen through the screen manager. A required update
 * blocks the app; an optional one can be skipped.
 */
public class SplashScreen extends AppCompatActivity implements SplashController.CheckVersionListener {

	private SplashController controller;
	private CheckVersionDto versionDto;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(new ProgressBar(this));
		ScreenManagerUbika.getInstance().setContext(this);
		controller = new SplashController(TunnelDescriptor.timeout);
		controller.initializeApp(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Set again on each resume, so the manager's running activity is this one whenever it
		// comes back to the front.
		ScreenManagerUbika.getInstance().setRunningActivity(this);
	}

	@Override
	public void checkVersionSuccess(final CheckVersionDto dto) {
		// Kept so openStore can read the store URL once a dialog button is pressed.
		versionDto = dto;
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (dto.updateObligatorio()) {
					new AlertDialog.Builder(SplashScreen.this)
							.setMessage(R.string.ubika_update_required)
							.setCancelable(false)
							.setPositiveButton(R.string.ubika_update, (dialog, which) -> openStore())
							.show();
				} else if (dto.updateDisponible()) {
					// An optional update offers continue, which hands control back to the
					// controller's next request instead of closing.
					new AlertDialog.Builder(SplashScreen.this)
							.setMessage(R.string.ubika_update_optional)
							.setCancelable(false)
							.setPositiveButton(R.string.ubika_update, (dialog, which) -> openStore())
							.setNegativeButton(R.string.ubika_continue, (dialog, which) -> controller.callClasificadoresService())
							.show();
				} else {
					checkVersionFailed();
				}
			}
		});
	}

	@Override
	public void checkVersionFailed() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				new AlertDialog.Builder(SplashScreen.this)
						.setMessage(R.string.ubika_connection_error)
						.setCancelable(false)
						.setPositiveButton(android.R.string.ok, (dialog, which) -> finish())
						.show();
			}
		});
	}

	private void openStore() {
		// Without a URL no store is opened, but the screen still finishes.
		if (versionDto != null && versionDto.getUrl() != null) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(versionDto.getUrl())));
		}
		finish();
	}
}
