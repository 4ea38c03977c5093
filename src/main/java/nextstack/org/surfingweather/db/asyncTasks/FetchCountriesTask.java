/*
 * Reads the countries through the country DAO's getAll on a background thread. The listener gets
 * the list on the main thread, where CountriesFragment builds its screen from it.
 */
package nextstack.org.surfingweather.db.asyncTasks;

import java.util.List;

import nextstack.org.surfingweather.db.database.AppDatabase;
import nextstack.org.surfingweather.db.database.DBTaskListener;
import nextstack.org.surfingweather.db.entities.Country;

/**
 * All countries in alphabetical order.
 */
public class FetchCountriesTask extends AbstractDBTask<List<Country>> {

    public FetchCountriesTask(AppDatabase db, DBTaskListener<List<Country>> listener) {
        super(db, listener);
    }

    @Override
    protected List<Country> doInBackground(Void... voids) {
        return mDb.countryModel().getAll();
    }
}
