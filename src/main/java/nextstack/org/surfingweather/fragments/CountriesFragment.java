/*
 * Once its view exists, starts a FetchCountriesTask. When the list arrives, it attaches a layout
 * manager and a CountriesAdapter that has this fragment as its click listener. Clicks come back
 * through onListItemClick and go on to the host activity, which must implement
 * OnFragmentInteractionListener or attaching throws. The isAdded checks, both before starting the
 * task and when its result arrives, stop work once the fragment is gone.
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
import nextstack.org.surfingweather.adapters.CountriesAdapter;
import nextstack.org.surfingweather.db.asyncTasks.FetchCountriesTask;
import nextstack.org.surfingweather.db.database.AppDatabase;
import nextstack.org.surfingweather.db.database.DBTaskListener;
import nextstack.org.surfingweather.db.entities.Country;

/**
 * Lists the countries, read from the database. A tapped country is handed to the host activity.
 */
public class CountriesFragment extends AbstractBaseFragment implements AbstractRecyclerViewAdapter.OnViewHolderClick<Country>
{

    private OnFragmentInteractionListener mListener;
    private RecyclerView mRecyclerView;

    public static CountriesFragment newInstance()
    {
        CountriesFragment fragment = new CountriesFragment();
        // An empty arguments bundle, since the screen takes no parameters.
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // Checking the host at attach time makes a wrong host fail at once rather than on the
        // first tap.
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

    private void getCountries()
    {
        // Starts the task only while attached, because getContext returns null otherwise.
        if (isAdded())
        {
            new FetchCountriesTask(AppDatabase.getDatabase(getContext()), new DBTaskListener<List<Country>>()
            {
                @Override
                public void onDBTaskComplete(List<Country> result)
                {
                    initRecycler(result);
                }
            }).execute();
        }
    }

    private void initRecycler(List<Country> result)
    {
        // The result can arrive after the user has left this screen; then getContext is null, so
        // nothing is built.
        if (isAdded())
        {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            mRecyclerView.setAdapter(new CountriesAdapter(getContext(), CountriesFragment.this));
            ((CountriesAdapter) mRecyclerView.getAdapter()).setList(result);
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
        mRecyclerView = v.findViewById(R.id.fragment_countries_recycler);
        // Loading starts only after mRecyclerView is found, because initRecycler writes to it.
        getCountries();
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        // Cleared so that a detached fragment holds no reference to its activity.
        mListener = null;
    }

    @Override
    protected String getPageTitle()
    {
        return "countries";
    }

    @Override
    public void onListItemClick(View view, int position, Country country)
    {
        // Needs the fragment to be attached: after onDetach, mListener is null.
        mListener.onCountryClick(country);
    }

    public interface OnFragmentInteractionListener
    {
        void onCountryClick(Country country);
    }
}
