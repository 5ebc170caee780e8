/*
 * Contact screen with its own layout and header title. onClickCall reads the phone number from the
 * clicked view's tag, normalizes it with Functions.cleanPhoneNumber and opens the dialer with a
 * tel: URI.
 */
package com.prirevio.ubika.platform.ui.screens;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.prirevio.ubika.platform.R;
import com.prirevio.ubika.platform.catalogo.common.Functions;

public class ContactScreen extends UbikaScreen {

    public void onClickCall(View v) {
        // The number comes from the view's tag, so every call button in contact_screen needs its
        // tag set.
        final String phone = Functions.cleanPhoneNumber(v.getTag().toString());
        // ACTION_DIAL only fills in the dialer and needs no call permission; the user still places
        // the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        startActivity(intent);
    }

    @Override
    protected String getHeaderText() {
        return getString(R.string.contact_label);
    }

    @Override
    protected int getLayout() {
        return R.layout.contact_screen;
    }
}
