/*
 * Shows surf spots as clustered markers on a map and lets the user filter them, inspect one,
 * toggle it as a favorite and request a driving route to it. The map arrives asynchronously:
 * onResume requests it while mGoogleMap is null, onMapReady stores it, and setUpMap installs
 * listeners and loads the current filter. Each load clears the map, fetches spots with a
 * background database task, adds one marker per spot carrying the Spot as its data, and animates
 * the camera to fit them. Tapping a single marker records mSelectedSpot and mSelectedMarker, which
 * the info panel, favorite toggle, details button and route request all read. Route results return
 * through the RoutingListener callbacks, which draw polylines and fill the ETA and distance
 * labels.
 */
package nextstack.org.surfingweather.fragments;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidmapsextensions.ClusteringSettings;
import com.androidmapsextensions.GoogleMap;
import com.androidmapsextensions.MapView;
import com.androidmapsextensions.Marker;
import com.androidmapsextensions.MarkerOptions;
import com.androidmapsextensions.OnMapReadyCallback;
import com.androidmapsextensions.Polyline;
import com.androidmapsextensions.PolylineOptions;
import com.directions.route.AbstractRouting;
import com.directions.route.Route;
import com.directions.route.RouteException;
import com.directions.route.Routing;
import com.directions.route.RoutingListener;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

import nextstack.org.surfingweather.R;
import nextstack.org.surfingweather.activities.AbstractBaseActivity;
import nextstack.org.surfingweather.db.asyncTasks.FetchAllSpotsTask;
import nextstack.org.surfingweather.db.asyncTasks.FetchFavoriteSpotsTask;
import nextstack.org.surfingweather.db.asyncTasks.UpdateSpotTask;
import nextstack.org.surfingweather.db.database.AppDatabase;
import nextstack.org.surfingweather.db.database.DBTaskListener;
import nextstack.org.surfingweather.db.entities.Spot;
import nextstack.org.surfingweather.helpers.LocationHelper;
import nextstack.org.surfingweather.helpers.preferences.Settings;
import nextstack.org.surfingweather.utils.Converter;
import nextstack.org.surfingweather.utils.Utils;

public class MapFragment extends AbstractBaseFragment implements RoutingListener, OnMapReadyCallback {

    private OnFragmentInteractionListener mListener;
    /**
     * Start of the last route request, taken from the map's my-location; null until a route is
     * requested, and centerOnRoute does nothing while it is null.
     */
    @Nullable private LatLng mUser;
    private MapView mMapView;
    /**
     * Saved state captured in onCreate so onCreateView can pass it to MapView.onCreate.
     */
    private Bundle mBundle;
    /**
     * How many spots the NEAREST filter shows, read from settings each time the view is created.
     */
    private int mNearestCount;
    /**
     * The marker bitmap is decoded on the first getIcon call and the same descriptor is reused for
     * every marker after that.
     */
    private boolean mIsMarkerDrawableLoaded;
    /**
     * Lines of the route currently drawn, kept so they can be taken off the map when the route
     * toggle is turned off or a new route arrives.
     */
    private List<Polyline> mPolylines;
    private BitmapDescriptor mMarkerDrawable;
    /**
     * Spot and marker of the last tapped single marker; the marker holds the spot as its data, so
     * a favorite change can be written back onto it.
     */
    private Spot mSelectedSpot;
    private Marker mSelectedMarker;
    private GoogleMap mGoogleMap;
    /**
     * Current filter, starting at ALL; getSpots updates it even before the map exists so setUpMap
     * can load it later.
     */
    private Filter mFilter = Filter.ALL;
    /**
     * End point of the last route, paired with mUser when framing the route.
     */
    private LatLng mTargetBuoy;
    private RelativeLayout mLayoutMarkerInfo;
    private ImageButton mToggleActionDrawRoute;
    private ImageButton mActionDetails;
    private ImageButton mToggleActionInfoArrow;
    private ImageButton mToggleActionFavorite;
    private TextView mLabelTitle;
    private TextView mLabelETAVal;
    private TextView mLabelDistanceVal;
    private ImageView mImageFlag;

    private final Handler mHandler = new Handler();

