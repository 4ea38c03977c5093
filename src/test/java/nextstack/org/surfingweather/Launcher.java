package nextstack.org.surfingweather;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import nextstack.org.surfingweather.activities.NavigationActivity;

/**
 * Starts the app as a phone's launcher would on a first start, with Robolectric as the host, and
 * writes a screenshot of the screen it arrives at to target/screenshot.png. Not part of the test
 * run: the README's start command runs it by name.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launcher extends Robo {

    @Test
    public void launch() throws Exception {
        NavigationActivity activity = Robo.start();
        Robo.idleFor(500);

        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Showing " + activity.getSupportActionBar().getTitle() + "; screenshot in target/screenshot.png");
    }
}
