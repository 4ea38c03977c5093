package nextstack.org.surfingweather.db.database;

/**
 * Callback with the outcome of a database task; R is that result's type.
 */
public interface DBTaskListener<R> {

    /**
     * Called when a task is completed, the @param result holds the return data from
     * the database task
     *
     * @param result Task result
     */
    void onDBTaskComplete(R result);
}
