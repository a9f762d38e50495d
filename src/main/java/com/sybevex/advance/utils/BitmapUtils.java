/*
 * Turns bitmaps into new bitmaps using Android's Canvas, BitmapShader and Matrix. It can tile a
 * source across a target size, cut the tiled result to a disc with a coloured ring, or scale by
 * separate x and y factors. circleImageWithName runs createRepeater first and then the private
 * disc step, so the disc is cut from the tiled image rather than from the source.
 */
package com.sybevex.advance.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

public class BitmapUtils {

    /**
     * The result is always x by y pixels. Only a disc in its upper-left area, sized from the
     * smaller side, stays visible, ringed by a 3-pixel stroke of color.
     */
    public static Bitmap circleImageWithName(Bitmap bitmap, int x, int y, int color) {
        Bitmap view = createRepeater(bitmap, x, y);
        return getCirleBitmap(view, color);
    }

    private static Bitmap getCirleBitmap(Bitmap bitmap, int color) {
        final int width = bitmap.getWidth();
        final int height = bitmap.getHeight();
        // This value is halved below for both centre and radius, so it works as the disc's
        // diameter. For a 100x80 input it is 77, which gives centre (38,38) and radius 38 after
        // integer division.
        int radius = Math.min(width, height);
        radius = radius - 3;
        Paint paint = new Paint();
        //画笔去掉锯齿
        paint.setAntiAlias(true);
        final Bitmap outBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(outBitmap);
        // CLAMP on both axes repeats edge pixels outside the bitmap, but the disc lies inside the
        // bitmap's bounds in any case.
        BitmapShader bitmapShader = new BitmapShader(bitmap, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);
        paint.setShader(bitmapShader);
        canvas.drawCircle(radius / 2, radius / 2, radius / 2, paint);

        Paint paint_stroke = new Paint();
        //画笔去掉锯齿
        paint_stroke.setAntiAlias(true);
        paint_stroke.setColor(color);
        paint_stroke.setStyle(Paint.Style.STROKE);
        paint_stroke.setStrokeWidth(3);
        // The ring radius is one less than the filled disc, and the 3-pixel stroke is centred on
        // that line. In the 77 example the ring covers 35.5 to 38.5, so it lies over the disc's
        // edge.
        canvas.drawCircle(radius / 2, radius / 2, radius / 2 - 1, paint_stroke);
        return outBitmap;
    }

    public static Bitmap createRepeater(Bitmap bitmap, int width, int height) {
        // Ceiling division gives the number of tiles per axis. A 40-pixel-wide source and a width
        // of 100 give (40+99)/40 = 3 columns at x 0, 40 and 80, and the canvas clips the last one.
        int countx = (bitmap.getWidth() + width - 1) / bitmap.getWidth();
        int county = (bitmap.getHeight() + height - 1) / bitmap.getHeight();

        Bitmap newbit = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas cv = new Canvas(newbit);
        for (int i = 0; i < countx; i++) {
            for (int j = 0; j < county; j++) {
                // A null Paint draws each tile with default settings.
                cv.drawBitmap(bitmap, bitmap.getWidth() * i, bitmap.getHeight() * j, null);
            }
        }
        return newbit;
    }


    public static Bitmap zooming(Bitmap bitmap, int newWidth, int newHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();

        // Separate factors let the aspect ratio change: 200x100 to 50x50 gives 0.25 and 0.5.
        // Passing true as the filter flag smooths the scaled pixels.
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;

        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(bitmap, 0, 0, width, height,
                matrix, true);
    }

}
