package nextstack.org.surfingweather;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import nextstack.org.surfingweather.activities.NavigationActivity;
import nextstack.org.surfingweather.activities.SpotDetailsActivity;
import nextstack.org.surfingweather.networking.api.RestClient;

/**
 * Starts the app as a phone's launcher would on a first start, with Robolectric as the host, and
 * writes a screenshot of the screen it arrives at to target/screenshot.png; with -Dweather.url, of
 * the first spot's details too, to target/details.png. Not part of the test run: the README's
 * start command runs it by name.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launcher extends Robo {

    @Test
    public void launch() throws Exception {
        NavigationActivity activity = Robo.start();
        Robo.idleFor(500);
        screenshot(activity, "target/screenshot.png");

        // With a weather service named, the first spot's details are shown too.
        if (System.getProperty(RestClient.KEY_BASE_URL) != null) {
            tapRow(activity.findViewById(R.id.fragment_explore_recycler), 0, R.id.item_spot_layout_wrapper);
            SpotDetailsActivity details = Robolectric.buildActivity(SpotDetailsActivity.class,
                    shadowOf(activity).getNextStartedActivity()).setup().visible().get();
            idleUntil(() -> ((TextView) details.findViewById(R.id.details_label_temp)).length() > 0);
            screenshot(details, "target/details.png");
        }
    }

    private static void screenshot(AppCompatActivity activity, String file) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Showing " + activity.getSupportActionBar().getTitle() + "; screenshot in " + file);
    }
}
