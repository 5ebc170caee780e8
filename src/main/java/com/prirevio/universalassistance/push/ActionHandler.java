/*
 * Extends the platform action manager and adds two behaviours after the base handling. A CUSTOM
 * action whose value begins with "Novedades" brings MainActivity forward and opens the news screen
 * for the parsed id. Messages are shown as an OK dialog. Both paths read the running activity from
 * ScreenManagerUbika before starting MainActivity with FLAG_ACTIVITY_NEW_TASK, and act on that
 * activity only if it is already a MainActivity.
 */
package com.prirevio.universalassistance.push;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.prirevio.ubika.platform.action.Action;
import com.prirevio.ubika.platform.action.ActionManagerUbika;
import com.prirevio.ubika.platform.implementation.ScreenManagerUbika;
import com.prirevio.universalassistance.ui.ScreenFactory;
import com.prirevio.universalassistance.ui.activity.BaseActivity;
import com.prirevio.universalassistance.ui.activity.MainActivity;

public class ActionHandler extends ActionManagerUbika {

    public ActionHandler(Context context) {
        super(context);
    }

    @Override
    public void execute(Action action) {
        // The base handling always runs first; the custom branch below only adds to it and does
        // not replace it.
        super.execute(action);

        if (action.name.equals("CUSTOM")) {
            String value = action.value;

            if (value.startsWith("Novedades")) {
                // The id is the text after the nine characters of "Novedades", trimmed: "Novedades
                // 42" gives " 42" and then 42. Text that is not an integer makes parseInt throw
                // NumberFormatException, which leaves this method.
                int idNovedad = Integer.parseInt(value.substring(9).trim());

                Activity activity = ScreenManagerUbika.getInstance().getRunningActivity();

                Intent intent = new Intent(context, MainActivity.class);
                // NEW_TASK is needed because context need not be an Activity, and Android refuses
                // startActivity from a non-Activity context without it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);

                // The news item is only opened when the running activity is a MainActivity.
                if (!(activity instanceof MainActivity)) {
                    return;
                }
                BaseActivity baseActivity = (MainActivity) activity;
                Bundle bundle = new Bundle();
                // The id reaches the NOVEDADES screen under the key "IdNovedad".
                bundle.putInt("IdNovedad", idNovedad);
                baseActivity.navigateToScreen(ScreenFactory.SCREEN.NOVEDADES, bundle);
            }

        }
    }

    @Override
    protected void showMessage(String title, String message) {
        // As in execute, the dialog is built on the activity running before the start below, and
        // is only shown when that activity is a MainActivity.
        Activity activity = ScreenManagerUbika.getInstance().getRunningActivity();

        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

        if (!(activity instanceof MainActivity)) {
            return;
        }
        MainActivity mainActivity = (MainActivity) activity;
        AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity);
        builder.setTitle(title);
        builder.setMessage(message);
        // The OK button only dismisses the dialog; nothing else follows a message.
        builder.setPositiveButton(android.R.string.ok,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        builder.show();
    }
}
