/*
 * Starts MainActivity, draws its decor view into a bitmap of the same size and writes it as a PNG
 * at full quality, relative to the working directory. The test makes no assertions; it fails only
 * if starting, drawing or writing throws.
 */
package com.selvobex.questionstrip;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The app's start command: runs the launcher activity and writes target/main-screen.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartMainScreen {
    @Test
    public void start() throws Exception {
        View v = Robolectric.buildActivity(MainActivity.class).setup().get().getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
