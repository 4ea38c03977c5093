/*
 * Tests the database layer in three parts. The first maps a JSON record to a Spot entity. The
 * second runs the import through FileHandler and then each query task the screens use. The third
 * checks that a spot whose country is absent is refused. Tasks go through run(), which builds each
 * task with a listener that stores its result, executes it and waits until the listener has fired.
 * Each task's output can then be asserted as a plain value.
 */
package nextstack.org.surfingweather.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.ContextWrapper;
import android.database.sqlite.SQLiteConstraintException;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import nextstack.org.surfingweather.Robo;
import nextstack.org.surfingweather.db.asyncTasks.FetchCountriesTask;
import nextstack.org.surfingweather.db.asyncTasks.FetchFavoriteSpotsTask;
import nextstack.org.surfingweather.db.asyncTasks.FetchSpotsByCountry;
import nextstack.org.surfingweather.db.asyncTasks.SearchAllSpotsTask;
import nextstack.org.surfingweather.db.asyncTasks.SearchSpotsPaginatingTask;
import nextstack.org.surfingweather.db.asyncTasks.UpdateSpotTask;
import nextstack.org.surfingweather.db.database.DBTaskListener;
import nextstack.org.surfingweather.db.entities.Country;
import nextstack.org.surfingweather.db.entities.Spot;
import nextstack.org.surfingweather.helpers.FileHandler;
import nextstack.org.surfingweather.models.pojos.SpotPojo;

public class DatabaseTest extends Robo {

    /** A context told when FileHandler's import is done. */
    static class ImportContext extends ContextWrapper implements FileHandler.FileReadyListener {
        /**
         * Set by onFileReady and polled by the test to learn when the import has finished.
         */
        boolean mReady;

        ImportContext() {
            // Wraps the application context, adding only the ready flag and the callback.
            super(RuntimeEnvironment.getApplication());
        }

        @Override
        public void onFileReady() {
            mReady = true;
        }
    }

    @Test
    public void aPojoBecomesASpotWithItsBoundsInOrderAndItsAddress() {
        // The record has a town, a footway and a postcode but no village, so an absent address
        // part can be checked as null.
        SpotPojo pojo = new Gson().fromJson("{\"osm_id\":7,\"place_id\":8,\"display_name\":\"Spot, Town, Land\","
                + "\"lat\":1.5,\"lon\":2.5,\"boundingbox\":[1,2,3,4],\"address\":{\"country\":\"Land\","
                + "\"country_code\":\"ld\",\"town\":\"Town\",\"footway\":\"Path\",\"postcode\":\"123\"}}", SpotPojo.class);
        Spot spot = SpotPojo.getDBEntitySpot(pojo);
        assertEquals(7, spot.getOSMId());
        assertEquals(8, spot.getPlaceId());
        assertEquals("Spot, Town, Land", spot.getFullAddress());
        assertEquals(1.5, spot.getLatitude(), 0);
        assertEquals(2.5, spot.getLongitude(), 0);
        // The bounding box [1,2,3,4] is read as south 1, north 2, west 3 and east 4. This list,
        // ordered south, north, east, west, is therefore 1, 2, 4, 3.
        assertEquals(Arrays.asList(1d, 2d, 4d, 3d), Arrays.asList(spot.getBoundLatitudeSouth(),
                spot.getBoundLatitudeNorth(), spot.getBoundLongitudeEast(), spot.getBoundLongitudeWest()));
        assertEquals("Land", spot.getCountry());
        assertEquals("ld", spot.getCountryCode());
        assertEquals("Town", spot.getTown());
        assertEquals("Path", spot.getFootWay());
        assertEquals("123", spot.getPostCode());
        assertNull(spot.getVillage());
        // A newly mapped spot is not a favourite.
        assertTrue(!spot.isFavorite());
    }

