/*
 * Bundles three int values that the constructor sets; buttonBackground has no getter, so callers
 * read that public field directly.
 */
package app.compass.ui;

public class CompassStyle {

    public int imageResource;
    public int buttonBackground;
    public int buttonNumber;

    public CompassStyle(int imageResource, int buttonBackground, int buttonNumber) {
        this.imageResource = imageResource;
        this.buttonBackground = buttonBackground;
        this.buttonNumber = buttonNumber;
    }

    public int getImageResource() {
        return imageResource;
    }

    public int getButtonNumber() {
        return buttonNumber;
    }
}
