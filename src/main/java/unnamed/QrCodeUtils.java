/*
 * Renders a string as a QR code bitmap of the requested size using ZXing, or returns null when
 * ZXing cannot encode it.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

public class QrCodeUtils {
    public QrCodeUtils() {
        super();
    }

    public static Bitmap createQrCode(String content, int width, int height) {
        Bitmap bitmap;
        try {
            BitMatrix matrix = new MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE, width, height);
            // Array elements start at 0, which is fully transparent in ARGB, so only set modules
            // are painted black and the background stays transparent.
            int[] pixels = new int[width * height];
            int y = 0;
            while(y < height) {
                int x = 0;
                while(x < width) {
                    if(matrix.get(x, y)) {
                        pixels[y * width + x] = Color.BLACK;
                    }

                    ++x;
                }

                ++y;
            }

            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // The stride equals width, matching the row-major y * width + x layout filled above.
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        }
        catch(WriterException e) {
            bitmap = null;
        }

        return bitmap;
    }
}
