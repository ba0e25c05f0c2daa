// Stand-in for the barcode encoder (shrunk name b_2): encodes with zxing core and draws the
// matrix into a bitmap.
package com.journeyapps.barcodescanner;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

public class b_2 {
    /** Encodes the contents as a black-on-white ARGB_8888 bitmap of about the given size. */
    public Bitmap b(String contents, c.a.c.a_2 format, int width, int height)
            throws WriterException {
        BitMatrix matrix = new MultiFormatWriter()
                .encode(contents, BarcodeFormat.valueOf(format.name()), width, height);
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }
}
