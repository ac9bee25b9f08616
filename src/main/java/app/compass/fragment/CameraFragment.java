/*
 * Shows a live camera preview inside a SurfaceView, using the legacy android.hardware.Camera API.
 * Once the view is created, the fragment registers itself on the preview holder, and
 * surfaceCreated opens the camera. Both openCamera and surfaceChanged rotate the preview to match
 * the display, attach it to the holder and start it. The open camera is held in one field,
 * released before each reopen and again in onDestroy.
 */
package app.compass.fragment;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ralrilix.free.digital.compass.forandroid.R;

import java.io.IOException;

public class CameraFragment extends Fragment implements SurfaceHolder.Callback {
    /**
     * Null whenever no camera is open; every method checks it or catches the failure before using
     * it.
     */
    public Camera camera = null;
    /**
     * Index last passed to openCamera; configureCameraOrientation reads the sensor info for this
     * id, so it must be set before that call.
     */
    public int cameraId;
    public SurfaceView previewView;
    /**
     * Assigned in onViewCreated and handed to setPreviewDisplay, so the camera can only show
     * frames after the view exists.
     */
    public SurfaceHolder previewHolder = null;
    public Activity hostActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Captured in onCreate so configureCameraOrientation can read the display rotation through
        // the activity's window manager.
        hostActivity = getActivity();
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_camera, container, false);
    }

    /**
     * Open camera by its cameraId.
     *
     * @param cameraId Accepts cameraId.
     */
    public final void openCamera(int cameraId) {
        this.cameraId = cameraId;
        // Closes any camera still held first, since the legacy API lets only one client hold a
        // camera and a second open would fail.
        releaseCamera();
        try {
            // If open throws, camera stays null (releaseCamera just cleared it), and the preview
            // steps below are skipped.
            camera = Camera.open(this.cameraId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (camera != null) {
            try {
                // Orientation is set before startPreview so the first frames already appear
                // upright.
                configureCameraOrientation(camera);
                camera.setPreviewDisplay(previewHolder);
                camera.startPreview();
            } catch (IOException e) {
                e.printStackTrace();
                // A camera whose preview display cannot be attached is of no use here, so it is
                // freed at once.
                releaseCamera();
            }
        }
    }

    /**
     * Release camera.
     */
    public final void releaseCamera() {
        try {
            if (camera != null) {
                // Callbacks are cleared before release so none of them fire on a released camera.
                camera.setPreviewCallback(null);
                camera.setErrorCallback(null);
                camera.stopPreview();
                camera.release();
                camera = null;
            }
        } catch (Exception e) {
            // Even when a step fails, the field is cleared so later calls do not reuse a
            // half-released camera.
            camera = null;
        }
    }

    /**
     * Configure camera orientation according to its current screen rotation.
     *
     * @param mCamera Accepts Camera instance.
     */
    public final void configureCameraOrientation(Camera mCamera) {
        try {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(cameraId, info);
            WindowManager windowManager = hostActivity.getWindowManager();
            int degrees = 0;
            int rotation = windowManager.getDefaultDisplay().getRotation();
            switch (rotation) {
                case Surface.ROTATION_0:
                    degrees = 0;
                    rotation = 0;
                    break;
                case Surface.ROTATION_90:
                    degrees = 90;
                    rotation = 90;
                    break;
                case Surface.ROTATION_180:
                    degrees = 180;
                    rotation = 180;
                    break;
                case Surface.ROTATION_270:
                    degrees = 270;
                    rotation = 270;
                    break;
                default:
                    rotation = -1;
                    break;
            }

            // Front camera with sensor orientation 270 at rotation 0: (270+0)%360 = 270, then
            // (360-270)%360 = 90. Back camera with orientation 90 at rotation 90: (90-90+360)%360
            // = 0.
            int result;
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                result = (info.orientation + degrees) % 360;
                result = (360 - result) % 360;  // compensate the mirror
            } else {  // back-facing
                result = (info.orientation - degrees + 360) % 360;
            }

            // An unrecognised rotation value leaves rotation at -1, so the camera keeps its
            // current orientation.
            if (mCamera != null && rotation != -1) {
                mCamera.setDisplayOrientation(result);
                Camera.Parameters parameters = mCamera.getParameters();
                // setRotation applies the same angle to captured pictures, separately from the
                // on-screen preview rotation set above.
                parameters.setRotation(result);
                mCamera.setParameters(parameters);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        previewView = view.findViewById(R.id.cameraSurfaceView);
        previewHolder = previewView.getHolder();
        previewHolder.addCallback(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseCamera();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Passes the CAMERA_FACING_BACK constant as the camera index to open.
        openCamera(Camera.CameraInfo.CAMERA_FACING_BACK);
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int w, int h) {
        if (previewHolder.getSurface() == null) {
            return;
        }

        try {
            // The preview must stop before the orientation and surface are changed; if no camera
            // is open, the failure here is ignored.
            camera.stopPreview();
        } catch (Exception ignore) {
        }

        try {
            if (camera != null) {
                try {
                    configureCameraOrientation(camera);
                    camera.setPreviewDisplay(previewHolder);
                    camera.startPreview();
                } catch (IOException e) {
                    e.printStackTrace();
                    releaseCamera();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            releaseCamera();
        }
    }

    /**
     * The camera is not freed here; releasing it is left to onDestroy.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {

    }
}
