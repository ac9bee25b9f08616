/*
 * Drives the compass fragment inside a Robolectric-hosted MainActivity, with shadowed sensors,
 * location, camera and geocoder, and a local weather stub server. setUp points weather requests at
 * a fresh stub through the weather.api.url system property. tearDown undoes that and every other
 * static it touches, so no test sees another's state. open() builds and shows the activity, and
 * send(), fix() and answer() feed in sensor events, location fixes and permission results. idle()
 * then runs the main looper, while waitFor() adds real sleeps for results that need wall-clock
 * time rather than only looper turns.
 */
package app.compass.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.FirebaseApp;
import com.ralrilix.free.digital.compass.forandroid.MainActivity;
import com.ralrilix.free.digital.compass.forandroid.R;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import app.compass.ads.AdHelper;
import app.compass.ui.WeatherClient;
import app.weather.stub.WeatherStubServer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = CompassFragmentTest.OneAddressGeocoder.class)
public class CompassFragmentTest {

    /**
     * Reports a geocoder as present and returns the same single address for any coordinates and
     * any max, so address and city text are the same for every fix a test sends.
     */
    @Implements(Geocoder.class)
    public static class OneAddressGeocoder {
        @Implementation protected static boolean isPresent() { return true; }
        @Implementation protected List<Address> getFromLocation(double lat, double lon, int max) {
            Address a = new Address(Locale.US);
            a.setAddressLine(0, "5 Avenue Anatole France");
            a.setLocality("Paris");
            return Collections.singletonList(a);
        }
    }

