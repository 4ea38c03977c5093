/*
 * Loads spots on a background thread through the spot DAO's search with an empty query, and passes
 * the list to the listener on the main thread.
 */
package nextstack.org.surfingweather.db.asyncTasks;

import java.util.List;

import nextstack.org.surfingweather.db.database.AppDatabase;
import nextstack.org.surfingweather.db.database.DBTaskListener;
import nextstack.org.surfingweather.db.entities.Spot;

/**
 * Every spot.
 */
public class FetchAllSpotsTask extends AbstractDBTask<List<Spot>> {

    public FetchAllSpotsTask(AppDatabase db, DBTaskListener<List<Spot>> listener) {
        super(db, listener);
    }

    @Override
    protected List<Spot> doInBackground(Void... voids) {
        // An empty query matches every spot.
        return mDb.spotModel().search("");
    }
}
