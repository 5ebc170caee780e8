/*
 * Background task that asks PushManager to send the opt-in state with a push token, and serves as
 * the listener that stores the server's answer.
 */
package com.prirevio.tbs.push.task;

import android.content.Context;

import com.prirevio.tbs.push.implementation.PushManager;
import com.prirevio.tbs.push.listener.OptInListener;
import com.prirevio.tbs.push.preferences.PushPreferencesDAO;
import com.prirevio.tbs.push.ws.opt.OptDto;
import com.prirevio.ubika.platform.log.Log;

public class OptTask extends UbikaTask<Void> implements OptInListener {
    private String token;
    private boolean requireToken;

    public OptTask(Context context, String token, boolean requireToken) {
        super(context);
        this.token = token;
        this.requireToken = requireToken;
    }

    @Override
    public Void call() {
        //Validar campos vacíos
        if (this.requireToken) {
            if (this.token == null || this.token.isEmpty()) {
                Log.e("OptIn not called, tokenPush not valid");
                return null;
            }
        }

        PushManager.getInstance().invokeOpt(this.requireToken, token, this);
        return null;
    }

    @Override
    public void onOptResult(OptDto response) {
        PushPreferencesDAO pref = PushManager.getInstance().getPreferences();
        // The response must be non-null; its flag and token overwrite the last stored server
        // values.
        pref.setLastServerOptIn(response.optIn);
        pref.setLastServerToken(response.pushToken);
    }
}
