/*
 * Drives a compass screen: azimuth callbacks from CompassSensorManager rotate the dial and update
 * the heading text, and OrientationSensor angles feed an accelerometer view. Location fixes from
 * LocationManager fill the coordinates, a reverse-geocoded address and a single weather and UV
 * request made through Retrofit. Five tappable layouts pick compass styles 0 to 4; selectStyle
 * requires location and camera permission, and switchCompassStyle swaps layout visibility and a
 * child CameraFragment inside the surfaceView container. onViewCreated must run before onStart,
 * onResume and onPause, which use headingSensor without a null check. Location updates start in
 * onResume and stop in onPause and onDestroy.
 */
package app.compass.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.compass.ads.AdHelper;
import app.compass.ui.CompassDirections;
import app.compass.ui.CompassSensorManager;
import app.compass.ui.WeatherApi;
import app.compass.ui.WeatherClient;
import app.compass.locale.LocaleHelper;
import app.prefs.AppPreferences;
import app.sensor.OrientationSensor;
import app.sensor.SensorSupport;
import app.weather.model.DataPoint;
import app.weather.model.WeatherResponse;

import com.ralrilix.free.digital.compass.forandroid.R;
import com.ralrilix.free.digital.compass.forandroid.sensor.view.AccelerometerView;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The fragment registers itself as both the OrientationSensor listener and the LocationManager
 * listener, so removeUpdates(this) cancels every location registration made here.
 */
public class CompassFragment extends Fragment implements OrientationSensor.OrientationListener, LocationListener {

    /**
     * One request code serves both request paths, and onRequestPermissionsResult only reacts to
     * this value.
     */
    private static final int PERMISSIONS_REQUEST = 200;

    public CompassSensorManager headingSensor;
    public TextView addressText;
    public ImageView dialImage;
    public TextView sotwLabel;
    public TextView latitudeText;
    public TextView longitudeText;
    public LocationManager locationManager;
    /**
     * Refreshed on every startLocationUpdates call from the provider's current enabled state.
     */
    public boolean gpsEnabled = false;
    public boolean networkEnabled = false;
    public CompassDirections formatter;
    public LinearLayout digitalLayout, telescopeLayout, standardLayout, cameraLayout, myCompassLayout;

    public TextView cloudyText;
    public TextView pressureText;
    public TextView windText;
    public TextView humidityText;
    public TextView visibilityText;
    public TextView temperatureText;
    public TextView cityText;
    public TextView feelsLikeText;
    public ImageView skyImage;
    public TextView uvText;
    public AccelerometerView accelerometerView;
    /**
     * The most recent fix, set from getLastKnownLocation or onLocationChanged;
     * updateLocationDisplay reads it without a null check, so each caller checks first.
     */
    public Location lastLocation;
    /**
     * The angle the dial was last animated to; rotateCompass uses it as the start angle, so each
     * animation begins where the previous one ended.
     */
    public float currentHeading;
    public WeatherApi weatherApi;
    public OrientationSensor orientationSensor;
    public FrameLayout frameLayout;
    public TextView digitalText;
    public GradientDrawable myCompassBorder, digitalBorder, telescopeBorder, standardBorder, cameraBorder;
    public ScrollView scrollView;
    public ImageView surfaceImage;
    public RelativeLayout surfaceCreateLayout;
    public RelativeLayout mainLayout, layout_copy_suraface;
    /**
     * Guards against more than one weather request in flight or completed; it is cleared only by a
     * failed request.
     */
    public boolean weatherRequested = false;
    final String TAG = "CompassActivity";
    /**
     * Assigned in onViewCreated and sent with both the weather and the UV request.
     */
    public String apiKey = "";



