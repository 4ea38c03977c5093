/*
 * Starts the splash screen twice. The first start must import the bundled spots (44 spots over 4
 * countries), open NavigationActivity and finish. A later start must open NavigationActivity at
 * once and fill no tables.
 */
package nextstack.org.surfingweather.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

import nextstack.org.surfingweather.Robo;
import nextstack.org.surfingweather.helpers.preferences.DB;

public class SplashActivityTest extends Robo {

    @Test
    public void firstStartImportsTheSpotsThenALaterStartSkipsTheImport() throws Exception {
        SplashActivity first = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The test polls for the started intent instead of waiting a fixed time, because on the
        // first start the next screen opens only once the import is over.
        idleUntil(() -> shadowOf(first).peekNextStartedActivity() != null);
        assertEquals(NavigationActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        assertTrue(first.isFinishing());
        assertTrue(DB.hasDB(first));
        assertEquals(44, (int) query(() -> db().spotModel().search("").size()));
        assertEquals(4, (int) query(() -> db().countryModel().getAll().size()));
        assertEquals("France", query(() -> db().spotModel().search("Hossegor").get(0).getCountry()));

        // A later start opens the main screen at once, importing nothing again.
        query(() -> { db().clearAllTables(); return null; });
        SplashActivity later = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The intent is read with no idling at all, so it must already exist right after setup.
        Intent next = shadowOf(later).getNextStartedActivity();
        assertEquals(NavigationActivity.class.getName(), next.getComponent().getClassName());
        idleFor(300);
        assertEquals(0, (int) query(() -> db().spotModel().search("").size()));
    }
}
