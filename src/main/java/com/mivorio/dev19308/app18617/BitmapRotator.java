/*
 * Holds a bitmap with its width and height, plus the size of the box that bounds it once it is
 * rotated by `rotation` degrees. setBitmap copies the new bitmap's dimensions and recomputes that
 * rotated size.
 */
package com.mivorio.dev19308.app18617;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;

public final class BitmapRotator {

    Bitmap bitmap;
    int width;
    int height;
    int rotatedWidth;
    int rotatedHeight;
    int rotation = 0;

    public BitmapRotator() {
        setBitmap(null);
    }

    /**
     * Turns the bitmap about its centre with a Matrix, maps the full rectangle, and takes the
     * truncated width and height of the result; a 200x100 bitmap at 90 degrees gives 100x200.
     */
    final void updateRotatedSize() {
        Matrix matrix = new Matrix();
        int halfWidth = width / 2;
        int halfHeight = height / 2;
        matrix.preTranslate(-halfWidth, -halfHeight);
        matrix.postRotate(rotation);
        matrix.postTranslate(halfWidth, halfWidth);
        RectF rect = new RectF(0, 0, width, height);
        matrix.mapRect(rect);

        rotatedWidth = (int)rect.width();
        rotatedHeight = (int)rect.height();
    }

    public final void setBitmap(final Bitmap bitmap) {
        this.bitmap = bitmap;
        // A null bitmap leaves width, height and the rotated size as they were, so the
        // constructor's call leaves them all at zero.
        if (this.bitmap != null) {
            width = bitmap.getWidth();
            height = bitmap.getHeight();

            updateRotatedSize();
        }
    }
}
