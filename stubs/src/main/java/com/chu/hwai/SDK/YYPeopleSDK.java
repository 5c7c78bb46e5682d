// Stand-in for the maker's person-matting library (com.chu.hwai): Matting works on a new background thread
// named "YYPeopleSDK-Matting" and makes every pixel whose colour is close to the top-left corner's colour
// transparent, then calls result(true, the new Bitmap) on that thread; a null bitmap gives
// result(false, "no bitmap") there too. The second argument is not used.
package com.chu.hwai.SDK;

import android.graphics.Bitmap;
import android.graphics.Color;

public class YYPeopleSDK {

    public interface YYPeopleSDKListener {
        void result(boolean success, Object result);
    }

    /** Largest RGB distance from the corner colour that still counts as background. */
    private static final int THRESHOLD = 60;

    public static void Matting(Bitmap bitmap, Object options, YYPeopleSDKListener listener) {
        Thread thread = new Thread(() -> {
            if (bitmap == null) {
                listener.result(false, "no bitmap");
                return;
            }
            listener.result(true, cutOut(bitmap));
        }, "YYPeopleSDK-Matting");
        thread.start();
    }

    private static Bitmap cutOut(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        int corner = pixels[0];
        int r0 = Color.red(corner);
        int g0 = Color.green(corner);
        int b0 = Color.blue(corner);
        int limit = THRESHOLD * THRESHOLD;
        for (int i = 0; i < pixels.length; i++) {
            int dr = Color.red(pixels[i]) - r0;
            int dg = Color.green(pixels[i]) - g0;
            int db = Color.blue(pixels[i]) - b0;
            if (dr * dr + dg * dg + db * db <= limit) {
                pixels[i] = Color.TRANSPARENT;
            }
        }
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, width, 0, 0, width, height);
        return out;
    }
}
