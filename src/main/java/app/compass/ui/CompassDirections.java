package app.compass.ui;

import android.content.Context;

import com.ralrilix.free.digital.compass.forandroid.R;

public class CompassDirections {
    /**
     * Direction names, indexed like {@link #DEGREES}. Loaded from string resources.
     */
    public static String[] DIRECTION_NAMES = null;
    /**
     * 360 is included, so the nearest index can be 8; DIRECTION_NAMES repeats north there. For
     * example, 350 maps to index 8.
     */
    public static final int[] DEGREES = new int[]{0, 45, 90, 135, 180, 225, 270, 315, 360};

    /**
     * Inputs below 0 return 0 and inputs above 360 return 8. An exact match such as 90 returns its
     * own index, 2.
     */
    public static int findNearestIndex(int target) {
        int min = 0;
        int max = DEGREES.length;
        int mid = 0;
        while (min < max) {
            mid = (min + max) / 2;
            if (target < DEGREES[mid]) {

                if (mid > 0 && target > DEGREES[mid - 1]) {
                    // Degree falls between indices mid - 1 and mid, so find out which one it is closer to
                    return closerIndex(mid - 1, mid, target);
                }
                max = mid;
            } else if (mid < DEGREES.length - 1 && target < DEGREES[mid + 1]) {
                // Degree falls between indices mid and mid + 1, so find out which one it is closer to
                return closerIndex(mid, mid + 1, target);
            } else {
                min = mid + 1;
            }
        }
        return mid;
    }

    /** Return list index that {@code target} is closer to. */
    public static int closerIndex(int lower, int upper, int target) {
        int closeToLower = target - DEGREES[lower];
        int closeToUpper = DEGREES[upper] - target;
        // A tie goes to the upper index. For example, 23 is 23 from 0 and 22 from 45, giving index
        // 1, while 22 gives 0.
        return closeToLower >= closeToUpper ? upper : lower;
    }

    public CompassDirections(Context context) {
        loadDirectionNames(context);
    }

    public String formatAzimuth(float azimuth) {
        // The cast truncates, so 359.9 shows as "359° N".
        int azimuthInteger = (int) azimuth;
        int nearestIndex = findNearestIndex(azimuthInteger);
        return azimuthInteger + "\u00b0 " + DIRECTION_NAMES[nearestIndex];
    }


    public final void loadDirectionNames(Context context) {
        // Names load once per process from the first context's resources. Later contexts never
        // reload them.
        if (CompassDirections.DIRECTION_NAMES == null) {
            CompassDirections.DIRECTION_NAMES = new String[]{
                context.getString(R.string.sotw_north),
                context.getString(R.string.sotw_northeast),
                context.getString(R.string.sotw_east),
                context.getString(R.string.sotw_southeast),
                context.getString(R.string.sotw_south),
                context.getString(R.string.sotw_southwest),
                context.getString(R.string.sotw_west),
                context.getString(R.string.sotw_northwest),
                context.getString(R.string.sotw_north)
            };
        }
    }
}
