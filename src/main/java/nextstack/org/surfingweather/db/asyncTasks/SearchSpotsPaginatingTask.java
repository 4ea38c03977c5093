/*
 * Runs one page query on a background thread, choosing the sorted or the unsorted DAO query by
 * SortBy, and hands the page to the listener on the main thread.
 */
package nextstack.org.surfingweather.db.asyncTasks;

import java.util.List;

import nextstack.org.surfingweather.db.database.AppDatabase;
import nextstack.org.surfingweather.db.database.DBTaskListener;
import nextstack.org.surfingweather.db.entities.Spot;

/**
 * One page of the spots whose address contains the query, from row offset index.
 */
public class SearchSpotsPaginatingTask extends AbstractDBTask<List<Spot>> {

    /**
     * NONE uses the unsorted query, whose order is whatever the DAO returns.
     */
    public enum SortBy { NONE, ALPHABETIC }

    private final String mQuery;
    private final int mPerPage;
    /**
     * A row offset, not a page number: with perPage 20, the third page starts at index 40.
     */
    private final int mIndex;
    private final SortBy mSortBy;

    public SearchSpotsPaginatingTask(AppDatabase db, String query, int perPage, int index, SortBy sortBy, DBTaskListener<List<Spot>> listener) {
        super(db, listener);
        mQuery = query;
        mPerPage = perPage;
        mIndex = index;
        mSortBy = sortBy;
    }

    @Override
    protected List<Spot> doInBackground(Void... voids) {
        if (mSortBy == SortBy.ALPHABETIC) {
            // The DAO takes the offset before the page size, the reverse of the constructor's
            // order.
            return mDb.spotModel().searchAndSortAlphabeticPaginating(mQuery, mIndex, mPerPage);
        }
        return mDb.spotModel().searchPaginating(mQuery, mIndex, mPerPage);
    }
}
