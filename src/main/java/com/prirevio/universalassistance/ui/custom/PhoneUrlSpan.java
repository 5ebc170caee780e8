/*
 * A URL span that opens the phone dialer with the span's number. The constructor installs the span
 * as the click listener of the whole view, so a tap anywhere on that view dials.
 */
package com.prirevio.universalassistance.ui.custom;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.style.URLSpan;
import android.view.View;

public class PhoneUrlSpan extends URLSpan implements View.OnClickListener {

    private Context context;

    private String prefix;

    public PhoneUrlSpan(String url, View textView, Context context, String prefix) {
        super(url);
        this.context = context;
        textView.setOnClickListener(this);
        // The prefix is left null by the two-argument constructor; onClick then dials the URL
        // alone.
        this.prefix = prefix;
    }


    public PhoneUrlSpan(String url, View textView, Context context) {
        super(url);
        textView.setOnClickListener(this);
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // Example: prefix "+34" and URL "600 123 456" give "+34 600 123 456". After stripping
        // non-digits this becomes "tel:34600123456", so the plus sign is dropped as well.
        String url = prefix == null ? getURL() : prefix + " " + getURL();
        // keep only the digits of the number
        intent.setData(Uri.parse("tel:" + url.replaceAll("\\D", "")));
        context.startActivity( intent );
    }


}
