/*
 * Turns a string into a black-and-white Code 128 bitmap. zxing encodes the string into a
 * BitMatrix, each matrix cell becomes one pixel, and the pixels are written into an ARGB_8888
 * bitmap. zxing rejects empty contents.
 */
package com.sylavik.k3.wms.util.bluetoothprint.helper;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

/**
 * Draws a one-dimensional (Code 128) barcode of the given size, by zxing.
 */
public class BarcodeBitmapEncoder {
    private final int width;
    private final int height;

    public BarcodeBitmapEncoder(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public Bitmap encode(String contents) throws WriterException {
        BitMatrix matrix = new MultiFormatWriter().encode(contents, BarcodeFormat.CODE_128, width, height);
        // The bitmap takes the matrix's own size, which zxing can make wider than requested when
        // the code needs more room.
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Pixels are indexed row by row: with w = 200, the pixel at x = 5, y = 2 lands at
                // index 405.
                pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }
}
