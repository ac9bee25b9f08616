/*
 * Turns accelerometer and magnetometer readings into yaw, pitch and roll in degrees, plus a
 * magnetic field strength, and passes them to one OrientationListener. start registers this object
 * for both sensors at UI rate, and stop unregisters it. Each event replaces the last reading of
 * its own sensor, and once both readings exist the angles are recomputed from the latest pair.
 * With no listener set, readings are still stored but nothing is reported.
 */
package app.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class OrientationSensor implements SensorEventListener {

    public SensorManager sensorManager;
    public Sensor accelerometer;
    public Sensor magnetometer;

    public float[] gravity;
    public float[] geomagnetic;
    public float[] rotationMatrix = new float[9];
    public float[] orientation = new float[3];

    public OrientationListener listener;

    public OrientationSensor(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // getDefaultSensor returns null on a device without that sensor; SensorSupport can check
        // for both sensors first.
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
    }

    public void setListener(OrientationListener listener) {
        this.listener = listener;
    }

    public void start() {
        sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
        sensorManager.registerListener(this, magnetometer, SensorManager.SENSOR_DELAY_UI);
    }

    public void stop() {
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            // A copy is kept so that later events cannot change the stored reading through a
            // shared array.
            gravity = event.values.clone();
        }

        if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            geomagnetic = event.values.clone();
            // Field strength in microtesla: the length of the field vector.
            float strength = (float) Math.sqrt(geomagnetic[0] * geomagnetic[0]
                    + geomagnetic[1] * geomagnetic[1] + geomagnetic[2] * geomagnetic[2]);
            if (listener != null) {
                listener.onFieldStrengthChanged(strength);
            }
        }

        // Orientation needs one reading of each sensor; until then, or while getRotationMatrix
        // fails, nothing is reported.
        if (gravity != null && geomagnetic != null
                && SensorManager.getRotationMatrix(rotationMatrix, null, gravity, geomagnetic)) {
            SensorManager.getOrientation(rotationMatrix, orientation);
            if (listener != null) {
                // getOrientation fills radians in the order azimuth, pitch, roll, and each is
                // turned into degrees; for example, an azimuth of π/2 is reported as a yaw of 90.
                listener.onOrientationChanged((float) Math.toDegrees(orientation[0]),
                        (float) Math.toDegrees(orientation[1]),
                        (float) Math.toDegrees(orientation[2]));
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // No-op
    }

    public interface OrientationListener {
        void onOrientationChanged(float yaw, float pitch, float roll);

        void onFieldStrengthChanged(float strength);
    }
}
