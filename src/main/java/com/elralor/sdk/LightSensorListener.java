/*
 * Tracks ambient light from the device's default light sensor. startListening registers for
 * updates at normal rate, and stopListening removes them. Between those calls, onSensorChanged
 * stores the latest reading, which getLightLevel returns; before any event arrives the value is 0.
 */
package com.elralor.sdk;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

class LightSensorListener implements SensorEventListener {
    private final SensorManager sensorManager;
    private final Sensor lightSensor;
    private float lightLevel;

    LightSensorListener(Context context) {
        this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // getDefaultSensor returns null on devices that have no light sensor.
        this.lightSensor = this.sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
    }

    float getLightLevel() {
        return this.lightLevel;
    }

    void startListening() {
        this.sensorManager.registerListener(this, this.lightSensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    void stopListening() {
        this.sensorManager.unregisterListener(this);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_LIGHT) {
            // For the light sensor type, the first value is the illuminance in lux.
            this.lightLevel = event.values[0];
        }
    }
}
