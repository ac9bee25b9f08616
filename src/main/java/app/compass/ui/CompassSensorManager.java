/*
 * Turns accelerometer and magnetometer readings into a compass heading in degrees. start registers
 * this listener for both sensors at SENSOR_DELAY_GAME, and stop unregisters it. Each event smooths
 * the vector for its sensor. When SensorManager.getRotationMatrix succeeds, the azimuth from
 * getOrientation is shifted by declination, wrapped into 0 to 360 and passed to the callback.
 */
package app.compass.ui;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class CompassSensorManager implements SensorEventListener {

    public SensorManager sensorManager;
    public Sensor accelerometer;
    public Sensor magnetometer;

    /**
     * Both vectors start at zero, so getRotationMatrix fails and no heading is reported until
     * readings from both sensors have been filtered in.
     */
    public float[] gravity = new float[3];
    public float[] geomagnetic = new float[3];
    public float[] rotationMatrix = new float[9];
    public float[] inclinationMatrix = new float[9];

    public float azimuth;
    /**
     * Degrees added to every heading; this class never assigns it, so it stays 0 unless set from
     * outside.
     */
    public float declination;

    public OnAzimuthChangedListener callback;

    public CompassSensorManager(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
    }

    public void setCallback(OnAzimuthChangedListener callback) {
        this.callback = callback;
    }

    public void start() {
        sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
        sensorManager.registerListener(this, magnetometer, SensorManager.SENSOR_DELAY_GAME);
    }

    public void stop() {
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Events from either sensor update the shared arrays and azimuth, so the update and the
        // heading calculation run under one lock.
        synchronized (this) {

            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                // Exponential smoothing keeps 97% of the old value and adds 3% of the new reading.
                // For example, old 0 and reading 9.8 give 0.294, so the filtered value needs many
                // events to approach the raw reading.
                final float alpha = 0.97f;
                gravity[0] = alpha * gravity[0] + (1 - alpha) * event.values[0];
                gravity[1] = alpha * gravity[1] + (1 - alpha) * event.values[1];
                gravity[2] = alpha * gravity[2] + (1 - alpha) * event.values[2];
            }

            if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
                final float alpha = 0.97f;
                geomagnetic[0] = alpha * geomagnetic[0] + (1 - alpha) * event.values[0];
                geomagnetic[1] = alpha * geomagnetic[1] + (1 - alpha) * event.values[1];
                geomagnetic[2] = alpha * geomagnetic[2] + (1 - alpha) * event.values[2];
            }

            // Get the rotation matrix and inclination matrix
            boolean success = SensorManager.getRotationMatrix(
                rotationMatrix,
                inclinationMatrix,
                gravity,
                geomagnetic
            );

            if (success) {
                // Compute the orientation
                float[] orientation = new float[3];
                // getOrientation gives the azimuth in radians from -π to π. After conversion to
                // degrees, 360 is added together with declination before the modulo, so -90
                // becomes 270 rather than staying negative.
                SensorManager.getOrientation(rotationMatrix, orientation);

                // Get the azimuth (in degrees)
                azimuth = (float) Math.toDegrees(orientation[0]);

                // Adjust for declination
                azimuth = (azimuth + declination + 360) % 360;

                // Update callback
                if (callback != null) {
                    // Called on every successful event from either sensor, while the lock is still
                    // held.
                    callback.onAzimuthChanged(azimuth);
                }
            }
        }
    }

    public interface OnAzimuthChangedListener {
        void onAzimuthChanged(float azimuth);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // No-op
    }
}
