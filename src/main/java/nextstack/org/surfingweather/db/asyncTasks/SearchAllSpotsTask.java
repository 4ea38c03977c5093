/*
 * Runs the spot DAO's search with the query on a background thread and delivers the full, unpaged
 * result to the listener.
 */
package nextstack.org.surfingweather.db.asyncTasks;

import java.util.List;

import nextstack.org.surfingweather.db.database.AppDatabase;
import nextstack.org.surfingweather.db.database.DBTaskListener;
import nextstack.org.surfingweather.db.entities.Spot;

/**
 * Every spot whose address contains the query, unpaged.
 */
public class SearchAllSpotsTask extends AbstractDBTask<List<Spot>> {

    /**
     * Passed to search as is; an empty string returns every spot, which FetchAllSpotsTask relies
     * on.
     */
    private final String mQuery;

    public SearchAllSpotsTask(AppDatabase db, String query, DBTaskListener<List<Spot>> listener) {
        super(db, listener);
        mQuery = query;
    }

    @Override
    protected List<Spot> doInBackground(Void... voids) {
        return mDb.spotModel().search(mQuery);
    }
}
