/*
 * Lists the surfing spots of one country, whose name comes in through the fragment arguments and
 * also serves as the page title. When the view is created, an asynchronous database task fetches
 * the spots, and its callback fills a RecyclerView with a CountrySpotsAdapter. A tap on a row is
 * passed to the hosting context, which must implement OnFragmentInteractionListener; otherwise
 * attaching fails.
 */
package nextstack.org.surfingweather.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import nextstack.org.surfingweather.R;
import nextstack.org.surfingweather.adapters.AbstractRecyclerViewAdapter;
import nextstack.org.surfingweather.adapters.CountrySpotsAdapter;
import nextstack.org.surfingweather.db.asyncTasks.FetchSpotsByCountry;
import nextstack.org.surfingweather.db.database.AppDatabase;
import nextstack.org.surfingweather.db.database.DBTaskListener;
import nextstack.org.surfingweather.db.entities.Spot;

public class SpotsFragment extends AbstractBaseFragment implements AbstractRecyclerViewAdapter.OnViewHolderClick<Spot>
{

    private static final String COUNTRY = "country";
    private static final String ARG_PARAM2 = "param2";

    private String mCountry;
    private String mParam2;
    private OnFragmentInteractionListener mListener;
    private RecyclerView mRecyclerView;

    /**
     * The country is stored in the arguments bundle rather than a field, so it is still there
     * after the system recreates the fragment.
     */
    public static SpotsFragment newInstance(String country, String param2)
    {
        SpotsFragment fragment = new SpotsFragment();
        Bundle args = new Bundle();
        args.putString(COUNTRY, country);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // The host has to implement the listener; any other context makes attach throw a
        // RuntimeException that names it.
        if (context instanceof OnFragmentInteractionListener)
        {
            mListener = (OnFragmentInteractionListener) context;
        }
        else
        {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Without arguments mCountry stays null, and that null is then passed both to the query
        // and to getPageTitle.
        if (getArguments() != null)
        {
            mCountry = getArguments().getString(COUNTRY);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    private void init(View v)
    {
        mRecyclerView = v.findViewById(R.id.fragment_countries_recycler);
        getCountries();
    }

    /**
     * Despite its name, this fetches the spots for mCountry; the task runs asynchronously and
     * hands the list to initRecycler through its callback.
     */
    private void getCountries()
    {
        // Starts the query only while the fragment is attached, because it needs getContext to
        // open the database.
        if (isAdded())
        {
            FetchSpotsByCountry task = new FetchSpotsByCountry(AppDatabase.getDatabase(getContext()), mCountry, new DBTaskListener<List<Spot>>()
            {
                @Override
                public void onDBTaskComplete(List<Spot> result)
                {
                    initRecycler(result);
                }
            });
            task.execute();
        }
    }

    private void initRecycler(List<Spot> result)
    {
        // Checks again, because the callback can arrive after the fragment has been detached, when
        // getContext would be null.
        if (isAdded())
        {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            // A new adapter is built on each load, with this fragment as the click handler, so
            // taps reach onListItemClick.
            mRecyclerView.setAdapter(new CountrySpotsAdapter(getContext(), SpotsFragment.this));
            ((CountrySpotsAdapter) mRecyclerView.getAdapter()).setList(result);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_countries, container, false);
    }

    @Override
    public void onViewCreated(View v, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(v, savedInstanceState);
        init(v);
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        // Clears the reference so the fragment does not keep the detached host alive.
        mListener = null;
    }

    @Override
    protected String getPageTitle()
    {
        return mCountry;
    }

    @Override
    public void onListItemClick(View view, int position, Spot object)
    {
        // Forwards the tapped spot to the host, which decides what to do with it.
        mListener.onSpotClick(object);
    }

    public interface OnFragmentInteractionListener
    {
        void onSpotClick(Spot object);
    }
}
