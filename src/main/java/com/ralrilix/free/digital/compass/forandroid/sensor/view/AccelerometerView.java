package com.ralrilix.free.digital.compass.forandroid.sensor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import app.compass.model.CompassAngles;
import app.compass.render.CompassRenderer;

/**
 * The level view: CompassRenderer draws its dial and dot from the angles handed out by
 * getSensorValue().
 */
public class AccelerometerView extends View {

    public CompassRenderer renderer;

    public AccelerometerView(Context context) {
        this(context, null);
    }

    public AccelerometerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        renderer = new CompassRenderer(context);
    }

    /**
     * Returns the renderer's angles for the caller to set. A redraw is posted at the same time, so
     * it runs after the caller's change.
     */
    public CompassAngles getSensorValue() {
        postInvalidate();
        return renderer.getAngles();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        renderer.draw(canvas);
    }
}