    /**
     * Takes no parameters, so the arguments Bundle is left empty.
     */
    public static MapFragment newInstance() {
        MapFragment fragment = new MapFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflatedView = inflater.inflate(R.layout.fragment_map, container, false);
        mMapView = inflatedView.findViewById(R.id.fragment_map_map_view);
        // MapView needs the host's lifecycle forwarded: onCreate here with the saved state, then
        // onResume, onPause, onSaveInstanceState and onDestroy below. A new view needs its own map,
        // so the map is requested again on the next resume.
        mMapView.onCreate(mBundle);
        mGoogleMap = null;

        // The radio group at the top switches the filter; see initUpperButtons.
        RadioGroup r = inflatedView.findViewById(R.id.map_radio_group_show);
        initUpperButtons(r);

        // Read here rather than once per fragment, so a count changed in settings applies the next
        // time the view is created.
        mNearestCount = Settings.get(getContext(), Settings.SETTINGS_KEY_NEAREST_BUOY_COUNT);
        mLayoutMarkerInfo = inflatedView.findViewById(R.id.group_map_info);
        mToggleActionDrawRoute = inflatedView.findViewById(R.id.action_toggle_route);
        mToggleActionFavorite = inflatedView.findViewById(R.id.action_toggle_favorite);
        mToggleActionInfoArrow = inflatedView.findViewById(R.id.action_toggle_info_arrow);
        mActionDetails = inflatedView.findViewById(R.id.action_details);
        mLabelTitle = inflatedView.findViewById(R.id.label_title);
        mLabelETAVal = inflatedView.findViewById(R.id.map_label_eta_val);
        mLabelDistanceVal = inflatedView.findViewById(R.id.map_label_distance_val);
        mImageFlag = inflatedView.findViewById(R.id.fragment_map_image_flag);

        // A new view starts with no route lines.
        mPolylines = new ArrayList<>();

        return inflatedView;
    }

