/*
 * Tests FeatureClient for the camera feature. client(...) builds one whose listener appends each
 * outcome to answers, so the tests can check both the order and the number of callbacks. The first
 * test follows a full request: Robolectric records what is asked, the permission is granted, and
 * handleResult reports the grant. The second test shows that handleResult decides from the arrays
 * it is given: a single denial among grants means revoked, and an empty answer means cancelled.
 */
package com.prirevio.common.permissions;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AppCompatActivity;

import com.prirevio.ubika.platform.implementation.MainApplicationUbika;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/** The runtime permission helper asks for a feature's permissions and reports the answer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplicationUbika.class)
public class FeatureClientTest {

    /**
     * JUnit creates a new instance for each test, so every test starts with an empty list.
     */
    private final List<String> answers = new ArrayList<>();

    private FeatureClient client(AppCompatActivity activity) {
        FeatureClient client = new FeatureClient(activity, Feature.CAMERA);
        client.setListener(new FeatureClient.Listener() {
            @Override
            public void onRevoked() {
                answers.add("revoked");
            }

            @Override
            public void onRequestCancelled() {
                answers.add("cancelled");
            }

            @Override
            public void onGranted() {
                answers.add("granted");
            }
        });
        return client;
    }

    @Test
    public void asksForTheFeaturePermissionsAndReportsTheGrant() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FeatureClient client = client(activity);
        // Robolectric grants no runtime permission by default, so the camera permission is missing
        // at the start.
        assertFalse(client.hasAllPermissions());

        client.requestPermissions(activity);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, request.requestedPermissions);
        // The request uses code 0, and the same code is passed back to handleResult.
        assertEquals(0, request.requestCode);

        // The grant is made on the shadow application before the result is handled, because
        // hasAllPermissions checks the real permission state, not the result array.
        shadowOf((Application) activity.getApplicationContext()).grantPermissions(Manifest.permission.CAMERA);
        client.handleResult(0, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("granted", answers.get(0));
        assertTrue(client.hasAllPermissions());
    }

    @Test
    public void oneDenialRevokesAndAnEmptyAnswerCancels() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FeatureClient client = client(activity);
        String[] location = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        // Two location permissions go to a camera client: the outcome comes only from the arrays,
        // and one PERMISSION_DENIED among them gives "revoked".
        client.handleResult(0, location, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        // Empty arrays, as Android delivers when a request is interrupted, give "cancelled".
        client.handleResult(0, new String[0], new int[0]);
        assertEquals(2, answers.size());
        assertEquals("revoked", answers.get(0));
        assertEquals("cancelled", answers.get(1));
    }
}
