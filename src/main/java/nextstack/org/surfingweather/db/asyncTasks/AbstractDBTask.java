package nextstack.org.surfingweather.db.asyncTasks;

import android.os.AsyncTask;

import nextstack.org.surfingweather.db.database.AppDatabase;
import nextstack.org.surfingweather.db.database.DBTaskListener;

/**
 * Runs one database job off the main thread and hands its result to the listener on the main
 * thread.
 */
abstract class AbstractDBTask<R> extends AsyncTask<Void, Void, R> {

    final AppDatabase mDb;
    private final DBTaskListener<R> mListener;

    AbstractDBTask(AppDatabase db, DBTaskListener<R> listener) {
        mDb = db;
        mListener = listener;
    }

    @Override
    protected void onPostExecute(R result) {
        if (mListener != null) mListener.onDBTaskComplete(result);
    }
}
