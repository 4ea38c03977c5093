/*
 * Starts an asynchronous PopulateDBTask that writes the given countries and spots into the app
 * database and reports through the listener when it is done.
 */
package nextstack.org.surfingweather.helpers;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import nextstack.org.surfingweather.db.asyncTasks.PopulateDBTask;
import nextstack.org.surfingweather.db.database.AppDatabase;
import nextstack.org.surfingweather.db.database.DBTaskListener;
import nextstack.org.surfingweather.db.entities.Country;
import nextstack.org.surfingweather.db.entities.Spot;

public class DBHelper
{

    public static void populateDB(Context c, DBTaskListener<Integer> listener, ArrayList<Country> countries, List<Spot> spots)
    {
        // Uses the application context, so the database instance is not tied to the lifetime of
        // the calling activity or fragment.
        AppDatabase db = AppDatabase.getDatabase(c.getApplicationContext());
        PopulateDBTask task = new PopulateDBTask(db, countries, spots, listener);
        task.execute();
    }
}
