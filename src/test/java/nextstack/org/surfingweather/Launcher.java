package nextstack.org.surfingweather;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import nextstack.org.surfingweather.activities.NavigationActivity;
import nextstack.org.surfingweather.activities.SplashActivity;

/**
 * Starts the app as a phone's launcher would on a first start, with Robolectric as the host, and
 * writes a screenshot of the screen it arrives at to target/screenshot.png. Not part of the test
 * run: the README's start command runs it by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launcher {

    @Test
    public void start() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Robo.idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        NavigationActivity activity = Robolectric.buildActivity(NavigationActivity.class, next).setup().visible().get();
        RecyclerView list = activity.findViewById(R.id.fragment_explore_recycler);
        Robo.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        Robo.idleFor(500);

        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Showing " + activity.getSupportActionBar().getTitle() + "; screenshot in target/screenshot.png");
        Robo.reset();
    }
}
