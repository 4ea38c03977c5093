/*
 * Lists surf spots from the local Room database, filtered by a typed query and one of three filter
 * buttons, and loads more as the list is scrolled. Every search change goes through getSpots,
 * which delays the query by 300 ms and runs a database task whose callback refills or extends the
 * adapter. The NEAREST filter loads every matching spot and keeps only those nearest the user's
 * location, capped by a setting. Taps on a row go to the host activity, which must implement
 * OnFragmentInteractionListener. Taps on the favourite icon save the spot and redraw that row.
 */
package nextstack.org.surfingweather.fragments;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import nextstack.org.surfingweather.R;
import nextstack.org.surfingweather.adapters.AbstractPaginatingRecyclerAdapter;
import nextstack.org.surfingweather.adapters.ExploreSpotsAdapter;
import nextstack.org.surfingweather.db.asyncTasks.SearchAllSpotsTask;
import nextstack.org.surfingweather.db.asyncTasks.SearchSpotsPaginatingTask;
import nextstack.org.surfingweather.db.asyncTasks.UpdateSpotTask;
import nextstack.org.surfingweather.db.database.AppDatabase;
import nextstack.org.surfingweather.db.database.DBTaskListener;
import nextstack.org.surfingweather.db.entities.Spot;
import nextstack.org.surfingweather.helpers.LocationHelper;
import nextstack.org.surfingweather.helpers.preferences.Settings;
import nextstack.org.surfingweather.utils.Utils;

