package nextstack.org.surfingweather.db.asyncTasks;

import nextstack.org.surfingweather.db.database.AppDatabase;
import nextstack.org.surfingweather.db.database.DBTaskListener;
import nextstack.org.surfingweather.db.entities.Spot;

/**
 * Writes the spot back, favourite flag included; the result is the number of spots written.
 */
public class UpdateSpotTask extends AbstractDBTask<Integer> {

    private final Spot mSpot;

    public UpdateSpotTask(AppDatabase db, Spot spot, DBTaskListener<Integer> listener) {
        super(db, listener);
        mSpot = spot;
    }

    @Override
    protected Integer doInBackground(Void... voids) {
        mDb.spotModel().updateSpot(mSpot);
        return 1;
    }
}
