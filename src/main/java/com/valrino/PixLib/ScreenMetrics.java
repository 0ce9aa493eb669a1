/*
 * Reads the default display's density and size once, from the Activity passed to the constructor,
 * then answers size, orientation and tablet questions and converts between pixels, dp and inches
 * using those cached values; nothing in this class refreshes them.
 */
package com.valrino.PixLib;

import android.app.Activity;
import android.graphics.Point;
import android.util.DisplayMetrics;

/**
 * Convenience class for screen measurements
 */
public class ScreenMetrics {
    final Point screenSize = new Point();
    private final DisplayMetrics metrics = new DisplayMetrics();
    private final float density;

    public ScreenMetrics(Activity activity) {
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        density = metrics.density;
        activity.getWindowManager().getDefaultDisplay().getSize(screenSize);
    }

    public boolean isTablet() {
        // The threshold is 3.0 inches on the shortest side; for example, 960 px at density 2 gives
        // 960 / 2 / 160 = 3.0, so it counts as a tablet.
        return pxToInches(getShortestSide()) >= 3.0f;
    }

    public boolean isLandscape() {
        // A square screen counts as portrait.
        return (screenSize.y < screenSize.x);
    }

    public float pxToInches(int px) {
        // Takes the nominal dpi as density times DENSITY_DEFAULT (160), not the display's measured
        // xdpi.
        return px / density / DisplayMetrics.DENSITY_DEFAULT;
    }

    public int pxToDp(int px) {
        // Math.round rounds halves up, so 3 px at density 2 becomes 2 dp.
        return Math.round(px / density);
    }

    public float pxToDp(float px) {
        return px / density;
    }


    public int inchesToPx(float inches) {
        return Math.round(DisplayMetrics.DENSITY_DEFAULT * density * inches);
    }

    public int getShortestSide() {
        return Math.min(screenSize.x, screenSize.y);
    }

    public int getLongestSide() {
        return Math.max(screenSize.x, screenSize.y);
    }

    public float getDensity() {
        return density;
    }

    public int getWidth() {
        return screenSize.x;
    }

    public int getHeight() {
        return screenSize.y;
    }

    public int dpToPx(int dp) {
        return Math.round(dp * density);
    }

    public float dpToPx(float dp) {
        return density * dp;
    }


}