public class ExploreFragment extends AbstractBaseFragment
        implements AbstractPaginatingRecyclerAdapter.OnLoadMoreListener,
        AbstractPaginatingRecyclerAdapter.OnViewHolderClick<Spot> {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Page size for paged queries, and also the count that tells updateList whether another page
     * may exist.
     */
    private static final int PER_PAGE = 40;
    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;

    /**
     * Volatile because the Timer thread reads it when the query runs, after the main thread has
     * set it.
     */
    private volatile SearchSpotsPaginatingTask.SortBy mSortBy = SearchSpotsPaginatingTask.SortBy.NONE;
    private RecyclerView mRecyclerView;
    private ExploreSpotsAdapter mAdapter;
    private TextView mEmptyListLabel;
    private String mQueryString = "";
    /**
     * Offset of the last requested page: 0, then 40, then 80 as onLoadMore advances it; any fresh
     * search resets it to 0.
     */
    private int mIndexPointer;
    /**
     * Replaced for every new search, so a cancelled Timer drops the work it had not yet started.
     */
    private Timer mTimer;
    private RadioGroup mFiltersGroup;
    private LinearLayout mUpperViewGroup;
    private ProgressBar mSearchProgress;
    private boolean mIsUpperLayoutsVisible = true;
    private Filter mFilter = Filter.NONE;

    public ExploreFragment() {
        // Required empty public constructor
    }

    /**
     * Stores both values in the argument Bundle, which onCreate reads back into mParam1 and
     * mParam2.
     */
    public static ExploreFragment newInstance(String param1, String param2) {
        ExploreFragment fragment = new ExploreFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at once if the host cannot receive spot clicks, before onListItemClick could ever
        // need mListener.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * The views must be found before the listeners and the adapter are set up, and the recycler
     * must exist before the first load, whose callback fills mAdapter.
     */
    private void init(View v) {
        mEmptyListLabel = v.findViewById(R.id.empty_list_label);
        mRecyclerView = v.findViewById(R.id.fragment_explore_recycler);
        TextView inputSearch = v.findViewById(R.id.fragment_explore_input_search);
        mFiltersGroup = v.findViewById(R.id.explore_fragment_radio_group_filter);
        mUpperViewGroup = v.findViewById(R.id.explore_fragment_upper_view_group);
        mSearchProgress = v.findViewById(R.id.fragment_explore_input_search_progress);
        initUpperButtons();
        initSearch(inputSearch);

        initRecycler();
        // First load: page 0 with no query and no filter.
        getSpots(false, 0);
    }

    private void initUpperButtons() {
        mFiltersGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Each choice resets the list to page 0 with its own sort order.
                switch (checkedId) {
                    case R.id.explore_fragment_filter_none:
                        mFilter = Filter.NONE;
                        mSortBy = SearchSpotsPaginatingTask.SortBy.NONE;
                        getSpots(false, 0);
                        break;
                    case R.id.explore_fragment_filter_nearest:
                        // Without a known location NEAREST is refused. Checking the NONE button
                        // fires this listener again with that id, and that call loads the
                        // unfiltered list.
                        if (LocationHelper.getInstance().getLocation() != null) {
                            mFilter = Filter.NEAREST;
                            mSortBy = SearchSpotsPaginatingTask.SortBy.NONE;
                            getSpots(false, 0);
                        } else {
                            showToast(getString(R.string.message_no_location));
                            ((RadioButton) mFiltersGroup.findViewById(R.id.explore_fragment_filter_none)).setChecked(true);
                        }
                        break;
                    case R.id.explore_fragment_filter_alphabetic:
                        // The only filter that asks the database itself to sort.
                        mFilter = Filter.ALPHABETIC;
                        mSortBy = SearchSpotsPaginatingTask.SortBy.ALPHABETIC;
                        getSpots(false, 0);
                        break;
                }
            }
        });
    }

    private void initSearch(TextView inputSearch) {
        inputSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke starts a new search; the 300 ms delay in getSpots means a burst
                // of typing ends with one query for the final text.
                mQueryString = s.toString();
                getSpots(false, 0);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Shows the small progress bar at once, then queries 300 ms later on the Timer's own thread.
     * A new query cancels the Timer of the one still pending, with its pages, and starts another;
     * pages follow their query on its Timer. mFilter, mQueryString and mSortBy are read when the
     * task fires, not when it is scheduled; mIndexPointer is set here, on the main thread.
     */
    private void getSpots(final boolean onPagination, final int page) {
        mSearchProgress.setVisibility(View.VISIBLE);
        // Set on the main thread before scheduling, so onLoadMore counts from the page just asked
        // for.
        mIndexPointer = page;
        if (!onPagination || mTimer == null) {
            if (mTimer != null) mTimer.cancel();
            mTimer = new Timer();
        }
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Nearest ignores page and onPagination. It loads every spot matching the query.
                if (mFilter == Filter.NEAREST) {
                    final Location location = LocationHelper.getInstance().getLocation();
                    // The fragment may have been detached during the delay, and without it there
                    // is no context to reach the database.
                    if (isAdded() && location != null) {
                        new SearchAllSpotsTask(
                                AppDatabase.getDatabase(getContext()),
                                mQueryString, new DBTaskListener<List<Spot>>() {
                            @Override
                            public void onDBTaskComplete(List<Spot> result) {
                                updateWithNearest(result);
                                hideLoading();
                            }
                        }
                        ).execute();
                    }

                } else {
                    // Same attach check as the NEAREST branch, for the same reason.
                    if (isAdded()) {
                        new SearchSpotsPaginatingTask(
                                AppDatabase.getDatabase(getContext().getApplicationContext()),
                                mQueryString, PER_PAGE, page, mSortBy, new DBTaskListener<List<Spot>>() {
                            @Override
                            public void onDBTaskComplete(List<Spot> result) {
                                updateList(result, onPagination);
                                hideLoading();
                            }
                        }
                        ).execute();
                    }
                }
            }
        }, 300);
    }

    /**
     * The fragment acts as both the load-more listener and the click listener of the adapter.
     */
    private void initRecycler() {
        if (isAdded()) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            mAdapter = new ExploreSpotsAdapter(getContext(), this, mRecyclerView, this);
            mRecyclerView.setAdapter(mAdapter);
        }
    }

    /**
     * Example: with the setting at 5 and 12 matching spots, at most the first 5 in the list
     * returned by getNearest are kept. They replace the whole list, as a fresh search does.
     */
    private void updateWithNearest(List<Spot> result) {
        if (isAdded()) {
            int maxSpots = Settings.get(getContext(), Settings.SETTINGS_KEY_NEAREST_BUOY_COUNT);
            List<Spot> nearestSpots = Utils.getNearest(maxSpots,
                    result, LocationHelper.getInstance().getLocation());
            // Caps the list at the setting if getNearest hands back more than asked for.
            if (nearestSpots.size() > maxSpots) {
                nearestSpots = nearestSpots.subList(0, maxSpots);
            }
            updateList(nearestSpots, false);
        }
    }

    /**
     * Shared by every search result, so all list changes and the hiding of the small progress bar
     * happen here.
     */
    private void updateList(List<Spot> spots, boolean onPagination) {
        if (isAdded()) {
            if (onPagination) {
                // Takes the null item out of the adapter before the next page is added.
                mAdapter.removeItem(null);
            }
            // A full page of 40 suggests another may follow; 17 ends paging. If the last page
            // holds exactly 40, one more request returns an empty page and paging stops there.
            mAdapter.setHasMore(spots != null && spots.size() == PER_PAGE);
            if (!onPagination) {
                mAdapter.resetItems(spots);
                // A new search starts at the top, not at the old scroll position.
                mRecyclerView.scrollToPosition(0);
            } else {
                mAdapter.setList(spots);
            }
            // The empty label shows only when the adapter ends up with no items at all.
            mEmptyListLabel.setVisibility(mAdapter.getItemCount() != 0 ? View.GONE : View.VISIBLE);
            mSearchProgress.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The position captured at tap time is the row redrawn once the update finishes, whatever the
     * update returns.
     */
    private void onFavoriteClick(final Spot spot, final int position) {
        new UpdateSpotTask(
                AppDatabase.getDatabase(getContext().getApplicationContext()),
                spot, new DBTaskListener<Integer>() {
            @Override
            public void onDBTaskComplete(Integer result) {
                mRecyclerView.getAdapter().notifyItemChanged(position);
            }
        }).execute();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_explore, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init(view);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    protected String getPageTitle() {
        return "Explore";
    }

    /**
     * Example: after the first page, mIndexPointer 0 becomes 40 and the next query asks for offset
     * 40 on the same Timer.
     */
    @Override
    public void onLoadMore() {
        mIndexPointer += PER_PAGE;
        getSpots(true, mIndexPointer);
    }

    @Override
    public void onListItemClick(View view, final int position, final Spot spot) {
        // Only the row wrapper and the favourite icon are handled; taps on other views do nothing.
        switch (view.getId()) {
            case R.id.item_spot_layout_wrapper:
                mListener.onSpotClick(spot);
                break;
            case R.id.item_spot_image_favorite:
                onFavoriteClick(spot, position);
        }
    }

    /**
     * Kept apart from SortBy because NEAREST runs an unsorted query and orders the results in
     * memory.
     */
    private enum Filter {
        NONE,
        ALPHABETIC,
        NEAREST
    }

    /**
     * Implemented by the host activity, which decides what a tap on a spot row opens.
     */
    public interface OnFragmentInteractionListener {
        void onSpotClick(Spot spot);
    }
}
