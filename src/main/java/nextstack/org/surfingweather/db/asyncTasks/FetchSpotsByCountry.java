/*
 * Filters spots through the spot DAO's getByCountry on a background thread and hands the list to
 * the listener on the main thread.
 */
package nextstack.org.surfingweather.db.asyncTasks;

import java.util.List;

import nextstack.org.surfingweather.db.database.AppDatabase;
import nextstack.org.surfingweather.db.database.DBTaskListener;
import nextstack.org.surfingweather.db.entities.Spot;

/**
 * The spots of one country.
 */
public class FetchSpotsByCountry extends AbstractDBTask<List<Spot>> {

    /**
     * Kept final, since the query reads it later on the background thread.
     */
    private final String mCountry;

    public FetchSpotsByCountry(AppDatabase db, String country, DBTaskListener<List<Spot>> listener) {
        super(db, listener);
        mCountry = country;
    }

    @Override
    protected List<Spot> doInBackground(Void... voids) {
        return mDb.spotModel().getByCountry(mCountry);
    }
}