    @Test
    public void theImportGroupsCountriesAndTheTasksQueryAsTheScreensDo() throws Exception {
        ImportContext context = new ImportContext();
        // Building the FileHandler is the only call that starts the import, and its end is seen
        // only through the callback.
        new FileHandler(context);
        idleUntil(() -> context.mReady);

        List<Country> countries = run(listener -> new FetchCountriesTask(db(), listener));
        assertEquals(4, countries.size());
        // Countries come back sorted by name, each with its lower-case code.
        String[][] expected = {{"France", "fr"}, {"Morocco", "ma"}, {"Portugal", "pt"}, {"Spain", "es"}};
        for (int i = 0; i < 4; i++) {
            assertEquals(expected[i][0], countries.get(i).getCountry());
            assertEquals(expected[i][1], countries.get(i).getCountryCode());
        }

        // Search matches text inside the address, and two spots mention Taghazout.
        assertEquals(2, this.<List<Spot>>run(listener -> new SearchAllSpotsTask(db(), "Taghazout", listener)).size());
        // The first number acts as page size and the second as offset: 40 spots from offset 40
        // leaves 4 of the 44, and the last is the Tarifa beach.
        List<Spot> secondPage = run(listener -> new SearchSpotsPaginatingTask(db(), "", 40, 40, SearchSpotsPaginatingTask.SortBy.NONE, listener));
        assertEquals(4, secondPage.size());
        assertEquals("Playa de los Lances, Tarifa, Andalusia, Spain", secondPage.get(3).getFullAddress());
        // A page size of 3 at offset 1 gives the three Praia spots that follow the first one by
        // name.
        List<Spot> sorted = run(listener -> new SearchSpotsPaginatingTask(db(), "Praia", 3, 1, SearchSpotsPaginatingTask.SortBy.ALPHABETIC, listener));
        List<String> names = new ArrayList<>();
        for (Spot spot : sorted) names.add(spot.getBeach());
        assertEquals(Arrays.asList("Praia de Carcavelos", "Praia de Espinho", "Praia de Matosinhos"), names);

        List<Spot> spain = run(listener -> new FetchSpotsByCountry(db(), "Spain", listener));
        assertEquals(11, spain.size());
        // The country match is case sensitive, so "spain" finds nothing where "Spain" finds 11.
        assertTrue(this.<List<Spot>>run(listener -> new FetchSpotsByCountry(db(), "spain", listener)).isEmpty());

        assertTrue(this.<List<Spot>>run(listener -> new FetchFavoriteSpotsTask(db(), listener)).isEmpty());
        // changeFavorite flips the flag on the first Spanish spot before that spot is written. The
        // row count the task returns is not needed.
        this.<Integer>run(listener -> new UpdateSpotTask(db(), spain.get(0).changeFavorite(), listener));
        List<Spot> favorites = run(listener -> new FetchFavoriteSpotsTask(db(), listener));
        assertEquals(1, favorites.size());
        assertEquals("Mundaka", favorites.get(0).getBeach());
    }

    @Test
    public void aSpotOfAnUnknownCountryIsRefused() throws Exception {
        // No import runs in this test, so no country exists for the spot to refer to.
        Spot spot = new Spot();
        spot.setCountry("Atlantis");
        try {
            query(() -> { db().spotModel().insertAll(Collections.singletonList(spot)); return null; });
            fail("the spot was stored");
        } catch (java.util.concurrent.ExecutionException e) {
            assertTrue(e.getCause() instanceof SQLiteConstraintException);
        }
        // The failed insert leaves no row behind.
        assertTrue(query(() -> db().spotModel().search("")).isEmpty());
    }

    /**
     * Builds a task around the listener that run() supplies.
     */
    interface TaskFactory<R> {
        android.os.AsyncTask<Void, Void, R> make(DBTaskListener<R> listener);
    }

    /** Runs the task as the screens do and returns what it hands its listener. */
    @SuppressWarnings("unchecked")
    private <R> R run(TaskFactory<R> factory) throws Exception {
        // One-element arrays are used because the listener lambda may only capture effectively
        // final locals.
        Object[] result = new Object[1];
        boolean[] done = new boolean[1];
        factory.make(value -> { result[0] = value; done[0] = true; }).execute();
        idleUntil(() -> done[0]);
        return (R) result[0];
    }
}
