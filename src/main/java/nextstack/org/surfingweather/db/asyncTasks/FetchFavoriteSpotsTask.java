/*
 * Reads favourite spots through the spot DAO's getFavorites on a background thread, then delivers
 * the list to the listener on the main thread.
 */
package nextstack.org.surfingweather.db.asyncTasks;

import java.util.List;

import nextstack.org.surfingweather.db.database.AppDatabase;
import nextstack.org.surfingweather.db.database.DBTaskListener;
import nextstack.org.surfingweather.db.entities.Spot;

/**
 * The spots marked as favourite.
 */
public class FetchFavoriteSpotsTask extends AbstractDBTask<List<Spot>> {

    public FetchFavoriteSpotsTask(AppDatabase db, DBTaskListener<List<Spot>> listener) {
        super(db, listener);
    }

    @Override
    protected List<Spot> doInBackground(Void... voids) {
        return mDb.spotModel().getFavorites();
    }
}
