/*
 * Shows the stored favorite spots as a vertical list, loaded by a background database task once
 * the view exists, with a new adapter built when the result arrives. Row clicks go to the host
 * activity through OnFragmentInteractionListener, which onAttach requires the host to implement. A
 * click on a row's favorite image instead sends that spot to an update task and removes its row
 * once the task reports back. An empty-list label is shown whenever the adapter holds no items,
 * both after loading and after each removal.
 */
package nextstack.org.surfingweather.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import nextstack.org.surfingweather.R;
import nextstack.org.surfingweather.adapters.AbstractRecyclerViewAdapter;
import nextstack.org.surfingweather.adapters.FavoritesAdapter;
import nextstack.org.surfingweather.db.asyncTasks.FetchFavoriteSpotsTask;
import nextstack.org.surfingweather.db.asyncTasks.UpdateSpotTask;
import nextstack.org.surfingweather.db.database.AppDatabase;
import nextstack.org.surfingweather.db.database.DBTaskListener;
import nextstack.org.surfingweather.db.entities.Spot;

public class FavoritesFragment extends AbstractBaseFragment implements AbstractRecyclerViewAdapter.OnViewHolderClick<Spot> {

    /**
     * Bundle keys under which newInstance stores its two strings and onCreate reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;
    /**
     * Set only in initRecycler, so it stays null until the first fetch has returned;
     * removeFavorite reads its item count.
     */
    private FavoritesAdapter mAdapter;
    private TextView mEmptyListLabel;
    private RecyclerView mRecyclerView;

    /**
     * Arguments travel in a Bundle rather than fields so they survive the framework recreating the
     * fragment through the empty constructor.
     */
    public static FavoritesFragment newInstance(String param1, String param2) {
        FavoritesFragment fragment = new FavoritesFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public FavoritesFragment() { }

    @Override public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time if the host cannot receive spot clicks, rather than later on the
        // first row click.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * The label and RecyclerView are looked up before getFavorites because the fetch callback
     * writes into both.
     */
    private void init(View view) {
        mEmptyListLabel = view.findViewById(R.id.empty_list_label);
        mEmptyListLabel.setText(getString(R.string.label_no_favs));
        mEmptyListLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.colorGreen));
        mRecyclerView = view.findViewById(R.id.fragment_favorites_recycler);
        getFavorites();
    }

    private void getFavorites() {
        // getContext returns null once the fragment is detached, so no task is started then.
        if (isAdded()) {
            new FetchFavoriteSpotsTask(AppDatabase.getDatabase(getContext()), new DBTaskListener<List<Spot>>() {
                @Override public void onDBTaskComplete(List<Spot> result) {
                    initRecycler(result);
                }
            }).execute();
        }
    }

    private void initRecycler(List<Spot> result) {
        // The fetch result may arrive after the fragment has left its activity, so views and
        // context are only touched while it is still added.
        if (isAdded()) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            mRecyclerView.setAdapter(new FavoritesAdapter(getContext(), this));
            ((FavoritesAdapter) mRecyclerView.getAdapter()).setList(result);
            // The adapter is cached so removeFavorite and the update callback work on the same
            // list the RecyclerView shows.
            mAdapter = (FavoritesAdapter) mRecyclerView.getAdapter();
            // For example, a result of zero spots makes the label VISIBLE, and three spots make it
            // GONE.
            mEmptyListLabel.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The row is removed only after the update task reports completion, whatever count it returns.
     * Its position is looked up again then, since an earlier removal may have moved it.
     */
    private void onFavoriteClick(Spot spot, int position) {
        if (isAdded()) {
            new UpdateSpotTask(AppDatabase.getDatabase(getContext().getApplicationContext()), spot, new DBTaskListener<Integer>() {
                @Override public void onDBTaskComplete(Integer result) {
                    removeFavorite(mAdapter.getList().indexOf(spot));
                }
            }).execute();
        }
    }

    private void removeFavorite(int position) {
        // The item leaves the adapter's list before notifyItemRemoved is called, so RecyclerView
        // animates only that row. Removing position 1 of three rows leaves two and the label stays
        // hidden; removing the only row drops the count to 0 and shows the label.
        AbstractRecyclerViewAdapter adapter = ((AbstractRecyclerViewAdapter) mRecyclerView.getAdapter());
        adapter.getList().remove(position);
        adapter.notifyItemRemoved(position);
        mEmptyListLabel.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_favorites, container, false);
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init(view);
    }

    /**
     * Dropping the host reference after detach stops clicks from reaching an activity that no
     * longer holds this fragment.
     */
    @Override public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override protected String getPageTitle() {
        return "favorites";
    }

    /**
     * The adapter reports which child view was tapped: the row wrapper opens the spot through the
     * host, the favorite image removes it from favorites, and any other id is ignored.
     */
    @Override public void onListItemClick(View view, int position, Spot item) {
        switch (view.getId()) {
            case R.id.item_favorite_layout_wrapper:
                mListener.onSpotClick(item);
                break;
            case R.id.item_favorite_image_favorite:
                onFavoriteClick(item, position);
                break;
        }
    }

    public interface OnFragmentInteractionListener {
        void onSpotClick(Spot spot);
    }
}
