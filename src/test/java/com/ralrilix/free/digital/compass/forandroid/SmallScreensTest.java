/*
 * Covers three small screens in one test: help's back arrow finishes it, the drawer screen's first
 * child shows the app name, and the style picker lists six styles in a two-column grid with
 * buttons to other screens. Only the preferences singleton is cleared before and after.
 */
package com.ralrilix.free.digital.compass.forandroid;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.google.firebase.FirebaseApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.prefs.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class SmallScreensTest {

    @Before
    @After
    public void reset() {
        // Runs before and after the test so the preferences singleton is rebuilt for it and does
        // not outlive it.
        AppPreferences.instance = null;
    }

    @After
    public void clearFirebase() {
        FirebaseApp.clearInstancesForTest();
    }

    private static String next(Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    // Help's back arrow, the drawer screen, the style picker's six-style grid and its buttons.
    @Test
    public void helpDrawerAndStylePicker() {
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        help.backArrow.performClick();
        assertTrue(help.isFinishing());

        DrawarActivity drawer = Robolectric.buildActivity(DrawarActivity.class).setup().get();
        // The first child of the content root is the inflated layout, and its first child is the
        // title text.
        ViewGroup root = (ViewGroup) ((ViewGroup) drawer.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(drawer.getString(R.string.app_name), ((TextView) root.getChildAt(0)).getText().toString());

        StyleActivityRecycler styles = Robolectric.buildActivity(StyleActivityRecycler.class).setup().get();
        assertEquals(6, styles.recyclerView.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) styles.recyclerView.getLayoutManager()).getSpanCount());
        styles.recyclerView.measure(0, 0);
        // A 10000-pixel height lets all six rows lay out; a shorter one could create fewer
        // children and fail the count.
        styles.recyclerView.layout(0, 0, 1000, 10000);
        assertEquals(6, styles.recyclerView.getChildCount());
        // Child 5 is the sixth style, whose icon is compass_style_6.
        ImageView icon = styles.recyclerView.getChildAt(5).findViewById(R.id.compass_style_1);
        assertEquals(R.drawable.compass_style_6, shadowOf(icon.getDrawable()).getCreatedFromResId());
        styles.compassImageBottom.performClick();
        assertEquals(MainActivity.class.getName(), next(styles));
        styles.helpImage.performClick();
        assertEquals(HelpActivity.class.getName(), next(styles));
        // The help and compass buttons start screens without finishing; only the style arrow
        // finishes.
        assertFalse(styles.isFinishing());
        styles.styleArrow.performClick();
        assertTrue(styles.isFinishing());
    }
}
