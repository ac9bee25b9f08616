/*
 * Checks CompassDirections' degree text and its nearest-direction index. DIRECTION_NAMES is set to
 * null before construction so the test does not depend on a value left by another test.
 */
package app.compass.ui;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CompassDirectionsTest {

    // Degree text and the direction name at the nearest index
    @Test
    public void degreeTextAndDirection() {
        CompassDirections.DIRECTION_NAMES = null;
        CompassDirections d = new CompassDirections(RuntimeEnvironment.getApplication());
        // 359.9 prints as 359 because the degrees are not rounded up; the nearest index for 359.9
        // is 8, which also reads N.
        assertEquals("359\u00b0 N", d.formatAzimuth(359.9f));
        assertEquals("0\u00b0 N", d.formatAzimuth(0f));
        assertEquals("230\u00b0 SW", d.formatAzimuth(230f));
    }

    // Rule: nearest index, ties to the upper direction, clamped outside 0..360
    @Test
    public void nearestIndex() {
        // Eight 45° steps with index 8 at 360: 22 → 0 but 23 → 1, and 337 → 7 but 338 → 8.
        int[][] cases = {{0, 0}, {22, 0}, {23, 1}, {45, 1}, {90, 2}, {112, 2}, {113, 3},
            {200, 4}, {337, 7}, {338, 8}, {360, 8}, {-5, 0}, {400, 8}};
        for (int[] c : cases) {
            assertEquals("deg " + c[0], c[1], CompassDirections.findNearestIndex(c[0]));
        }
    }
}