    /**
     * The indices follow the order of the array passed to requestPermissions: index 0 is fine
     * location and index 1 is camera. If both are granted, location tracking starts. Otherwise a
     * toast is shown, and on API 23 and later a dialog whose OK button asks for both permissions
     * again appears only when the system reports that a rationale should be shown.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == PERMISSIONS_REQUEST && grantResults.length > 0) {
            boolean locationAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            boolean cameraAccepted = grantResults[1] == PackageManager.PERMISSION_GRANTED;

            if (locationAccepted && cameraAccepted) {
                startLocation();
            } else {
                Toast.makeText(getActivity(), "Permission Denied, You cannot access location data and camera.", Toast.LENGTH_LONG).show();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                        showPermissionDialog((dialog, which) -> requestPermissionsFromDialog(dialog, which));
                    }
                }
            }
        }
    }

    /**
     * Stores the style index under "compass"; onViewCreated reads it back and passes it to
     * selectStyle after the default style has been applied.
     */
    public static CompassFragment newInstance(int arg) {
        CompassFragment fragment = new CompassFragment();


        Bundle args = new Bundle();
        args.putInt("compass", arg);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * startLocation either registers location updates or asks for permissions, so each return to
     * the foreground can show the permission prompt again.
     */
    @Override
    public void onResume() {
        super.onResume();

        startLocation();

        // Scroll back to the top
        scrollView.post(() -> scrollToTop());
        headingSensor.start();

    }


    /**
     * orientationSensor is created in onViewCreated and is null-checked here, but headingSensor is
     * not, so this needs onViewCreated to have run first.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (orientationSensor != null) orientationSensor.start();
        headingSensor.start();
    }

    /**
     * Stops both sensors so no callbacks arrive while the fragment is not visible.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (orientationSensor != null) orientationSensor.stop();
        headingSensor.stop();
    }


    /**
     * Maps a weather icon code to a drawable, for example "10n" returns ic_shwer_rain_. Any code
     * that is not listed returns icon_cloud. Some codes share a drawable, as "04d" and "04n" do. A
     * null code throws a NullPointerException, because a switch on a String calls hashCode; the
     * only caller shown catches it inside its try block.
     */
    public static int getWeatherIcon(String apiIcon) {
        switch (apiIcon) {
            case "01d": {
                return R.drawable.ic_clear_sky;
            }
            case "01n": {
                return R.drawable.ic_clear_sky_night;
            }
            case "02d": {
                return R.drawable.ic_few_clouds;
            }
            case "02n": {
                return R.drawable.ic_few_cloud_night;
            }
            case "03d": {
                return R.drawable.ic_scattered_clouds;
            }
            case "03n": {
                return R.drawable.ic_scattered_clouds_night;
            }
            case "04d": {
                return R.drawable.ic_broken_clouds;
            }
            case "04n": {
                return R.drawable.ic_broken_clouds;
            }
            case "09d": {
                return R.drawable.ic_shower_rain;
            }
            case "09n": {
                return R.drawable.ic_shower_rain_night;
            }
            case "10d": {
                return R.drawable.ic_shower;
            }
            case "10n": {
                return R.drawable.ic_shwer_rain_;
            }
            case "11d": {
                return R.drawable.ic_thunderstrom;
            }
            case "11n": {
                return R.drawable.ic_thunderstorm_night;
            }
            case "13d": {
                return R.drawable.ic_snow_dn;
            }
            case "13n": {
                return R.drawable.ic_snow_nt;
            }
            case "50d": {
                return R.drawable.ic_few_clouds;
            }
            case "50n": {
                return R.drawable.ic_fog_night;
            }
            default: {
                return R.drawable.icon_cloud;
            }
        }

    }


    /**
     * Binds every view, then creates the sensors and the API client, and applies styles last.
     * initHeadingSensor must finish here, because onStart and onResume call headingSensor.start
     * right after this method.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        apiKey = "YOUR_WEATHER_API_KEY";

        formatter = new CompassDirections(getActivity());
        addressText = view.findViewById(R.id.location);
        dialImage = view.findViewById(R.id.compass_style_5);
        // The saved compass-image preference is used as an index into AdHelper.compassStyles, and
        // that entry supplies the dial drawable; switchCompassStyle case 0 and updateStyle repeat
        // the same lookup.
        dialImage.setImageResource(AdHelper.compassStyles.get(AppPreferences.getInstance(getActivity()).getCompassImage()).getImageResource());
        sotwLabel = view.findViewById(R.id.sotw_label);
        latitudeText = view.findViewById(R.id.latitude_num);
        longitudeText = view.findViewById(R.id.longitude_num);
        digitalLayout = view.findViewById(R.id.digital_compass_layout);
        telescopeLayout = view.findViewById(R.id.teloscope_compass_layout);
        standardLayout = view.findViewById(R.id.standard_compass_layout);
        cameraLayout = view.findViewById(R.id.camera_compass_layout);
        cloudyText = view.findViewById(R.id.cloudy_text);
        pressureText = view.findViewById(R.id.presure_speed);
        windText = view.findViewById(R.id.wind_speed);
        humidityText = view.findViewById(R.id.humidity);
        visibilityText = view.findViewById(R.id.visibility_txt);
        temperatureText = view.findViewById(R.id.temprature);
        cityText = view.findViewById(R.id.city_name);
        skyImage = view.findViewById(R.id.sky_img);
        feelsLikeText = view.findViewById(R.id.feels_like);
        uvText = view.findViewById(R.id.uv_index);
        accelerometerView = view.findViewById(R.id.accelerometer_view);


        // Orientation angles come back through onOrientationChanged on this fragment.
        orientationSensor = new OrientationSensor(getActivity());
        orientationSensor.setListener(this);

        weatherApi = WeatherClient.getClient().create(WeatherApi.class);

        frameLayout = view.findViewById(R.id.surfaceView);
        digitalText = view.findViewById(R.id.digital_compass_txt);
        scrollView = view.findViewById(R.id.scrollView1);
        surfaceImage = view.findViewById(R.id.surface_create);
        surfaceCreateLayout = view.findViewById(R.id.rl_surface_create);
        mainLayout = view.findViewById(R.id.main_layout);
        layout_copy_suraface = view.findViewById(R.id.copy_suraface);
        myCompassLayout = view.findViewById(R.id.my_compass_layout);
        ImageView latImage = view.findViewById(R.id.lat_img);

        ImageView longImage = view.findViewById(R.id.long_img);

        // Tap mapping: my compass is 0, digital 1, telescope 2, standard 3 and camera 4, which are
        // the indices that selectStyle and switchCompassStyle handle.
        myCompassLayout.setOnClickListener(v -> onMyCompassClick(v));
        telescopeLayout.setOnClickListener(v -> onTelescopeClick(v));
        standardLayout.setOnClickListener(v -> onStandardClick(v));
        cameraLayout.setOnClickListener(v -> onCameraClick(v));
        digitalLayout.setOnClickListener(v -> onDigitalClick(v));

        // startSensors has an empty body, so the only visible effect of this check is the dialog
        // shown when an accelerometer or magnetic sensor is missing.
        if (hasSensors()) {
            startSensors();
        } else {
            showNoSensorDialog();
        }

        initHeadingSensor();


        // Resets the borders, the label and the dial to the default look from the button
        // preference before any style passed in the arguments is applied.
        updateStyle(AppPreferences.getInstance(getActivity()).getButton());


        // The arguments exist only when the fragment was built through newInstance or given
        // arguments some other way; with none, the default look stays.
        Bundle b = getArguments();
        if (b != null) {
            int compassStyle = b.getInt("compass");
            selectStyle(compassStyle);
        }
    }

    private void onMyCompassClick(View v) {

        selectStyle(0);
    }

    private void onTelescopeClick(View v) {

        selectStyle(2);
    }

    private void onStandardClick(View v) {

        selectStyle(3);
    }

    private void onCameraClick(View v) {

        selectStyle(4);
    }

    private void onDigitalClick(View v) {

        selectStyle(1);
    }

    /**
     * Each azimuth reported by CompassSensorManager is forwarded to postHeading, which moves the
     * view work onto the UI thread.
     */
    public CompassSensorManager.OnAzimuthChangedListener createHeadingListener() {
        return azimuth -> postHeading(azimuth);
    }

    /**
     * Both angles are negated so the dial turns against the heading. For example, going from 30 to
     * 45 animates from -30 to -45 degrees about the image centre over 500 ms. setFillAfter keeps
     * the final angle after the animation ends. The same Animation object is started on both the
     * dial and the surface image, so the two turn together.
     */
    public void rotateCompass(float newHeading) {
        Log.d(TAG, "will set rotation from " + currentHeading + " to "
                + newHeading);

        Animation an = new RotateAnimation(-currentHeading, -newHeading,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);

        // Stored before the animation starts, so the next call rotates from this heading even if
        // this animation has not finished.
        currentHeading = newHeading;

        an.setDuration(500);
        an.setRepeatCount(0);
        an.setFillAfter(true);

        dialImage.startAnimation(an);
        surfaceImage.startAnimation(an);

    }

    /**
     * Both the label and the digital readout show the same formatted text; which of the two is
     * visible depends on the selected style.
     */
    public void showHeadingText(float heading) {
        sotwLabel.setText(formatter.formatAzimuth(heading));
        digitalText.setText(formatter.formatAzimuth(heading));
    }

    /**
     * String concatenation turns a null address or locality into the text "null".
     */
    private void showAddress(String address, String city) {

        addressText.setText("" + address);
        cityText.setText("" + city);
    }

    /**
     * Returns without any change when the platform has no geocoder. The lookup runs on a new
     * thread because getFromLocation performs a blocking call.
     */
    public void fetchAddress(double latitude, double longitude) {
        if (!Geocoder.isPresent()) {
            return;
        }

        new Thread(() -> lookupAddress(latitude, longitude)).start();
    }

    /**
     * Only the first of at most one result is used. Views are updated through runOnUiThread only
     * while the fragment is still attached. Any exception, including an I/O failure, is swallowed,
     * so the previous address text stays on screen.
     */
    private void lookupAddress(double latitude, double longitude) {
        try {
            Geocoder geocoder = new Geocoder(getActivity(), Locale.getDefault());
            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
            if (addresses.size() > 0) {
                String address = addresses.get(0).getAddressLine(0);
                String city = addresses.get(0).getLocality();

                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> showAddress(address, city));
                }
            }
        } catch (Exception e) {

        }
    }

    public void startSensors() {

    }

    /**
     * Must run before headingSensor.start is called in onStart, onResume or onPause's stop.
     */
    public void initHeadingSensor() {
        headingSensor = new CompassSensorManager(getActivity());
        CompassSensorManager.OnAzimuthChangedListener listener = createHeadingListener();
        headingSensor.setCallback(listener);
    }

    /**
     * Writes the three angles into the view's sensor value object; this method itself does not
     * request a redraw.
     */
    @Override
    public void onOrientationChanged(float yaw, float pitch, float roll) {
        accelerometerView.getSensorValue().set(yaw, pitch, roll);


    }

    @Override
    public void onFieldStrengthChanged(float strength) {
    }


    /**
     * The "#.####" pattern keeps up to four decimals and drops trailing zeros, so 51.507351 shows
     * as 51.5074 and 10.5 shows as 10.5. DecimalFormat follows the default locale, so the decimal
     * separator can be a comma. The address lookup runs on every fix.
     */
    public void updateLocationDisplay() {

        DecimalFormat df = new DecimalFormat("#.####");

        latitudeText.setText(df.format(lastLocation.getLatitude()));
        longitudeText.setText(df.format(lastLocation.getLongitude()));

        fetchAddress(lastLocation.getLatitude(), lastLocation.getLongitude());

        // Weather is fetched at most once per fragment instance, unless the request fails. Later
        // fixes still refresh the coordinates and address but never the weather.
        if (weatherRequested) {
            return;
        }

        // Set before enqueueing, so a fix that arrives while this request is in flight does not
        // start a second one.
        weatherRequested = true;

        // The "metric" unit value matches the °C and m/s suffixes added below. On Android,
        // Retrofit delivers these callbacks on the main thread, so the views are set directly.
        weatherApi.getWeather(lastLocation.getLatitude(), lastLocation.getLongitude(), apiKey, "metric").enqueue(new Callback<WeatherResponse>() {
            @Override
            public void onFailure(Call<WeatherResponse> call, Throwable t) {
                // The next fix tries again.
                weatherRequested = false;
            }

            @Override
            public void onResponse(Call<WeatherResponse> call, Response<WeatherResponse> response) {

                try {
                    if (response.isSuccessful() && response.body() != null) {
                        WeatherResponse data = response.body();
                        // Only the first weather entry is used. An empty list throws, and the
                        // catch below then leaves this and every later field unchanged.
                        cloudyText.setText(String.format("%s", capitalize(data.getWeather().get(0).getDescription())));
                        skyImage.setImageResource(getWeatherIcon(data.getWeather().get(0).getIcon()));
                        windText.setText(data.getWind().getSpeed() + " m/s");
                        humidityText.setText(data.getMain().getHumidity() + "%");
                        pressureText.setText(data.getMain().getPressure() + " mb");

                        // The cast truncates toward zero, so 21.8 shows as 21 and -3.7 as -3.
                        int temp = (int) data.getMain().getTemp();
                        temperatureText.setText(temp + "°C");

                        // Visibility, shown in km
                        if (data.getVisibility() != null) {
                            // Integer division from metres truncates, so 9999 shows as 9 km and
                            // 10000 as 10 km. When visibility is absent, the previous text stays.
                            int visibilityKm = data.getVisibility() / 1000;

                            visibilityText.setText(visibilityKm + " km");
                        }

                        // Feels Like
                        int feelsLike = (int) data.getMain().getFeelsLike();
                        feelsLikeText.setText(feelsLike + "°C");

                        // The UV request is made only after a successful weather response, and it
                        // reuses the coordinates of the current lastLocation. Its failure path
                        // does nothing, so uvText keeps its earlier value.
                        weatherApi.getUvIndex(apiKey, lastLocation.getLatitude(), lastLocation.getLongitude())
                                .enqueue(new Callback<DataPoint>() {
                                    @Override
                                    public void onFailure(Call<DataPoint> call, Throwable t) {

                                    }

                                    @Override
                                    public void onResponse(Call<DataPoint> call, Response<DataPoint> response) {
                                        if (response.isSuccessful() && response.body() != null) {
                                            double uvValue = response.body().getValue();
                                            // Truncated like the temperature, so 6.9 shows as 6.
                                            int value = (int) uvValue;

                                            uvText.setText("" + value);


                                        }
                                    }
                                });



                    }

                } catch (Exception ex) {
                    // Any exception while reading the response stops the remaining updates.
                    // weatherRequested stays true, so no retry follows.
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * FOCUS_UP scrolls to the very top of the ScrollView's content.
     */
    private void scrollToTop() {
        scrollView.fullScroll(ScrollView.FOCUS_UP);
    }

    /**
     * hasPermissions requires fine location and camera. The inner check then returns only when
     * neither fine nor coarse location is granted. The network provider is registered first, and
     * its last known fix seeds the display. The GPS provider is registered only when lastLocation
     * is still null. If both providers are disabled, nothing is registered and the fields stay as
     * they are.
     */
    public void startLocationUpdates() {

        if (hasPermissions()) {

            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }

            locationManager = ((LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE));


            gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            if (gpsEnabled || networkEnabled) {
                if (networkEnabled) {
                    if (locationManager != null) {
                        // Updates arrive no more often than every 60000 ms and only after the
                        // device moves at least 10 metres.
                        locationManager.requestLocationUpdates(
                                LocationManager.NETWORK_PROVIDER,
                                1000 * 60, 10, this);

                        lastLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                        if (lastLocation != null) {
                            updateLocationDisplay();
                        }

                    }
                }

                if (gpsEnabled) {

                    // lastLocation can also hold a fix kept from an earlier call. In that case GPS
                    // is not registered even when no network fix was found on this call.
                    if (lastLocation == null) {
                        if (locationManager != null) {
                            locationManager.requestLocationUpdates(
                                    LocationManager.GPS_PROVIDER,
                                    1000 * 60, 10, this);

                            lastLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                            if (lastLocation != null) {
                                updateLocationDisplay();
                            }

                        }
                    }
                }
            }


        } else {
            // Reached when either location or camera permission is missing, so a missing camera
            // permission also shows this text.
            addressText.setText("Location Not Enabled");
        }
    }

    /**
     * locationManager is null until startLocationUpdates has passed its permission checks, so this
     * is a no-op before then.
     */
    public void stopLocationUpdates() {
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }

    }

    /**
     * Both an accelerometer and a magnetic sensor must be present; one alone counts as
     * unsupported.
     */
    public boolean hasSensors() {
        return SensorSupport.hasAccelerometer(getActivity())
                && SensorSupport.hasMagneticSensor(getActivity());
    }

    /**
     * The context returned by LocaleHelper.wrap is passed to super, and the fragment keeps that
     * context from then on.
     */
    @Override
    public void onAttach(Context context) {
        Context localizedContext = LocaleHelper.wrap(context);
        super.onAttach(localizedContext);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_compass, container, false);
    }

    /**
     * Repeats the removal done in onPause; calling it twice is harmless because the same listener
     * is removed again.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        stopLocationUpdates();
    }

    /**
     * Every fix replaces lastLocation and refreshes the coordinates and address. Weather follows
     * only while weatherRequested is false.
     */
    @Override
    public void onLocationChanged(@NonNull Location location) {

        lastLocation = location;

        if (lastLocation != null) {
            updateLocationDisplay();
        }
    }

    @Override
    public void onProviderDisabled(@NonNull String provider) {

    }

    @Override
    public void onProviderEnabled(@NonNull String provider) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    /**
     * Coarse location alone does not satisfy this check; fine location and camera must both be
     * granted.
     */
    public boolean hasPermissions() {
        return ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Overloads Fragment.requestPermissions. The order of the array fixes the indices that
     * onRequestPermissionsResult reads.
     */
    public void requestPermissions() {
        requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA}, PERMISSIONS_REQUEST);
    }
    /**
     * Has the shape of a dialog click listener; the dialog and button arguments are ignored.
     */
    private void requestPermissionsFromDialog(DialogInterface dialog, int which) {
        requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA}, PERMISSIONS_REQUEST);
    }

    /**
     * A null Cancel listener means Cancel only dismisses the dialog, with no further request.
     */
    public void showPermissionDialog(DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(getActivity()).setMessage("You need to allow access to both the permissions").setPositiveButton("OK", okListener).setNegativeButton("Cancel", null).create().show();

    }

    /**
     * Returns true only for the six listed button-preference values; switchCompassStyle case 0
     * uses it to decide whether the heading label shows.
     */
    public boolean isLabelVisible(int style) {
        return style == 1
                || style == 2
                || style == 4
                || style == 13
                || style == 10
                || style == 11;
    }

    /**
     * Has only an OK button, which dismisses the dialog. The compass screen keeps running
     * afterwards.
     */
    public void showNoSensorDialog() {

        androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(
                new ContextThemeWrapper(getActivity(), R.style.AlertDialogCustom));

// Set Alert Title
        dialogBuilder.setTitle(R.string.device_support);

// Closes the dialog
        dialogBuilder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        androidx.appcompat.app.AlertDialog alert = dialogBuilder.create();

// Show the Alert Dialog box
        alert.show();
    }


    /**
     * Location and the heading sensor stop here; onResume and onStart start them again.
     */
    @Override
    public void onPause() {
        super.onPause();
        stopLocationUpdates();
        headingSensor.stop();
    }

    /**
     * Upper-cases only the first character, so "light rain" becomes "Light rain". A null or empty
     * string returns "", and any exception also yields "".
     */
    public String capitalize(String str) {
        String text = "";
        try {
            if (!TextUtils.isEmpty(str)) {
                StringBuilder sb = new StringBuilder(str);
                sb.setCharAt(0, Character.toUpperCase(sb.charAt(0)));

                text = sb.toString();

            }
        } catch (Exception ex) {

        }
        return text;
    }

    /**
     * The work is moved to the UI thread because it touches views. runOnUiThread runs the code at
     * once when the call is already on that thread.
     */
    private void postHeading(float azimuth) {

        getActivity().runOnUiThread(() -> {
            updateHeading(azimuth);

        });

    }

    /**
     * The rotation runs first so currentHeading is updated; the text shows the same raw azimuth.
     */
    private void updateHeading(float azimuth) {


        rotateCompass(azimuth);
        showHeadingText(azimuth);
    }

    /**
     * Removes the camera child from the surfaceView container when one is present. The transaction
     * is committed even when it is empty.
     */
    public void removeSurfaceFragment() {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        Fragment frag = getChildFragmentManager().findFragmentById(R.id.surfaceView);
        if (frag != null) {
            ft.remove(frag);
        }

        ft.commit();
    }

    /**
     * Without both permissions the style stays unchanged and the permission request is shown
     * instead. Values outside 0 to 4 change nothing. Each branch sets the chosen layout's red
     * border again, after switchCompassStyle has already set it.
     */
    public void selectStyle(int compassType) {
        if (hasPermissions()) {
            if (compassType == 0) {
                switchCompassStyle(0);
                GradientDrawable myCompassBorderDrawable = (GradientDrawable) myCompassLayout.getBackground();
                myCompassBorderDrawable.setStroke(3, Color.RED);
            }
            if (compassType == 1) {
                switchCompassStyle(1);
                GradientDrawable digitalCompassBorderDrawable = (GradientDrawable) digitalLayout.getBackground();
                digitalCompassBorderDrawable.setStroke(3, Color.RED);
            }
            if (compassType == 2) {
                switchCompassStyle(2);
                GradientDrawable telescopeCompassBorderDrawable = (GradientDrawable) telescopeLayout.getBackground();
                telescopeCompassBorderDrawable.setStroke(3, Color.RED);
            }
            if (compassType == 3) {
                switchCompassStyle(3);

                GradientDrawable standardCompassBorderDrawable = (GradientDrawable) standardLayout.getBackground();
                standardCompassBorderDrawable.setStroke(3, Color.RED);
            }
            if (compassType == 4) {
                switchCompassStyle(4);
                GradientDrawable cameraCompassBorderDrawable = (GradientDrawable) cameraLayout.getBackground();
                cameraCompassBorderDrawable.setStroke(3, Color.RED);
            }
        } else {
            requestPermissions();
        }


    }

    /**
     * The five borders are read again on every call and kept in fields. When the camera container
     * is hidden, it is first made visible with a new CameraFragment. Cases 0 and 3 hide it again,
     * and only case 3 removes the child fragment; cases 1, 2 and 4 keep the camera showing. Each
     * case turns the chosen border red and the other four white.
     */
    public void switchCompassStyle(int compassType) {

        myCompassBorder = (GradientDrawable) myCompassLayout.getBackground();
        digitalBorder = (GradientDrawable) digitalLayout.getBackground();
        telescopeBorder = (GradientDrawable) telescopeLayout.getBackground();
        standardBorder = (GradientDrawable) standardLayout.getBackground();
        cameraBorder = (GradientDrawable) cameraLayout.getBackground();

        // A visible container means the camera fragment is already attached, so it is not replaced
        // a second time.
        if (frameLayout.getVisibility() == View.GONE) {
            frameLayout.setVisibility(View.VISIBLE);
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            Fragment fg = new CameraFragment();
            ft.replace(R.id.surfaceView, fg);
            ft.commit();
        }
        switch (compassType) {
            // Style 0 restores the preferred dial image. The heading label shows only for button
            // values accepted by isLabelVisible.
            case 0:
                frameLayout.setVisibility(View.GONE);
                layout_copy_suraface.setVisibility(View.GONE);
                mainLayout.setVisibility(View.VISIBLE);
                dialImage.setImageResource(AdHelper.compassStyles.get(AppPreferences.getInstance(getActivity()).getCompassImage()).getImageResource());
                surfaceCreateLayout.setVisibility(View.GONE);
                if (isLabelVisible(AppPreferences.getInstance(getActivity()).getButton())) {
                    sotwLabel.setVisibility(View.VISIBLE);
                } else {
                    sotwLabel.setVisibility(View.GONE);
                }

                myCompassBorder.setStroke(3, Color.RED);
                digitalBorder.setStroke(3, ContextCompat.getColor(getActivity(), (R.color.color_white)));
                telescopeBorder.setStroke(3, ContextCompat.getColor(getActivity(), (R.color.color_white)));
                standardBorder.setStroke(3, ContextCompat.getColor(getActivity(), (R.color.color_white)));
                cameraBorder.setStroke(3, ContextCompat.getColor(getActivity(), (R.color.color_white)));
                break;
            // Style 1 shows the digital readout over the camera and hides the label.
            case 1:
                layout_copy_suraface.setVisibility(View.GONE);
                mainLayout.setVisibility(View.VISIBLE);
                dialImage.setImageResource(R.drawable.digital_compass_dail);
                surfaceCreateLayout.setVisibility(View.GONE);
                digitalText.setVisibility(View.VISIBLE);
                sotwLabel.setVisibility(View.GONE);
                myCompassBorder.setStroke(3, ContextCompat.getColor(getActivity(), (R.color.color_white)));
                digitalBorder.setStroke(3, Color.RED);
                telescopeBorder.setStroke(3, ContextCompat.getColor(getActivity(), (R.color.color_white)));
                standardBorder.setStroke(3, ContextCompat.getColor(getActivity(), (R.color.color_white)));
                cameraBorder.setStroke(3, ContextCompat.getColor(getActivity(), (R.color.color_white)));
                break;
            // Style 2 hides the main layout and shows surfaceCreateLayout over the camera.
            case 2:
                layout_copy_suraface.setVisibility(View.GONE);
                mainLayout.setVisibility(View.GONE);
                surfaceCreateLayout.setVisibility(View.VISIBLE);
                digitalText.setVisibility(View.GONE);
                sotwLabel.setVisibility(View.GONE);

                myCompassBorder.setStroke(3, ContextCompat.getColor(getActivity(), (R.color.color_white)));
                digitalBorder.setStroke(3, ContextCompat.getColor(getActivity(), (R.color.color_white)));
                telescopeBorder.setStroke(3, Color.RED);
                standardBorder.setStroke(3, ContextCompat.getColor(getActivity(), (R.color.color_white)));
                cameraBorder.setStroke(3, ContextCompat.getColor(getActivity(), (R.color.color_white)));
                break;
            // Style 3 detaches the camera fragment and shows the copy layout, with the standard
            // dial image.
            case 3:
                removeSurfaceFragment();
                layout_copy_suraface.setVisibility(View.VISIBLE);
                mainLayout.setVisibility(View.VISIBLE);
                frameLayout.setVisibility(View.GONE);

                dialImage.setImageResource(R.drawable.standard_compass_dail);
                surfaceCreateLayout.setVisibility(View.GONE);
                digitalText.setVisibility(View.GONE);
                sotwLabel.setVisibility(View.GONE);
                myCompassBorder.setStroke(3, ContextCompat.getColor(getActivity(), (R.color.color_white)));
                digitalBorder.setStroke(3, ContextCompat.getColor(getActivity(), (R.color.color_white)));
                telescopeBorder.setStroke(3, ContextCompat.getColor(getActivity(), (R.color.color_white)));
                standardBorder.setStroke(3, Color.RED);
                cameraBorder.setStroke(3, ContextCompat.getColor(getActivity(), (R.color.color_white)));


                break;
            // Style 4 keeps the camera visible behind the camera dial image.
            case 4:
                layout_copy_suraface.setVisibility(View.GONE);
                mainLayout.setVisibility(View.VISIBLE);

                dialImage.setImageResource(R.drawable.camera_compass_dail);
                surfaceCreateLayout.setVisibility(View.GONE);
                digitalText.setVisibility(View.GONE);
                sotwLabel.setVisibility(View.GONE);
                myCompassBorder.setStroke(3, ContextCompat.getColor(getActivity(), (R.color.color_white)));
                digitalBorder.setStroke(3, ContextCompat.getColor(getActivity(), (R.color.color_white)));
                telescopeBorder.setStroke(3, ContextCompat.getColor(getActivity(), (R.color.color_white)));
                standardBorder.setStroke(3, ContextCompat.getColor(getActivity(), (R.color.color_white)));
                cameraBorder.setStroke(3, Color.RED);


                break;
        }


    }

    /**
     * Called from onViewCreated before any argument style. It resets four borders to the primary
     * text colour, leaving the my-compass border as it is. It detaches the camera when its
     * container is visible and hides the copy layout. It always shows the heading label, turning
     * its text black only for value 13, and restores the preferred dial.
     */
    public void updateStyle(int compassType) {

        GradientDrawable digitalCompassBorderDrawable = (GradientDrawable) digitalLayout.getBackground();
        digitalCompassBorderDrawable.setStroke(3, ContextCompat.getColor(getActivity(), (R.color.compass_text_primary_color)));

        GradientDrawable telescopeCompassBorderDrawable = (GradientDrawable) telescopeLayout.getBackground();
        telescopeCompassBorderDrawable.setStroke(3, ContextCompat.getColor(getActivity(), (R.color.compass_text_primary_color)));

        GradientDrawable standardCompassBorderDrawable = (GradientDrawable) standardLayout.getBackground();
        standardCompassBorderDrawable.setStroke(3, ContextCompat.getColor(getActivity(), (R.color.compass_text_primary_color)));

        GradientDrawable cameraCompassBorderDrawable = (GradientDrawable) cameraLayout.getBackground();
        cameraCompassBorderDrawable.setStroke(3, ContextCompat.getColor(getActivity(), (R.color.compass_text_primary_color)));

        if (frameLayout.getVisibility() == View.VISIBLE) {
            removeSurfaceFragment();
            frameLayout.setVisibility(View.GONE);
            mainLayout.setVisibility(View.VISIBLE);
            if (surfaceCreateLayout.getVisibility() == View.VISIBLE) {

                surfaceCreateLayout.setVisibility(View.GONE);
            }
            if (digitalText.getVisibility() == View.VISIBLE) {
                digitalText.setVisibility(View.GONE);
            }
        }
        if (layout_copy_suraface.getVisibility() == View.VISIBLE) {

            layout_copy_suraface.setVisibility(View.GONE);
        }
        sotwLabel.setVisibility(View.VISIBLE);
        if (compassType == 13) {
            sotwLabel.setTextColor(Color.parseColor("#000000"));
        }
        dialImage.setImageResource(AdHelper.compassStyles.get(AppPreferences.getInstance(getActivity()).getCompassImage()).getImageResource());


    }

    /**
     * The single entry point for location tracking, used by onResume and after permissions are
     * granted.
     */
    public void startLocation() {
        if (hasPermissions()) {
            startLocationUpdates();
        } else {
            requestPermissions();
        }
    }


}
