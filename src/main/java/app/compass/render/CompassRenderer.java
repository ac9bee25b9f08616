/*
 * Draws a round dial with a filled circle offset from the center by two angles and a cross through
 * the middle. Every size comes from a 1000-unit grid scaled to the canvas's shorter side. draw()
 * recomputes scale and center on each call, loads the colors from resources once, then calls
 * drawDial(), which reads the shared CompassAngles.
 */
package app.compass.render;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;

import androidx.core.content.ContextCompat;

import app.compass.model.CompassAngles;

import com.ralrilix.free.digital.compass.forandroid.R;

public class CompassRenderer {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final CompassAngles angles = new CompassAngles();
    public final Path path = new Path();


    public int backgroundColor;
    public int secondaryTextColor;
    public int primaryTextColor;

    public boolean colorsLoaded = false;

    public Context context;

    public CompassRenderer(Context context) {
        this.context = context;
    }

    /**
     * Defaults to 0 and center to null, so drawDial and scale() give usable results only after
     * draw has set both.
     */
    public float scale;

    public Point center;

    public void invalidateColors(int topColor, int topTextColor, int bottomColor, int bottomTextColor) {
        colorsLoaded = false;
    }

    public void draw(Canvas canvas) {
        // For a 1080x1920 canvas, scale is 1.08 and center is (540, 960), so the 470-unit dial
        // radius becomes 507.6 pixels.
        scale = (float) Math.min(canvas.getWidth(), canvas.getHeight()) / 1000f;
        center = new Point(canvas.getWidth() / 2, canvas.getHeight() / 2);

        scale(5f);

        loadColors();

        drawDial(canvas);
    }

    public final void drawDial(Canvas canvas) {
        float r = scale(470);

        paint.setColor(backgroundColor);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(center.x, center.y, r, paint);

        paint.setColor(primaryTextColor);
        paint.setStyle(Paint.Style.FILL);

        float x = angles.getX();

        float y = angles.getY();

        // cos(90 - a) equals sin(a), so each offset is 370 units times the sine: y = 30 gives 185
        // units. Positive y moves the circle left and positive x moves it down, and along one axis
        // its edge reaches at most 370 + 100 = 470 units, the dial radius.
        float dx = (float) Math.cos(Math.toRadians(90 - y)) * scale(370);
        float dy = (float) Math.cos(Math.toRadians(90 - x)) * scale(370);
        canvas.drawCircle(center.x - dx, center.y + dy, scale(100), paint);

        // draw cross

        path.reset();

        // The path is reset just above because it is reused; without that, each frame would add
        // another pair of lines.
        path.moveTo(center.x - r, center.y);
        path.lineTo(center.x + r, center.y);

        path.moveTo(center.x, center.y - r);
        path.lineTo(center.x, center.y + r);

        paint.setShadowLayer(scale(3), 0, 0, Color.BLACK);
        paint.setColor(secondaryTextColor);
        paint.setStrokeWidth(scale(5));
        paint.setStyle(Paint.Style.STROKE);

        canvas.drawPath(path, paint);

    }



    public CompassAngles getAngles() {
        return angles;
    }

    public final void loadColors() {
        // Colors are read from resources once and then reused until invalidateColors clears this
        // flag.
        if(colorsLoaded){
            return;
        }

        backgroundColor = ContextCompat.getColor(context, R.color.compass_background_color);
        primaryTextColor = ContextCompat.getColor(context, R.color.compass_text_primary_color);
        secondaryTextColor = ContextCompat.getColor(context, R.color.compass_text_secondary_color);

        colorsLoaded = true;
    }

    public final float scale(float value) {
        return value * scale;
    }
}