    /**
     * Order matters: withoutSensorsOrPermissions compares the requested permissions to this array
     * and sets the rationale flag on element 0 only.
     */
    static final String[] PERMS = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA};
    final Context app = RuntimeEnvironment.getApplication();
    final SensorManager sm = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
    /**
     * Added to the shadow SensorManager only when open() is asked to; otherwise the activity
     * starts with neither sensor present.
     */
    final Sensor acc = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER), mag = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
    WeatherStubServer server;
    ActivityController<MainActivity> host;
    LocationManager lm;
    /**
     * Number of fixes sent so far; fix() uses it to space fix timestamps 61 s apart.
     */
    long fixes;

    @Before public void setUp() throws Exception {
        // Port 0 lets the stub choose a free port; compassPage reads that port back so it can
        // restart the stub at the same URL.
        server = WeatherStubServer.start(0);
        System.setProperty("weather.api.url", server.baseUrl());
        // Cleared so a WeatherClient.client set by an earlier test is not carried into this one.
        WeatherClient.client = null;
        AdHelper.adLoaded = true;
    }

    @After public void tearDown() {
        server.stop();
        System.clearProperty("weather.api.url");
        WeatherClient.client = null;
        AdHelper.adLoaded = false;
        c.a.a.a.c_2.resetForTest();
        FirebaseApp.clearInstancesForTest();
        ShadowCamera.clearCameraInfo();
    }

    /**
     * Sensors and permissions must be in place before create(), because the no-sensor dialog
     * checked in withoutSensorsOrPermissions is already showing when open() returns; compass goes
     * in as the "compass" intent extra.
     */
    CompassFragment open(int compass, boolean sensorsAndPermissions) {
        if (sensorsAndPermissions) {
            shadowOf(sm).addSensor(acc);
            shadowOf(sm).addSensor(mag);
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMS);
        }
        // create() is run apart from the later lifecycle steps so the network provider can be
        // enabled on the activity's LocationManager before start and resume.
        host = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class).putExtra("compass", compass)).create();
        lm = (LocationManager) host.get().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        host.start().postCreate(null).resume().visible();
        // Runs work the activity posted while starting, so the page views are in place before
        // tests read them from compassFragment.
        idle();
        return host.get().compassFragment;
    }

    /**
     * Goes to every listener registered with the shadow SensorManager, so the fragment receives it
     * exactly as from a real sensor.
     */
    void send(Sensor s, float... v) {
        shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder(s, v).build());
    }

    void fix(double lat, double lon) {
        Location l = new Location(LocationManager.NETWORK_PROVIDER);
        // Post-increment gives 0 ns for the first fix, 61 000 000 000 ns for the second and 122
        // 000 000 000 ns for the third.
        l.setElapsedRealtimeNanos(fixes++ * 61_000_000_000L);
        l.setLatitude(lat);
        l.setLongitude(lon);
        shadowOf(lm).simulateLocation(l);
    }

    /**
     * Completes the last permission request by dispatching the result the framework delivers for
     * requestPermissions; results must follow the order of the requested names, and the request is
     * returned so a later call can be shown to be a new one.
     */
    PermissionsRequest answer(int... results) {
        PermissionsRequest r = shadowOf(host.get()).getLastRequestedPermission();
        shadowOf(host.get()).internalCallDispatchActivityResult("@android:requestPermissions:", r.requestCode, Activity.RESULT_OK,
                new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", r.requestedPermissions)
                        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
        idle();
        return r;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * At most 400 rounds of idle plus a 50 ms sleep, about 20 s, then the final assert turns a
     * timeout into a failure instead of a hang.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    static String text(TextView v) {
        return v.getText().toString();
    }

    /**
     * Returns the resource id the shadow recorded for the view's drawable, so tests can compare it
     * with R.drawable values.
     */
    static int res(ImageView v) {
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    /**
     * Casts without a check, so the view's background must be a GradientDrawable.
     */
    static int stroke(View v) {
        return shadowOf((GradientDrawable) v.getBackground()).getStrokeColor();
    }

    // Heading turns the dial and shows N° and direction; a fix shows lat/lon, address, city, weather then UV, weather once per page unless it failed.
    @Test public void compassPage() throws Exception {
        CompassFragment f = open(0, true);
        // Five events are needed: with the 3 % per-event filter, gravity z reaches 9.8 × (1 −
        // 0.97^4) ≈ 1.12 only after the fourth event, above the 0.98 threshold, so the magnetic
        // event that follows yields a heading.
        for (int i = 0; i < 5; i++) send(acc, 0, 0, 9.8f);
        send(mag, 20, 0, -40);
        idle();
        assertEquals("270° W", text(f.sotwLabel));
        // Dial and camera surface share one animation object, so they always turn together.
        assertSame(f.dialImage.getAnimation(), f.surfaceImage.getAnimation());
        // The animation is initialised by hand and stepped from 0 to 1000 ms so it runs to its end
        // without a real frame clock.
        f.dialImage.getAnimation().initialize(100, 100, 100, 100);
        Transformation t = new Transformation();
        f.dialImage.getAnimation().getTransformation(0, t);
        f.dialImage.getAnimation().getTransformation(1000, t);
        float[] m = new float[9];
        t.getMatrix().getValues(m);
        // atan2 folds the angle into −180..180, so any final rotation equal to 90° modulo 360
        // passes, for example −270°.
        assertEquals(90, Math.toDegrees(Math.atan2(m[3], m[0])), 0.01);

        int port = server.server.getAddress().getPort();
        // Stopping the stub makes the first weather request fail; waiting for weatherRequested to
        // go false shows that a failed request clears the flag while the geocoded city still
        // arrives.
        server.stop();
        fix(48.9, 2.294481);
        waitFor(() -> text(f.cityText).equals("Paris") && !f.weatherRequested);
        // Restarted on the same port, because weather.api.url still holds the old base URL.
        server = WeatherStubServer.start(port);
        fix(48.858370, 2.294481);
        waitFor(() -> text(f.uvText).equals("5"));
        // Coordinates show four decimals, so 48.858370 appears as 48.8584 and 2.294481 as 2.2945.
        assertEquals("48.8584 2.2945 5 Avenue Anatole France", text(f.latitudeText) + " " + text(f.longitudeText) + " " + text(f.addressText));
        assertEquals("Scattered clouds 2.08 m/s 42% 1016 mb 5°C 9 km 4°C", text(f.cloudyText) + " " + text(f.windText) + " "
                + text(f.humidityText) + " " + text(f.pressureText) + " " + text(f.temperatureText) + " "
                + text(f.visibilityText) + " " + text(f.feelsLikeText));
        assertEquals(R.drawable.ic_scattered_clouds, res(f.skyImage));

        // A third fix after weather has loaded; the sleep and idle give any second request time to
        // land before the weather text is checked again.
        fix(70.5, 2.294481);
        waitFor(() -> text(f.latitudeText).equals("70.5"));
        Thread.sleep(500);
        idle();
        assertEquals("Scattered clouds", text(f.cloudyText));
    }

    // Each style gives its selector the red border (others white), its dial and camera frame; preview opens the back camera.
    @Test public void stylesBordersAndCamera() {
        // Style 4 is passed in, so the camera style is selected on open and is checked first
        // without a click.
        CompassFragment f = open(4, true);
        CameraFragment cam = (CameraFragment) f.getChildFragmentManager().findFragmentById(R.id.surfaceView);
        Camera.CameraInfo info = new Camera.CameraInfo();
        // The display orientation asserted below equals this sensor orientation of 90.
        info.orientation = 90;
        ShadowCamera.addCameraInfo(0, info);
        // Called directly because no real surface is ever created under Robolectric.
        cam.surfaceCreated(cam.previewHolder);
        assertTrue(shadowOf(cam.camera).isPreviewing());
        assertSame(cam.previewHolder, shadowOf(cam.camera).getPreviewDisplay());
        assertEquals(90, shadowOf(cam.camera).getDisplayOrientation());

        // The three arrays below are indexed by style number 0..4; a dial of 0 for the telescope
        // style turns off the dial check.
        View[] selectors = {f.myCompassLayout, f.digitalLayout, f.telescopeLayout, f.standardLayout, f.cameraLayout};
        int[] dials = {AdHelper.compassStyles.get(0).getImageResource(), R.drawable.digital_compass_dail, 0,
                R.drawable.standard_compass_dail, R.drawable.camera_compass_dail};
        int[] frame = {View.GONE, View.VISIBLE, View.VISIBLE, View.GONE, View.VISIBLE};
        // Starts with the style selected at open and then visits every other style, so each is
        // both entered and left.
        for (int style : new int[]{4, 3, 1, 2, 0}) {
            if (style != 4) selectors[style].performClick();
            idle();
            for (int i = 0; i < 5; i++) assertEquals(i == style ? Color.RED : Color.WHITE, stroke(selectors[i]));
            if (dials[style] != 0) assertEquals(dials[style], res(f.dialImage));
            assertEquals(frame[style], f.frameLayout.getVisibility());
            // Only the standard style (3) removes the camera child fragment.
            assertEquals(style == 3, f.getChildFragmentManager().findFragmentById(R.id.surfaceView) == null);
            assertEquals(style == 1, f.digitalText.getVisibility() == View.VISIBLE);
            assertEquals(style == 2, f.surfaceCreateLayout.getVisibility() == View.VISIBLE);
        }
    }

    // No-sensor dialog; without permissions nothing switches, denial shows toast and rationale whose OK asks again; grant starts location.
    @Test public void withoutSensorsOrPermissions() {
        // Set before opening, so a denial takes the rationale path.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(PERMS[0], true);
        CompassFragment f = open(4, false);
        Dialog noSensor = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.device_support), text(noSensor.findViewById(R.id.alertTitle)));
        ((androidx.appcompat.app.AlertDialog) noSensor).getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(noSensor.isShowing());
        // Without permissions the camera style is not applied: the frame stays hidden and the
        // camera selector border keeps a value other than red.
        assertEquals(View.GONE, f.frameLayout.getVisibility());
        assertEquals(0xFF80DEEA, stroke(f.cameraLayout));

        // Results follow PERMS order: location granted, camera denied; one denial is enough for
        // the toast and the rationale.
        PermissionsRequest asked = answer(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED);
        assertArrayEquals(PERMS, asked.requestedPermissions);
        assertEquals("Permission Denied, You cannot access location data and camera.", ShadowToast.getTextOfLatestToast());
        android.app.AlertDialog rationale = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("You need to allow access to both the permissions", shadowOf(rationale).getMessage().toString());
        rationale.getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle();
        // Granted in the shadow before answering, so the grant branch finds both permissions
        // actually held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMS);
        // A different request object shows that the rationale's OK button asked again.
        assertNotSame(asked, answer(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED));
        assertEquals(1, shadowOf(lm).getLocationRequests(LocationManager.NETWORK_PROVIDER).size());
    }

    // Level view, a 30° forward tilt moves the dot 185 of 1000 units up from the dial centre.
    @Test @GraphicsMode(GraphicsMode.Mode.LEGACY) public void levelView() {
        // Acceleration (0, 4.9, 8.487) has magnitude ≈ 9.8 with sin 30° = 0.5 on y, the 30°
        // forward tilt the test names.
        CompassFragment f = open(0, true);
        send(acc, 0, 4.9f, 8.487f);
        send(mag, 0, 20, -40);
        // Legacy graphics mode lets the shadow canvas record drawn circles. On this 1000 × 1000
        // bitmap the outer ring has radius 470 and the dot stays at x 500, with y 315 = 500 − 185.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1000, 1000, Bitmap.Config.ARGB_8888));
        f.accelerometerView.draw(canvas);
        assertEquals(470, shadowOf(canvas).getDrawnCircle(0).radius, 0.01);
        assertEquals(500, shadowOf(canvas).getDrawnCircle(1).centerX, 0.01);
        assertEquals(315, shadowOf(canvas).getDrawnCircle(1).centerY, 0.05);
    }

    // Icon codes to drawables (night variants, unknown falls back) and capitalised description.
    @Test public void weatherRules() {
        // "01n" and "13n" map to night drawables, "10d" to shower, and an unknown code such as
        // "99x" to the generic cloud icon.
        assertEquals(R.drawable.ic_clear_sky_night, CompassFragment.getWeatherIcon("01n"));
        assertEquals(R.drawable.ic_shower, CompassFragment.getWeatherIcon("10d"));
        assertEquals(R.drawable.ic_snow_nt, CompassFragment.getWeatherIcon("13n"));
        assertEquals(R.drawable.icon_cloud, CompassFragment.getWeatherIcon("99x"));
        // Built without attaching it to an activity, which capitalize() does not need.
        CompassFragment f = new CompassFragment();
        assertEquals("", f.capitalize(null));
        assertEquals("Light rain", f.capitalize("light rain"));
    }
}
