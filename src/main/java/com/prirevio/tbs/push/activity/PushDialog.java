/*
 * Activity that shows the tbs_push_dialog layout and fills the window title and the message view
 * from the TITLE and MESSAGE string extras of the intent that launched it.
 */
package com.prirevio.tbs.push.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.prirevio.ubika.platform.R;

public class PushDialog extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tbs_push_dialog);

        final Intent intent = getIntent();
        // getStringExtra returns null for a missing extra, and that null is passed on unchanged to
        // setTitle or setText.
        if(intent != null) {
            setTitle( intent.getStringExtra("TITLE"));
            final TextView message = findViewById(R.id.message);
            message.setText( intent.getStringExtra("MESSAGE"));
        }
    }
}