    /**
     * Each radio button maps to one filter and selecting it reloads through getSpots; checked ids
     * not listed are ignored.
     */
    private void initUpperButtons(RadioGroup radioGroup) {
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.map_show_all:
                        getSpots(Filter.ALL);
                        break;
                    case R.id.map_show_nearest:
                        getSpots(Filter.NEAREST);
                        break;
                    case R.id.map_show_favs:
                        getSpots(Filter.FAVORITES);
                        break;
                }
            }
        });
    }

    /**
     * Runs once the map is ready. The my-location layer, which route drawing depends on, is
     * enabled only with location permission. Setup ends by loading the chosen filter's spots.
     */
    private void setUpMap() {
        // The host is cast to AbstractBaseActivity, so hosting this fragment in any other activity
        // throws ClassCastException here.
        if (((AbstractBaseActivity) getActivity()).hasLocationPermission()) {
           mGoogleMap.setMyLocationEnabled(true);
        }

        mGoogleMap.getUiSettings().setMapToolbarEnabled(true);
        mGoogleMap.getUiSettings().setZoomControlsEnabled(true);
        // Clustering merges nearby markers into cluster markers, which the marker click listener
        // zooms into.
        mGoogleMap.setClustering(new ClusteringSettings().addMarkersDynamically(true));
        setListeners();
        getSpots(mFilter);
    }

    /**
     * Resets the info panel and the ETA/distance labels, then clears the whole map before loading.
     * Because clear() also removes polylines, switching filter drops any drawn route too. A filter
     * chosen before the map is ready is kept, and setUpMap loads it.
     */
    private void getSpots(Filter filter) {
        mFilter = filter;
        // Without a map nothing else can run yet; the stored filter is loaded by setUpMap once
        // onMapReady arrives.
        if (mGoogleMap == null) return;
        showInfo(false);
        showLoading();
        mLabelETAVal.setText(" - ");
        mLabelDistanceVal.setText(" - ");
        mToggleActionInfoArrow.setVisibility(View.GONE);

        mGoogleMap.clear();

        switch (filter) {
            case ALL:
                loadAll();
                break;
            case FAVORITES:
                loadFavorites();
                break;
            case NEAREST:
                loadNearest();
                break;
        }
    }

    /**
     * Loads every stored spot; the loading indicator is hidden once the markers are added.
     */
    private void loadAll() {
        if (isAdded()) {
            new FetchAllSpotsTask(AppDatabase.getDatabase(getContext()), new DBTaskListener<List<Spot>>() {
                @Override public void onDBTaskComplete(List<Spot> result) {
                    addMarkers(result);
                    hideLoading();
                }
            }).execute();
        }
    }

    private void loadNearest() {
        // The location is read when the request is made and captured for the callback.
        // Utils.getNearest receives mNearestCount, the full spot list and that location. If the
        // fragment is detached or no location is known, the no-location message is shown instead
        // and no task runs.
        final Location location = LocationHelper.getInstance().getLocation();
        if (isAdded() && location != null) {
            new FetchAllSpotsTask(AppDatabase.getDatabase(getContext()), new DBTaskListener<List<Spot>>() {
                @Override public void onDBTaskComplete(List<Spot> result) {
                    addMarkers(Utils.getNearest(mNearestCount, result, location));
                    hideLoading();
                }
            }).execute();
        } else showToastAndHideLoading(getString(R.string.message_no_location));
    }

    private void loadFavorites() {
        if (isAdded()) {
            new FetchFavoriteSpotsTask(AppDatabase.getDatabase(getContext()), new DBTaskListener<List<Spot>>() {
                @Override public void onDBTaskComplete(List<Spot> result) {
                    // An empty favorites list shows a message and adds no markers, so the camera
                    // stays where it was.
                    if (result.size() > 0) {
                        addMarkers(result);
                    } else showToastAndHideLoading(getString(R.string.message_no_favorites));
                    hideLoading();
                }
            }).execute();
        }
    }

    /**
     * Markers are added only while the fragment is attached, but centerOnGroup runs either way.
     * Each marker carries its Spot through data(), which the marker click listener reads back with
     * getData.
     */
    private void addMarkers(List<Spot> result) {
        if (isAdded()) {
            for (Spot place : result) {
                mGoogleMap.addMarker(new MarkerOptions()
                        .position(new LatLng(place.getLatitude(), place.getLongitude()))
                        .title(place.getFullAddress())
                        .icon(getIcon())
                        .data(place));
            }
        }

        centerOnGroup(result);
    }

    private void centerOnGroup(List<Spot> spots) {
        // LatLngBounds.Builder.build throws IllegalStateException when no point was included, so
        // an empty list leaves the camera alone.
        if (spots.size() == 0) return;

        // For example, spots at (10, 20) and (12, 25) give bounds with south-west corner (10, 20)
        // and north-east corner (12, 25).
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (Spot s : spots) {
            builder.include(new LatLng(s.getLatitude(), s.getLongitude()));
        }

        animateToBounds(builder.build());
    }

    /**
     * Runs the camera animation to fit the bounds, with Converter.dpToPx(160) as padding.
     * hideLoading runs in finally right after the animation starts, and again when it finishes or
     * is cancelled, so the indicator never waits for the camera. A NullPointerException from
     * animateCamera is logged and not rethrown.
     */
    private void animateToBounds(LatLngBounds bounds) {
        try {
            mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, Converter.dpToPx(160)), new GoogleMap.CancelableCallback() {
                @Override public void onFinish() {
                    hideLoading();
                }

                @Override public void onCancel() {
                    hideLoading();
                }
            });
        } catch (NullPointerException e) {
            e.printStackTrace();
        } finally {
            hideLoading();
        }
    }

    private void setListeners() {
        mGoogleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override public void onMapClick(LatLng position) {
                // A map tap hides the panel and marks the arrow selected, since a selected arrow
                // stands for a hidden panel.
                mToggleActionInfoArrow.setSelected(true);
                showInfo(false);
            }
        });

        mGoogleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override public boolean onMarkerClick(Marker m) {
                // single spots open the info panel, clusters zoom in one level
                if (!m.isCluster()) {
                    mToggleActionInfoArrow.setVisibility(View.VISIBLE);
                    mToggleActionInfoArrow.setSelected(false);
                    mSelectedSpot = m.getData();
                    mSelectedMarker = m;
                    showInfo(true);
                    mLabelETAVal.setText(" - ");
                    mLabelDistanceVal.setText(" - ");
                    // Returning false lets the map run its default marker behaviour; clusters
                    // return true so only the zoom below happens.
                    return false;
                } else {
                    // For example, a tap on a cluster at zoom 8 animates to zoom 9 centred on the
                    // cluster.
                    mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(m.getPosition(), getIncrementedZoom()));
                    return true;
                }
            }
        });

        mToggleActionDrawRoute.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View button) {
                // The selection flips first. A route is requested only if the toggle became
                // selected, handleConnection reports a connection and the my-location layer has a
                // fix; otherwise the selection is reverted so the button never shows a route that
                // was not requested. Deselecting removes the drawn route.
                button.setSelected(!button.isSelected());
                if (button.isSelected()) {
                    if (handleConnection()) {
                        if (!mGoogleMap.isMyLocationEnabled() || mGoogleMap.getMyLocation() == null) {
                            showToastAndHideLoading(getString(R.string.message_no_location));
                            button.setSelected(false);
                        } else {
                            toggleDrawRoute(true);
                        }
                    } else button.setSelected(false);
                } else toggleDrawRoute(false);
            }
        });

        mToggleActionFavorite.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View button) {
                // The button's selected state is flipped at once, before the database write, so
                // the icon reacts without waiting for the task.
                button.setSelected(!button.isSelected());
                toggleFav();
            }
        });

        mToggleActionInfoArrow.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View button) {
                // Selected means the info panel is hidden, the same meaning the map tap gives it.
                button.setSelected(!button.isSelected());
                if (button.isSelected()) {
                    showInfo(false);
                } else showInfo(true);
            }
        });

        mActionDetails.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Hands the last tapped spot to the host to open its details.
                if (mListener != null) {
                    mListener.onSpotClick(mSelectedSpot);
                }
            }
        });
    }

    private void toggleFav() {
        if (isAdded()) {
            // The spot returned by changeFavorite is what the task writes. When the task
            // completes, the marker's data is set to mSelectedSpot, so a later tap on this marker
            // returns that same Spot object to the panel.
            new UpdateSpotTask(AppDatabase.getDatabase(getContext().getApplicationContext()), mSelectedSpot.changeFavorite(), new DBTaskListener<Integer>() {
                @Override public void onDBTaskComplete(Integer result) {
                    mSelectedSpot.setIsFavorite(mSelectedSpot.isFavorite());
                    mSelectedMarker.setData(mSelectedSpot);
                }
            }).execute();
        }
    }

    private float getIncrementedZoom() {
        // For example, a camera at zoom 12.5 yields 13.5.
        return mGoogleMap.getCameraPosition().zoom + 1;
    }

    private void showInfo(boolean doShow) {
        if (doShow) {
            mLayoutMarkerInfo.setVisibility(View.VISIBLE);
            mLabelTitle.setText(mSelectedSpot.getFullAddress());
            mToggleActionFavorite.setSelected(mSelectedSpot.isFavorite());
            // The flag drawable is looked up by name, so country code "us" resolves to flag_us. A
            // negative id clears the previous spot's flag.
            int resId = Utils.getResId("flag_" + mSelectedSpot.getCountryCode(), R.drawable.class);
            mImageFlag.setImageDrawable(resId > -1 ? ContextCompat.getDrawable(getContext(), resId) : null);
        } else mLayoutMarkerInfo.setVisibility(View.GONE);
    }

    private BitmapDescriptor getIcon() {
        // inScaled = false keeps the bitmap at the resource's pixel size instead of scaling it for
        // screen density, and ARGB_8888 keeps the alpha channel for the marker's transparent
        // edges.
        if (!mIsMarkerDrawableLoaded) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inScaled = false;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            mMarkerDrawable = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_marker, options));
            mIsMarkerDrawableLoaded = true;
        }
        return mMarkerDrawable;
    }

    private void toggleDrawRoute(boolean isDrawing) {
        if (isDrawing) {
            // The route runs from the user's fix to the selected spot in driving mode, with
            // direction text in English. Since this fragment is the listener, the outcome arrives
            // in one of the onRouting callbacks below.
            if (mGoogleMap.isMyLocationEnabled()) {
                showLoading();
                mUser = new LatLng(mGoogleMap.getMyLocation().getLatitude(), mGoogleMap.getMyLocation().getLongitude());
                mTargetBuoy = new LatLng(mSelectedSpot.getLatitude(), mSelectedSpot.getLongitude());

                Routing routing = new Routing.Builder()
                        .language("en")
                        .travelMode(AbstractRouting.TravelMode.DRIVING)
                        .withListener(this)
                        .waypoints(mUser, mTargetBuoy)
                        .build();

                routing.execute();
            } else showToastAndHideLoading(getString(R.string.message_no_location));
        } else clearPolylines();
    }

    private void centerOnRoute() {
        // Frames both ends of the last route; with no route requested it does nothing.
        if (mUser != null) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder()
                    .include(mUser)
                    .include(mTargetBuoy);
            animateToBounds(builder.build());
        }
    }

    private void clearPolylines() {
        // Takes each drawn route line off the map.
        if (mPolylines.size() > 0) {
            for (Polyline poly : mPolylines) {
                poly.remove();
            }
        }
    }

    private void setETAAndDistance(String eta, String distance) {
        mLabelETAVal.setText(eta);
        mLabelDistanceVal.setText(distance);
    }

    public interface OnFragmentInteractionListener {
        void onSpotClick(Spot spot);
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state is kept for onCreateView, which runs after onCreate and needs it for
        // MapView.onCreate.
        mBundle = savedInstanceState;
        setHasOptionsMenu(true);
    }

    @Override public void onResume() {
        super.onResume();
        mMapView.onResume();
        // The map is requested after MapView.onResume, and only while none is held, so a new view
        // created by onCreateView gets its own map here.
        setUpMapIfNeeded();
    }

    @Override public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override protected String getPageTitle() {
        return "map";
    }

    @Override public void onDestroy() {
        // The MapView is destroyed before the fragment's own teardown, matching the lifecycle
        // forwarding in onCreateView.
        mMapView.onDestroy();
        super.onDestroy();
    }

    @Override public void onMapReady(GoogleMap googleMap) {
        mGoogleMap = googleMap;
        setUpMap();
    }

    @Override public void onRoutingFailure(RouteException e) {
        // The route toggle is reset so it does not appear selected when no route was drawn.
        mToggleActionDrawRoute.setSelected(false);
        showToastAndHideLoading(getString(R.string.message_routing_faled));
    }

    @Override public void onRoutingStart() {
    }

    @Override public void onRoutingCancelled() {
        showToastAndHideLoading(getString(R.string.message_routing_cancaled));
    }

    @Override public void onRoutingSuccess(ArrayList<Route> route, int shortestRouteIndex) {
        // Every returned route is drawn in red with width 10 + 3i, so three routes get widths 10,
        // 13 and 16. The ETA and distance labels are overwritten on each pass, so they end up
        // showing the last route in the list. The camera then frames the start and end points.
        clearPolylines();

        PolylineOptions polyOptions;
        mPolylines = new ArrayList<>();
        for (int i = 0; i < route.size(); i++) {

            polyOptions = new PolylineOptions();
            polyOptions.color(Color.parseColor("#FF0000"));
            polyOptions.width(10 + i * 3);
            polyOptions.addAll(route.get(i).getPoints());
            Polyline polyline = mGoogleMap.addPolyline(polyOptions);
            mPolylines.add(polyline);

            setETAAndDistance(route.get(i).getDurationText(), Utils.getDisplayDistance(getContext(), route.get(i).getDistanceValue()));
        }

        centerOnRoute();
    }

    private void setUpMapIfNeeded() {
        if (mGoogleMap == null) {
            // getExtendedMapAsync calls back onMapReady, which stores the map and runs setUpMap.
            mMapView.getExtendedMapAsync(this);
        }
    }

    /**
     * Which spots getSpots loads: every spot, the mNearestCount closest to the current location,
     * or only favorites.
     */
    enum Filter { ALL, NEAREST, FAVORITES }
}
