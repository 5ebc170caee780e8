/*
 * Shows DialogUtils' error popup on a bare AppCompatActivity, and checks that its title, body and
 * button come from the three string resources passed in. Clicking accept must run the callback and
 * dismiss the popup. Config swaps in a plain Application for the app's own application class, so
 * only the popup and its resources are involved.
 */
package com.prirevio.universalassistance.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.prirevio.universalassistance.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import kotlin.Unit;

/** The error popup that the screens show: its texts from the resources, and accept runs the action and closes it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DialogUtilsTest {

    @Test
    public void errorPopupShowsItsTextsAndAcceptRunsTheActionThenCloses() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // A one-element array lets the Java lambda record the click, since a lambda may only
        // capture effectively final locals.
        boolean[] accepted = {false};

        // DialogUtils is a Kotlin object reached from Java through INSTANCE. The callback is a
        // Kotlin function type, so the Java lambda has to return Unit.INSTANCE.
        DialogUtils.INSTANCE.showErrorPopup(activity, R.string.pop_up_error_something,
                R.string.body_error_pop_up, R.string.btn_error_pop_up, () -> {
                    accepted[0] = true;
                    return Unit.INSTANCE;
                });
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The expected strings are the Spanish values of the resources, so these checks follow the
        // resource texts the popup shows.
        assertEquals("Algo salió mal", ((TextView) dialog.findViewById(R.id.textView80)).getText().toString());
        assertEquals("No pudimos completar tu pedido. Intentá de nuevo más tarde.",
                ((TextView) dialog.findViewById(R.id.textView81)).getText().toString());

        Button accept = dialog.findViewById(R.id.btn_accept);
        assertEquals("Aceptar", accept.getText().toString());
        accept.performClick();
        // Idling the main looper lets the work queued by the click run before the callback and the
        // dismissal are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(accepted[0]);
        assertFalse(dialog.isShowing());
    }
}
