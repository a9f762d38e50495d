package com.sybevex.advance.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Converts design units to pixels. The screens are laid out on an 812 x 375 landscape canvas;
 * the scale is the largest that fits that canvas on the display, and stays 1 until
 * getInstance(Context) has read the display.
 */
public class UIUtils {

    private static final float DESIGN_WIDTH = 812f;
    private static final float DESIGN_HEIGHT = 375f;
    /**
     * Centre line of the mapping canvas, in design units.
     */
    private static final int MAPPING_CENTER_X = 348;

    private static UIUtils instance;
    private static float scale = 1f;

    public static int displayMetricsHeight;

    public static UIUtils getInstance(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int longSide = Math.max(metrics.widthPixels, metrics.heightPixels);
        int shortSide = Math.min(metrics.widthPixels, metrics.heightPixels);
        scale = Math.min(longSide / DESIGN_WIDTH, shortSide / DESIGN_HEIGHT);
        displayMetricsHeight = metrics.heightPixels;
        return getInstance();
    }

    public static UIUtils getInstance() {
        if (instance == null) {
            instance = new UIUtils();
        }
        return instance;
    }

    public int getWidth(int designUnits) {
        return getCWidth(designUnits);
    }

    public static int getCWidth(int designUnits) {
        return Math.round(designUnits * scale);
    }

    /**
     * x on the mapping canvas, whose centre line is drawn at the middle of a view viewWidth wide.
     */
    public static int getMappingSize(int designX, int viewWidth) {
        return viewWidth / 2 + getCWidth(designX - MAPPING_CENTER_X);
    }

    /**
     * Width of a dialog's OK or Cancel button, in pixels.
     */
    public static int getCustomizeButton_Width() {
        return getCWidth(120);
    }

    public static int getCustomizeButton_Height() {
        return getCWidth(36);
    }

    /**
     * Gap between a dialog button and the dialog's centre line, in pixels.
     */
    public static int getCustomizeButton_Margin() {
        return getCWidth(10);
    }
}
