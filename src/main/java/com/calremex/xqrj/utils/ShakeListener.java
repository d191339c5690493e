/*
 * Turns accelerometer readings into shake callbacks. The constructor registers at game rate as
 * soon as an accelerometer exists, so readings arrive before any listener is set and keep arriving
 * until stop(). Each reading is converted to multiples of gravity, and its magnitude is compared
 * with the threshold. lastShakeTime is the only state shared between readings, and it spaces
 * callbacks apart.
 */
package com.calremex.xqrj.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Listens to the accelerometer from construction until stop(), and reports a shake when the
 * acceleration exceeds SHAKE_THRESHOLD times gravity, at most once per SHAKE_INTERVAL_MS.
 */
public class ShakeListener implements SensorEventListener {

    public interface OnShakeListener {
        void onShake();
    }

    private static final float SHAKE_THRESHOLD = 2.0f;
    private static final long SHAKE_INTERVAL_MS = 1000;

    private final SensorManager sensorManager;
    private OnShakeListener onShakeListener;
    private long lastShakeTime;

    public ShakeListener(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            if (sensor != null) {
                // Without a sensor service or an accelerometer, nothing is registered, no shake is
                // ever reported, and stop() has nothing to undo.
                sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
            }
        }
    }

    public void setOnShakeListener(OnShakeListener listener) {
        this.onShakeListener = listener;
    }

    public void stop() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0] / SensorManager.GRAVITY_EARTH;
        float y = event.values[1] / SensorManager.GRAVITY_EARTH;
        float z = event.values[2] / SensorManager.GRAVITY_EARTH;
        // A device at rest reads about 1 g. A reading of (19.6, 0, 9.8) m/s² gives sqrt(4 + 0 + 1)
        // ≈ 2.24, which is above 2, so it counts as a shake.
        double gForce = Math.sqrt(x * x + y * y + z * z);
        if (gForce > SHAKE_THRESHOLD) {
            long now = System.currentTimeMillis();
            // lastShakeTime starts at 0, so the first shake always passes. While no listener is
            // set, the time is not recorded.
            if (now - lastShakeTime > SHAKE_INTERVAL_MS && onShakeListener != null) {
                lastShakeTime = now;
                onShakeListener.onShake();
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
