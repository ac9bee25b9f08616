/*
 * Calls CompassSensorManager.onSensorChanged directly with built events, without registering it
 * with a SensorManager. It then checks the filtered gravity and geomagnetic arrays and the
 * headings passed to the callback.
 */
package app.compass.ui;

import static org.junit.Assert.assertEquals;

import android.hardware.Sensor;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class CompassSensorManagerTest {

    // Readings are low-pass filtered (3 % per event) and no heading is given until the filtered gravity passes 10 % of g.
    @Test public void filteringAndAzimuth() {
        CompassSensorManager m = new CompassSensorManager(RuntimeEnvironment.getApplication());
        List<Float> headings = new ArrayList<>();
        m.setCallback(headings::add);
        Sensor acc = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER), mag = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        // One magnetic event moves the filtered x value from 0 to 0.03 × 20 = 0.6.
        m.onSensorChanged(SensorEventBuilder.newBuilder(mag, new float[]{20, 0, -40}).build());
        for (int i = 0; i < 3; i++) m.onSensorChanged(SensorEventBuilder.newBuilder(acc, new float[]{0, 0, 9.8f}).build());
        assertEquals(0.6f, m.geomagnetic[0], 1e-4);
        // After three events gravity z is 9.8 × (1 − 0.97³) ≈ 0.855, below 0.98, so no heading has
        // been given yet.
        assertEquals(9.8f * (1 - 0.97f * 0.97f * 0.97f), m.gravity[2], 1e-4);
        assertEquals(0, headings.size());
        // The fourth event lifts gravity z to about 1.12, above the threshold, giving one heading
        // of 270° with the field stored earlier.
        m.onSensorChanged(SensorEventBuilder.newBuilder(acc, new float[]{0, 0, 9.8f}).build());
        assertEquals(1, headings.size());
        assertEquals(270f, headings.get(0), 0.01);
    }
}
