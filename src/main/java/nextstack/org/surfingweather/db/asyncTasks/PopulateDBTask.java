/*
 * Inserts the given country and spot lists in one background run and reports a spot count to the
 * listener on the main thread.
 */
package nextstack.org.surfingweather.db.asyncTasks;

import java.util.List;

import nextstack.org.surfingweather.db.database.AppDatabase;
import nextstack.org.surfingweather.db.database.DBTaskListener;
import nextstack.org.surfingweather.db.entities.Country;
import nextstack.org.surfingweather.db.entities.Spot;

/**
 * Writes the countries, then the spots that refer to them; the result is the number of spots.
 */
public class PopulateDBTask extends AbstractDBTask<Integer> {

    private final List<Country> mCountries;
    private final List<Spot> mSpots;

    public PopulateDBTask(AppDatabase db, List<Country> countries, List<Spot> spots, DBTaskListener<Integer> listener) {
        super(db, listener);
        mCountries = countries;
        mSpots = spots;
    }

    @Override
    protected Integer doInBackground(Void... voids) {
        // Reordering these two inserts would write spots before the countries they point to.
        mDb.countryModel().insertAll(mCountries);
        mDb.spotModel().insertAll(mSpots);
        // The count is the size of the input list, not a number that the insert itself reports.
        return mSpots.size();
    }
}
