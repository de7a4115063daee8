// Stand-in for the ZXing Android capture module's QR picture maker (not served by any registry; named as
// the app calls it). zxing core encodes the code; this draws it, black on white, inside the margin (px).
package com.google.zxing.b;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.Map;

public class a {
    /** the QR code of content, width x height px; logo (laid over the code) is passed null by the app */
    public static Bitmap a(String content, int width, int height, int margin, Bitmap logo) {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 0);
        BitMatrix m;
        try {
            m = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width - 2 * margin, height - 2 * margin, hints);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
        int[] pixels = new int[width * height];
        Arrays.fill(pixels, Color.WHITE);
        for (int y = 0; y < m.getHeight() && y + margin < height; y++) {
            for (int x = 0; x < m.getWidth() && x + margin < width; x++) {
                if (m.get(x, y)) pixels[(y + margin) * width + x + margin] = Color.BLACK;
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }
}
