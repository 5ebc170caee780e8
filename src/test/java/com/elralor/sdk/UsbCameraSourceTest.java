/*
 * Runs on Robolectric's application, which has no USB devices, and checks two things in order. The
 * permission request must answer once with false. Building a frame source from USB camera settings
 * must throw rather than return a source.
 */
package com.elralor.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Application;

import com.elralor.sdk.api.HealthMonitorException;
import com.elralor.sdk.api.UsbPermissionHelper;
import com.elralor.sdk.api.images.DeviceOrientation;
import com.elralor.sdk.api.session.camera_settings.UsbCameraSettings;
import com.elralor.sdk.session.MeasurementMode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/** The USB camera path of the SDK when no USB camera is attached. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UsbCameraSourceTest {
    private final Application context = RuntimeEnvironment.getApplication();

    @Test
    public void withoutAUsbCameraPermissionIsRefusedAndNoSourceIsMade() {
        List<Boolean> answers = new ArrayList<>();
        // The callback is a Kotlin function returning Unit, so Java must return Unit.INSTANCE. The
        // assert right after the call shows the answer arrives before requestUsbPermissions
        // returns.
        UsbPermissionHelper.INSTANCE.requestUsbPermissions(context, granted -> {
            answers.add(granted);
            return Unit.INSTANCE;
        });
        assertEquals(List.of(false), answers);

        try {
            CameraSourceFactory.INSTANCE.createFrameSource(context, null, new UsbCameraSettings(), false, null,
                    DeviceOrientation.PORTRAIT, MeasurementMode.FACE, null);
            fail("no USB camera, no source");
        } catch (HealthMonitorException e) {
            // The test pins the domain CAMERA and the code 1001 for this case.
            assertEquals("CAMERA", e.getDomain());
            assertEquals(1001, e.getErrorCode());
        }
    }
}
