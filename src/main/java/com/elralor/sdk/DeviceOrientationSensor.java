/*
 * Derives screen rotation from the accelerometer. The constructor registers a listener that stores
 * the latest x, y and z readings and snaps rotation to 0, 90, 180 or 270. The getters read those
 * fields, so they report the last sample, and rotation is 0 until a sample snaps it.
 */
package com.elralor.sdk;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.elralor.sdk.api.images.DeviceOrientation;

public class DeviceOrientationSensor implements FrameCallback {

	private final SensorManager sensorManager;
	private float gravityX;
	private float gravityY;
	private float gravityZ;

	private int rotation = 0;
	private final SensorEventListener listener = new OrientationListener();

	public DeviceOrientationSensor(Context context) {
		sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		sensorManager.registerListener(listener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
			SensorManager.SENSOR_DELAY_NORMAL);
	}

	@Override
	public int getRotation() {
		return rotation;
	}

	@Override
	public Vector3 getGravity() {
		// Builds a new vector on each call from the raw last readings.
		return new Vector3(gravityX, gravityY, gravityZ);
	}

	@Override
	public DeviceOrientation getOrientation() {
		return DeviceOrientation.fromAngle(rotation);
	}

	private class OrientationListener implements SensorEventListener {

		@Override
		public void onSensorChanged(SensorEvent sensorEvent) {
			gravityX = sensorEvent.values[0];
			gravityY = sensorEvent.values[1];
			gravityZ = sensorEvent.values[2];

			// Snaps only when one axis exceeds 5 in magnitude while the other stays inside (-5,
			// 5): x = 0.3, y = 9.7 gives 0, and x = -9.6, y = 0.4 gives 90. Readings between these
			// zones, such as a device lying flat, keep the previous rotation.
			if (gravityX < 5 && gravityX > -5 && gravityY > 5) {
				rotation = 0;
			} else if (gravityX < -5 && gravityY < 5 && gravityY > -5) {
				rotation = 90;
			} else if (gravityX < 5 && gravityX > -5 && gravityY < -5) {
				rotation = 180;
			} else if (gravityX > 5 && gravityY < 5 && gravityY > -5) {
				rotation = 270;
			}
		}

		@Override
		public void onAccuracyChanged(Sensor sensor, int i) {

		}
	}
}
