/*
 * Shows the terms text as styled HTML under the standard screen header and records that the user
 * accepted it. The text is read from a raw resource when the screen is built. On accept, a
 * preference flag is stored and the app moves to the main screen.
 */
package com.prirevio.ubika.platform.ui.screens;

import android.text.Html;
import android.view.View;

import com.prirevio.ubika.business.Session;
import com.prirevio.ubika.platform.R;

import java.io.IOException;
import java.io.InputStream;

public class TycScreen extends UbikaScreen {

	@Override
	protected void createScreen() {
		super.createScreen();
		// INVISIBLE rather than GONE keeps the back button's space in the header, so the header
		// keeps its layout while nothing can be tapped there.
		ghostView(R.id.btn_back);
		createTyc();
	}
	
	protected void createTyc() {
		try {

			StringBuffer buf = new StringBuffer();
			// The whole resource is read into one array sized by available(), and decoded with the
			// platform default charset.
			InputStream inputStream = getResources().openRawResource(R.raw.tyc);

            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            inputStream.close();
            buf.append(new String(buffer));
            
            // Html.fromHtml turns the markup into styled text before it reaches the TextView.
            setText(R.id.tyc, Html.fromHtml(buf.toString()));
			
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected String getHeaderText() {
		return getString(R.string.tyc_label);
	}
	
	@Override
	protected int getLayout() {
		return R.layout.tyc_screen;
	}
	
	public void onClickAccept(View view) {
		// The flag is written before navigating, so the acceptance is already stored when the main
		// screen starts.
		Session.getInstance().getPreferences().set("TYC_ACCEPTED", true);
		mScreenManager.goToMainScreen();
	}
}
