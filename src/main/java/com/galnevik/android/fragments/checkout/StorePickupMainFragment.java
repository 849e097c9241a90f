/*
 * Shows a map of pickup stores around a point, plus a bottom-sheet list of the same stores, and
 * lets the user pick one for checkout. onCreate builds a location client, and onStart connects it,
 * registers on the event bus, wires the toolbar, search bar and bottom sheet, checks Play services
 * and asks for the map asynchronously. When both the map (onMapReady) and the client (onConnected)
 * are ready, permission and GPS checks decide where the camera goes. Each camera stop far enough
 * from the last search encodes the map centre as a geohash and sends it to the pickup manager,
 * whose result draws markers and list rows at matching indices. Choosing a store sends its id to
 * the manager; a successful reply refreshes checkout, stores a shipping summary and goes back.
 */
package com.galnevik.android.fragments.checkout;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.location.Location;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.Settings;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.util.IOUtils;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.galnevik.android.R;
import com.galnevik.android.model.checkout.StorePickupManager;
import com.galnevik.android.model.order.OrderModel;
import com.galnevik.android.views.BaseActivity;

import app.adapters2.StorePickupAdapter;
import app.action.AnalyticsTracker;
import callbacks.BooleanListener;
import callbacks.ClickCallback;
import callbacks.ObjectListener;
import app.config.CountryLocation;
import app.config.FontSizeConstants;
import app.config.CountryInfo;
import app.ui.enums.ScreenName;
import app.ui.enums.SnackbarType;
import app.events.CoordinatesEvent;
import app.events.PaymentUpdateEvent;
import geohash.GeoHashUtils;


import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;


import modals.ModalFactory;
import app.model.pickup.PickupStoreModel;



import org.greenrobot.eventbus.ThreadMode;

import checkout.StoreListener;
import views.StorePickupView;


import shipping.ShippingSummary;

import state.CheckoutState;

import app.modal.BaseBottomSheet;
import app.modal.BaseFragment;
import app.modal.ModalTwoButtonsFragment;

import app.di.AppUtils;
import app.di.AppUtils2;
import app.di.StoreSessionCache;

public class StorePickupMainFragment extends BaseFragment implements OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, StoreListener,
        BooleanListener, StorePickupView, View.OnClickListener, GoogleMap.OnCameraIdleListener, GoogleMap.OnMarkerClickListener,
        GoogleMap.OnMyLocationButtonClickListener, ObjectListener, ClickCallback {

    /**
     * Static, so one reference is shared by every instance of this fragment; onCreateView replaces
     * it and onDestroyView clears it.
     */
    public static View cachedView;

    /**
     * Set in onMapReady and null until then, which is why onConnected returns early without it.
     */
    public GoogleMap map;
    public GoogleApiClient apiClient;
    /**
     * Last fused-location fix; showSearchingState overwrites its coordinates with the camera
     * centre, so after a search it holds the searched point rather than the device position.
     */
    public Location lastLocation;
    /**
     * Set to this in onStart and handed to the activity as its permissionListener before each
     * permission request.
     */
    public StorePickupMainFragment currentFragment;
    /**
     * Raw list: holds PickupStoreModel items after showStoresOnMap, or a single String label after
     * showEmptyStores.
     */
    public ArrayList stores;
    /**
     * Built in the same order as stores; highlightMarker moves the chosen marker to index 0 just
     * as selectStoreAt moves the chosen row to index 0, so a list position and a marker index keep
     * pointing at the same store.
     */
    public ArrayList<Marker> markers;
    public BottomSheetBehavior bottomSheetBehavior;
    /**
     * Kept so that a later onStart can remove it before adding a new one.
     */
    private BottomSheetBehavior.BottomSheetCallback bottomSheetCallback;
    public View rootView;
    public TextView storesQuantityText;
    public ImageView bottomSheetArrow;
    public RecyclerView storesRecyclerView;
    public LinearLayoutManager layoutManager;
    public StorePickupAdapter storeAdapter;
    /**
     * Id of the chosen store, or -1 for none; it survives new searches so showStoresOnMap can
     * reselect the store when it appears in fresh results.
     */
    public int selectedStoreId = -1;
    /**
     * Camera to restore: set by an address event or by a list selection; onMapReady animates to it
     * only while addressSelected is true.
     */
    public CameraPosition cameraPosition;
    /**
     * Set by onAddressSelectEvent; while true, onConnected does not move to the device location,
     * so the chosen address stays in view.
     */
    public boolean addressSelected = false;
    public StorePickupManager pickupModel;
    /**
     * Scroll state of the store list, saved in onStop and reapplied by setStoreList after each new
     * adapter.
     */
    public Parcelable listState;
    /**
     * Set before sending the user to a settings screen; makes the next onConnected redo the
     * location check even when stores are already loaded.
     */
    public boolean pendingLocationCheck = false;
    /**
     * showGpsDialog creates a dialog only while this is null, so one dialog object is created per
     * fragment instance.
     */
    public ModalTwoButtonsFragment gpsDialog;

    // true: carrier logos as markers; false: generic orange location pins
    public boolean useNetworkIcons = true;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setBottomNavEnabled(true);

        // Built once per instance and reused across start/stop cycles; this fragment receives both
        // its connection and failure callbacks.
        if (apiClient == null) {
            GoogleApiClient.Builder builder = new GoogleApiClient.Builder(getContext());
            builder.addConnectionCallbacks(this);
            builder.addOnConnectionFailedListener(this);
            builder.addApi(LocationServices.API);

            apiClient = builder.build();
        }
    }

    @Override
    public final void onStart() {
        // Connecting before the map exists is fine: onConnected returns early until map is set,
        // and onMapReady then replays it once.
        apiClient.connect();
        currentFragment = this;
        super.onStart();

        // EventBus throws on a second registration of the same subscriber, hence the check.
        // Registering on the main thread also delivers a pending sticky CoordinatesEvent to
        // onAddressSelectEvent, so addressSelected and cameraPosition are set before the map is
        // requested below.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }

        // The manager gets this fragment as its listener; onGeoHashResult and onPickupStoreResult
        // are the overrides that take its results.
        if (pickupModel == null) {
            pickupModel = new StorePickupManager(getContext(), this);
        }

        ((Toolbar) getView().findViewById(R.id.toolbar)).setNavigationOnClickListener(view -> goBack());

        // rootView is the search bar, not the fragment root; later header text changes look up the
        // title inside it.
        rootView = getView().findViewById(R.id.vSearchBar);
        rootView.findViewById(R.id.llSearchBarContainer).setOnClickListener(this);
        ((TextView) rootView.findViewById(R.id.tvHeaderGeneralTitle)).setText(getString(R.string.label_writeAddress));
        ((TextView)rootView.findViewById(R.id.tvHeaderGeneralTitle)).setTextColor(ContextCompat.getColor(getContext(), R.color.gray_600));

        RelativeLayout mOptionsListBottomSheet = (RelativeLayout) getView().findViewById(R.id.bottomSheet);
        RelativeLayout mBottomSheetHeader = (RelativeLayout) getView().findViewById(R.id.rlBottomSheetHeader);
        storesQuantityText = (TextView) getView().findViewById(R.id.tvStoresQuantity);
        bottomSheetArrow = (ImageView) getView().findViewById(R.id.ivBottomSheetArrow);
        mBottomSheetHeader.setOnClickListener(this);

        // Header taps toggle the sheet in onClick; this callback keeps the arrow icon in step when
        // the sheet is dragged instead.
        bottomSheetBehavior = BottomSheetBehavior.from(mOptionsListBottomSheet);
        // The callback of an earlier start is removed first, so callbacks do not pile up.
        if (bottomSheetCallback != null) {
            bottomSheetBehavior.removeBottomSheetCallback(bottomSheetCallback);
        }
        bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                // Only the fully expanded and collapsed states change the arrow; dragging and
                // settling states leave it as it is.
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    bottomSheetArrow.setImageResource(R.drawable.nd_ic_open_arrow_12);
                } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    bottomSheetArrow.setImageResource(R.drawable.nd_ic_close_arrow_12);
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
            }
        };
        bottomSheetBehavior.addBottomSheetCallback(bottomSheetCallback);

        layoutManager = new LinearLayoutManager(getActivity());
        storesRecyclerView = (RecyclerView) getView().findViewById(R.id.rvStorePickUp);
        storesRecyclerView.setLayoutManager(layoutManager);


        // Hidden first so that a restart with services now available does not keep showing an old
        // error panel.
        LinearLayout serviceError = (LinearLayout) getView().findViewById(R.id.llServiceError);
        serviceError.setVisibility(View.GONE);
        GoogleApiAvailability checkPlayServices = GoogleApiAvailability.getInstance();
        boolean servicesOK = true;
        int serviceStatus =  checkPlayServices.isGooglePlayServicesAvailable(getContext());
        // Any status other than 0 (ConnectionResult.SUCCESS) counts as unavailable and shows the
        // error panel instead of the map; the map is then never requested.
        if (serviceStatus != 0) {
            servicesOK = false;

            // Display the service error div
            this.setLoaderVisible(false);
            ((ImageView)getView().findViewById(R.id.ivImageResponse)).setImageResource(R.drawable.nd_ic_empty_load_v_3);
            ((TextView)getView().findViewById(R.id.tvTitleResponse)).setText(getString(R.string.label_cantUseThisFunction));
            TextView txtServicesAvailabilityError = (TextView)getView().findViewById(R.id.tvDescResponse);
            getView().findViewById(R.id.btnResponse).setVisibility(View.GONE);
            // The text is the status name from getErrorString plus a hint; for SERVICE_MISSING the
            // hint is a different string after a blank line.
            String errorMessage = checkPlayServices.getErrorString(serviceStatus) + "\n" + getString(R.string.label_verifyGoogleServices);
            if (checkPlayServices.getErrorString(serviceStatus).equals("SERVICE_MISSING")) {
                errorMessage = checkPlayServices.getErrorString(serviceStatus) + "\n\n" + getString(R.string.label_googlePlayServicesUnavailable);
            }
            txtServicesAvailabilityError.setText(errorMessage);
        }

        if (!servicesOK) {
            serviceError.setVisibility(View.VISIBLE);
        } else {
            // The map fragment sits in the layout as a child fragment, so it is found through the
            // child fragment manager.
            SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager()
                    .findFragmentById(R.id.map);

            // Without a map yet, this fragment is queued and called back when the map is created.
            mapFragment.getMapAsync(this);

            // The snackbar container becomes the content view that later snackbars are attached to
            // through getContentView.
            setContentView(getView().findViewById(R.id.clSnackContainer));
        }

        AnalyticsTracker.getInstance().trackScreen("Store Pickup");
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Connect in onStart and disconnect here tie the client to visibility; coming back from a
        // settings screen therefore triggers a fresh onConnected.
        apiClient.disconnect();
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }

        if (storesRecyclerView != null) {
            // Saved so setStoreList can restore the scroll position after the next search fills a
            // new adapter.
            listState = storesRecyclerView.getLayoutManager().onSaveInstanceState();
        }
    }

    /**
     * A single static view holds the layout until onDestroyView; it is detached from any old parent, but a
     * fresh layout is inflated on every call anyway.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Reuse the previously inflated view, detaching it from its old parent first
        if (cachedView != null) {
            // A View can belong to only one parent, so the old parent releases it before the
            // reference is replaced.
            ViewGroup parent = (ViewGroup) cachedView.getParent();
            if (parent != null) {
                parent.removeView(cachedView);
            }
        }
        try {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself. On InflateException the detached earlier view, possibly null, is
            // returned.
            cachedView = inflater.inflate(R.layout.nd_fragment_pickup_store_main, container, false);
        } catch (InflateException e) {
        }

        return cachedView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Cleared so the static field stops referencing this view once the fragment's view is
        // gone.
        cachedView = null;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Only a hint to the VM, which may ignore it.
        System.gc();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onConnected(Bundle bundle) {
        // Without a map yet, onMapReady runs this again once the map exists.
        if (map == null) {
            return;
        }

        // A chosen address wins over the device location; onMapReady has already animated the
        // camera there.
        if (addressSelected) {
            return;
        }

        try {
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION)
                            == PackageManager.PERMISSION_GRANTED) {
                // Either permission is enough for the fix and for turning on the my-location
                // layer, which needs one of them granted.
                lastLocation = LocationServices.FusedLocationApi.getLastLocation(apiClient);
                map.setMyLocationEnabled(true);

                // The camera moves only on the first load (no stores yet) or after a return from
                // settings; otherwise it stays where the user left it.
                if (stores == null || pendingLocationCheck) {
                    pendingLocationCheck = false;
                        lastLocation = LocationServices.FusedLocationApi.getLastLocation(apiClient);
                        checkLocationAndMove();
                    }

            } else {
                // Without permission, checkLocationAndMove takes its request branch.
                checkLocationAndMove();
            }
        } catch (Exception e) {
            // Any failure is swallowed and the camera stays where it is; getLocalizedMessage only
            // reads the text.
            e.getLocalizedMessage();
        }
    }

    @Override
    public final void onConnectionSuspended(int i) {
    }

    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult) {
        // Without the location API the camera goes to the country default instead.
        moveCameraToDefault();
    }

    @Override
    public final void onToggled(boolean accept) {
        // Set as the activity's permissionListener before each request, this gets a yes/no answer;
        // on yes with GPS on it moves to the fix and searches there, on yes with GPS off it shows
        // the GPS dialog.
        if (accept) {
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

                if (AppUtils.isGpsEnabled(getContext())) {
                    map.setMyLocationEnabled(true);

                    lastLocation = LocationServices.FusedLocationApi.getLastLocation(apiClient);

                    // Without a fix nothing moves and no search starts here; onCameraIdle still
                    // searches on the camera's first stop.
                    if (lastLocation != null) {
                        map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude()),
                                FontSizeConstants.fontSizeMedium));
                        showSearchingState();
                    }
                } else {
                    showGpsDialog();
                }
            }
        } else {
            if (isReadyForNavigation()) {
                String dialogMessage;
                // When the system would still show its rationale for both permissions, the
                // snackbar action asks again; otherwise, as after a denial with do-not-ask-again,
                // the action opens app settings through onTriggered.
                if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) && ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), android.Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    showPermissionRetry = false;
                    dialogMessage = getContext().getString(R.string.label_permission_snack_actionRetry);
                } else {
                    showPermissionRetry = true;
                    dialogMessage = getContext().getString(R.string.label_permission_snack_action);
                }

                String message = getString(R.string.label_permission_snack_description);
                AppUtils.showWarningSnackbar(getContext(), getContentView(), message, dialogMessage, this);
                // The map is not left on its initial view: a denial still centres on the country
                // default.
                moveCameraToDefault();
            }
        }

        // Cleared after either answer so the activity stops holding this fragment.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).permissionListener = null;
        }
    }

    @Override
    public final void onMapReady(GoogleMap googleMap) {
        // Only the first map catches up on a connection made before it; later starts reach
        // onConnected from the client alone.
        boolean firstMap = map == null;
        map = googleMap;

        // The style JSON comes from a raw resource, copied in 1024-byte chunks and decoded as
        // UTF-8; a read failure is rethrown as NotFoundException, which stops map setup.
        InputStream stream = getContext().getResources().openRawResource(R.raw.google_map_customization);
        MapStyleOptions mapStyle;
        try {
            ByteArrayOutputStream outStream = new ByteArrayOutputStream();
            IOUtils.copyStream(stream, outStream, true, 1024);

            byte[] resource = outStream.toByteArray();
            String jsonArrayString = new String(resource, "UTF-8");
            mapStyle = new MapStyleOptions(jsonArrayString);
        } catch (IOException e) {
            throw new Resources.NotFoundException("Failed to read resource 2131886081: " + e.toString());
        }

        map.setMapStyle(mapStyle);

        UiSettings uiSettings = map.getUiSettings();
        // Compass and rotation are off, and every CameraPosition built here uses bearing 0, so the
        // map always faces north.
        uiSettings.setCompassEnabled(false);

        uiSettings = map.getUiSettings();
        uiSettings.setRotateGesturesEnabled(false);

        // This fragment handles camera stops (searching), marker taps (selection) and the
        // my-location button (permission and GPS checks).
        map.setOnCameraIdleListener(this);

        map.setOnMarkerClickListener(this);

        map.setOnMyLocationButtonClickListener(this);

        // Applies a sticky address event received during onStart.
        if (addressSelected) {
            map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        }

        if (firstMap && apiClient != null && apiClient.isConnected()) {
            onConnected(null);
        }

        // The loader is hidden once the map is set up, whether or not a search follows.
        this.setLoaderVisible(false);
    }

    public final void moveCameraToDefault() {
        try {
            // Looks up the configured centre and zoom for the current country code; with no entry,
            // or on any exception, a fixed fallback centre is used with fontSizeMedium as the zoom
            // level.
            if (CountryInfo.geoLocations.get(AppUtils2.getCountryCode2()) != null) {
                CountryLocation location = CountryInfo.geoLocations.get(AppUtils2.getCountryCode2());
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.latitude,location.longitude), location.zoom.intValue()));
            } else {
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(23.475792, -101.2557534), FontSizeConstants.fontSizeMedium));
            }
        } catch (Exception e) {
            if (map != null) {
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(23.475792, -101.2557534), FontSizeConstants.fontSizeMedium));
            }
            e.getLocalizedMessage();
        }
    }

    public final void checkLocationAndMove() {
        // Three outcomes: permission and GPS on moves to the last fix, or to the default when
        // there is none; permission with GPS off shows the GPS dialog; no permission registers
        // this fragment with the activity and requests it.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED) {

            if (AppUtils.isGpsEnabled(getContext())) {
                if (lastLocation != null) {
                    map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude()),
                            FontSizeConstants.fontSizeMedium));
                } else {
                    moveCameraToDefault();
                }

                map.setMyLocationEnabled(true);
            } else {
                showGpsDialog();
            }
        } else {
            if (getActivity() != null) {
                ((BaseActivity) getActivity()).permissionListener = currentFragment;
            }

            // Only fine location is requested, although the checks above also accept coarse
            // location alone.
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1001);
        }
    }

    /**
     * Chosen in onToggled: true makes the snackbar action open app settings, false makes it ask
     * for the permission again.
     */
    public boolean showPermissionRetry = false;
    @Override
    public final void onTriggered() {
        // After settings, onStop and onStart reconnect the client, and pendingLocationCheck makes
        // that onConnected redo the location check.
        if (showPermissionRetry) {
            pendingLocationCheck = true;
            AppUtils2.openAppSettings(getContext());
        } else {
            if (getActivity() != null) {
                ((BaseActivity) getActivity()).permissionListener = currentFragment;
            }

            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    1001);
        }
    }


    public final void showGpsDialog() {
        // commitAllowingStateLoss lets the dialog be added even after the activity saved its
        // state. The modal reports its button through this fragment's listener, handled in
        // onObjectReceived.
        if (isReadyForNavigation() && gpsDialog == null) {
            String title = getString(R.string.label_modal_gps_title);
            String description = getString(R.string.label_modal_gps_description);
            String btnAccept = getString(R.string.label_modal_gps_btnAccept);
            String btnCancel = getString(R.string.label_modal_gps_btnCancel);

            gpsDialog = ModalFactory.newTwoButtonsModal(title, description, btnAccept, btnCancel, R.drawable.modal_warning, false, this);

            FragmentManager fm = getActivity().getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(gpsDialog, "GPSDisabled");
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public final void onGeoHashResult(boolean accept) {
        if (!isReadyForNavigation()) {
            return;
        }

        if (accept) {
            try {
                // Removes every marker from the map; showStoresOnMap or showEmptyStores then
                // rebuilds the markers list to match.
                map.clear();

                if (pickupModel != null && pickupModel.getGeoHashResponseModel() != null) {
                    Map<String, PickupStoreModel> storesMap = pickupModel.getGeoHashResponseModel().getOrderInformation().getPickupStores();
                    // An empty store map still goes to showStoresOnMap, whose size check then
                    // calls showEmptyStores.
                    if (storesMap != null && storesMap.size() >= 0) {
                        showStoresOnMap(storesMap);
                    } else {
                        showEmptyStores();
                    }
                }
            } catch (Exception e) {
                e.getLocalizedMessage();
            }
        }
        ((TextView)rootView.findViewById(R.id.tvHeaderGeneralTitle)).setText(getString(R.string.label_writeAddress));
        ((TextView)rootView.findViewById(R.id.tvHeaderGeneralTitle)).setTextColor(ContextCompat.getColor(getContext(), R.color.gray_600));
    }

    public final void showEmptyStores() {
        // The list gets one String row holding the empty label, the markers are emptied and any
        // selection is dropped.
        stores = new ArrayList<>();
        markers = new ArrayList<>();
        selectedStoreId = -1;

        stores.add(getString(R.string.label_empty));

        setStoreList(stores);
        // Written after setStoreList, which would otherwise show a count of 1 for the placeholder
        // row.
        storesQuantityText.setText(String.format(getString(R.string.label_closerStoresFormat), Integer.valueOf(0)));
    }

    /**
     * Walks the entries once, adding each store and its marker at the same index. Example: three
     * stores with the remembered id in the second entry give positionInList 1; after setStoreList,
     * selectStoreAt(1) and highlightMarker(1, false) move that store and marker to index 0.
     */
    public final void showStoresOnMap(Map<String, PickupStoreModel> storesMap) {
        stores = new ArrayList<>();
        markers = new ArrayList<>();

        int positionInList = -1;
        int count = 0;
        for (Map.Entry<String, PickupStoreModel> entry : storesMap.entrySet()) {
            PickupStoreModel store = entry.getValue();
            stores.add(store);

            if (selectedStoreId != -1 && selectedStoreId == store.getId().intValue()) {
                positionInList = count;
            }

            // Latitude is read from index 0 and longitude from index 1 of the decoded pair.
            double[] decStoreGeohash = GeoHashUtils.decode(store.getGeohash());

            MarkerOptions markerOptions = new MarkerOptions();
            int drawable;
            // Carrier logos are looked up by the store's network name with TRUE; highlightMarker
            // uses the same call with FALSE for unselected pins.
            if (useNetworkIcons) {
                drawable = AppUtils2.getCarrierLogo(store.getNetwork().getNetworkName(), Boolean.TRUE);
            } else {
                drawable = R.drawable.nd_ic_40_location_orange;
            }
            markerOptions.icon(BitmapDescriptorFactory.fromResource(drawable));
            // Centres the icon on the store point instead of hanging it above.
            markerOptions.anchor(0.5f, 0.5f);
            markerOptions.position(new LatLng(decStoreGeohash[0], decStoreGeohash[1]));

            Marker marker = map.addMarker(markerOptions);
            Integer storeId = store.getId();
            // Tags the marker with the store id
            marker.setTag(storeId);
            // The marker's index in markers equals its store's index in stores.
            markers.add(marker);
            count ++;
        }

        if (stores.size() > 0) {
            setStoreList(stores);
            if (positionInList != -1) {
                selectStoreAt(positionInList);
                highlightMarker(positionInList, false);
            }
        } else {
            showEmptyStores();
        }
    }

    public final void setStoreList(List stores) {
        // A new adapter on every call, given this fragment for its row callbacks; the shown count
        // is the list size.
        storeAdapter = new StorePickupAdapter(stores, this);
        storesRecyclerView.setAdapter(storeAdapter);

        storesQuantityText.setText(String.format(getString(R.string.label_closerStoresFormat), String.valueOf(stores.size())));
        // Reapplies the scroll state saved in onStop to the new adapter.
        AppUtils2.restoreScrollState(storesRecyclerView, listState);
    }

    /**
     * Only sends the request; the result arrives in onPickupStoreResult, which hides the loader.
     */
    @Override
    public final void onSelectStoreClicked(PickupStoreModel pickupStore) {
        clearScreenLoader();
        pickupModel.setPickupStore(pickupStore.getId().toString());
    }

    @Override
    public final void onStoreItemClicked(int position) {
        // true makes highlightMarker centre the camera on the pin; marker taps pass false because
        // the user is already looking at it.
        selectStoreAt(position);
        highlightMarker(position, true);
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBottomSheetHeader:
                if (bottomSheetBehavior != null) {
                    // Any state other than expanded expands, so a half-open or settling sheet also
                    // opens on a tap.
                    if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                        bottomSheetArrow.setImageResource(R.drawable.nd_ic_close_arrow_12);
                    } else {
                        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                        bottomSheetArrow.setImageResource(R.drawable.nd_ic_open_arrow_12);
                    }
                }
                break;
            case R.id.llSearchBarContainer:
                // Opens the address search screen with no arguments.
                launchScreen(null, ScreenName.SEARCH_ADDRESS_API);
                break;
            default:
                break;
        }
    }

    /**
     * Linear search using equals, so an Integer tag matches an Integer id; returns null when no
     * store matches.
     */
    public final PickupStoreModel findStoreById(Object id) {
        for (PickupStoreModel store : (ArrayList<PickupStoreModel>) stores) {
            if (store.getId().equals(id)) {
                return store;
            }
        }
        return null;
    }

    /**
     * Reads the picked id from the session's order model and looks it up in the pickup response's
     * store map; when found, the checkout shipping summary gets that store's name and description,
     * with 0 and true as the other arguments.
     */
    public final void saveSelectedStore() {
        OrderModel orderModel = pickupModel.getPickupStoreResponseModel();

        String storeSelectedId = StoreSessionCache.getInstance().getOrderModel().getPickupStoreId().toString();

        PickupStoreModel storeSelected = orderModel.getOrderInformation().getPickupStores().get(storeSelectedId);
        if (storeSelected != null) {
            CheckoutState.shippingSummary
                    = new ShippingSummary(0, storeSelected.getName(), storeSelected.getDescription(), true);
        }
    }

    @Override
    public final void onPickupStoreResult(String message, boolean dataWasReceived) {
        if (!isReadyForNavigation()) {
            return;
        }

        // On success, in order: the checkout parent (the activity's serviceHandler) refreshes, a
        // sticky PaymentUpdateEvent is posted, the summary is saved, an ADDRESS_RESULT fragment
        // result is set, then the screen goes back. An exception skips the remaining steps and
        // keeps this screen open.
        if (dataWasReceived) {
            try {
                if (pickupModel != null && pickupModel.getPickupStoreResponseModel() != null) {
                    CheckoutMainFragment parent = ((CheckoutMainFragment) ((BaseActivity) getActivity()).serviceHandler);
                    parent.refreshCheckout();
                    org.greenrobot.eventbus.EventBus.getDefault().postSticky(new PaymentUpdateEvent());
                    saveSelectedStore();
                    getParentFragmentManager().setFragmentResult("ADDRESS_RESULT", Bundle.EMPTY);
                    goBack();
                }
            } catch (Exception e) {e.getLocalizedMessage();}
        }
        // The loader is hidden on success and failure alike; a non-empty message shows as an error
        // snackbar for 5000 ms.
        setLoaderVisible(false);
        if (!message.isEmpty()) {
            AppUtils.showSnackbarSimple(getContext(), SnackbarType.SNACKBAR_ERROR, getContentView(), message, 5000);
        }
    }

    /**
     * Gives every marker its plain icon and the one at position its selected icon, then moves that
     * marker to index 0. Example: markers [A, B, C] with position 2 become [C, A, B], matching
     * rows [c, a, b] after selectStoreAt.
     */
    public final void highlightMarker(int position, boolean fromListAction) {
        Marker markerSelected = null;
        for (Marker marker : markers) {
            PickupStoreModel store = findStoreById(marker.getTag());

            if (markers.get(position).equals(marker)) {
                int drawable;
                if (useNetworkIcons) {
                    // A tag with no matching store gives an empty network name.
                    String squareSideLargueNetwork = store != null ? store.getNetwork().getNetworkName() : "";
                    drawable = AppUtils2.getCarrierLogo(squareSideLargueNetwork, Boolean.TRUE);
                } else {
                    drawable = R.drawable.nd_ic_40_location_orange_selected;
                }

                marker.setIcon(BitmapDescriptorFactory.fromResource(drawable));
                markerSelected = marker;

                if (fromListAction) {
                    LatLng latLng = new LatLng(marker.getPosition().latitude, marker.getPosition().longitude);
                    // Keeps the current zoom; bearing and tilt are 0, and the position is stored
                    // in cameraPosition.
                    float plus = map.getCameraPosition().zoom;
                    cameraPosition = new CameraPosition(latLng, plus, 0, 0);
                    map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                }
            } else {
                int drawable;
                if (useNetworkIcons) {
                    String squareSideLargueNetwork = store != null ? store.getNetwork().getNetworkName() : "";
                    drawable = AppUtils2.getCarrierLogo(squareSideLargueNetwork, Boolean.FALSE);
                } else {
                    drawable = R.drawable.nd_ic_40_location_orange;
                }

                marker.setIcon(BitmapDescriptorFactory.fromResource(drawable));
            }
        }

        if (markerSelected != null) {
            markers.remove(markerSelected);
            markers.add(0, markerSelected);
        }
    }

    /**
     * Moves the row at position to the top, marks row 0 selected, remembers its store id,
     * collapses the sheet and scrolls to the top. Example: rows [a, b, c] with position 2 become
     * [c, a, b] and selectedStoreId becomes c's id.
     */
    public final void selectStoreAt(Integer position) {
        try {
            StorePickupAdapter adapter = storeAdapter;

            Object objectSelected = adapter.items.get(position);
            // intValue makes this remove(int) by index; remove(Integer) would remove a matching
            // element instead.
            adapter.items.remove(position.intValue());
            adapter.items.add(0, objectSelected);
            adapter.selectedPosition = 0;
            adapter.notifyDataSetChanged();

            PickupStoreModel store = null;
            if (storeAdapter.items != null) {
                store = (PickupStoreModel)storeAdapter.items.get(0);
            }

            if (store != null) {
                selectedStoreId = store.getId();
            }

            if (bottomSheetBehavior != null) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
            layoutManager.scrollToPosition(0);
        } catch (Exception e) {
            e.getLocalizedMessage();
        }
    }

    public final void showSearchingState() {
        // The search point is the camera centre, not the device fix; the header shows the
        // searching label until onGeoHashResult resets it.
        LatLng start = map.getCameraPosition().target;

        ((TextView)rootView.findViewById(R.id.tvHeaderGeneralTitle)).setText(getString(R.string.label_searching));
        ((TextView)rootView.findViewById(R.id.tvHeaderGeneralTitle)).setTextColor(ContextCompat.getColor(getContext(), R.color.gray_900));

        if (lastLocation != null) {
            // Overwrites the fix in place, so later reads of lastLocation return the searched
            // point.
            lastLocation.setLatitude(start.latitude);
            lastLocation.setLongitude(start.longitude);
        }
        // The geohash goes to the manager, whose reply arrives in onGeoHashResult.
        String geohash = GeoHashUtils.encode(start.latitude, start.longitude);
        pickupModel.setGeocode(geohash);
    }

    /**
     * Sticky, so an event posted while this fragment is unregistered is delivered on the next
     * register in onStart; removing it afterwards stops a later registration from applying the
     * same address again.
     */
    @org.greenrobot.eventbus.Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onAddressSelectEvent(CoordinatesEvent event) {
        addressSelected = true;
        // Zoom is fontSizeMedium with bearing and tilt 0; onMapReady animates to this position.
        cameraPosition = new CameraPosition(new LatLng(event.latitude, event.longitude), FontSizeConstants.fontSizeMedium, 0, 0);
        org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(event);
    }

    /** The camera target of the last store search, so that small camera moves do not search again. */
    public LatLng lastSearchTarget;

    /**
     * The first stop of the camera, and any stop more than 1 km from the last search, searches the
     * stores around the map centre.
     */
    @Override
    public final void onCameraIdle() {
        LatLng target = map.getCameraPosition().target;
        // Stays 0 when there is no previous target; the null check below then decides.
        float[] distance = new float[1];
        if (lastSearchTarget != null) {
            Location.distanceBetween(lastSearchTarget.latitude, lastSearchTarget.longitude,
                    target.latitude, target.longitude, distance);
        }
        // Example: a pan of 800 m does not search; 1500 m searches and makes the new target the
        // reference point.
        if (lastSearchTarget == null || distance[0] > 1000.0f) {
            lastSearchTarget = target;
            showSearchingState();
        }
    }

    /**
     * A tapped pin selects its store as a tap on the list row does, without moving the camera.
     */
    @Override
    public final boolean onMarkerClick(Marker marker) {
        // -1 for a marker not in the current list, which is then ignored.
        int position = markers.indexOf(marker);
        if (position != -1) {
            selectStoreAt(position);
            highlightMarker(position, false);
        }
        // Returning true consumes the tap, so the map neither opens an info window nor moves the
        // camera on its own.
        return true;
    }

    /** The my-location button goes through the same permission and GPS checks as the start. */
    @Override
    public final boolean onMyLocationButtonClick() {
        if (map != null) {
            checkLocationAndMove();
        }
        // true suppresses the map's own move to the user location; checkLocationAndMove moves the
        // camera instead.
        return true;
    }

    @Override
    public final void onObjectReceived(Object object) {
        // Answer from the GPS dialog: true opens system location settings and flags a recheck for
        // the next onConnected; false centres on the default and hides the my-location button.
        // Either way the dialog closes.
        if (object instanceof Boolean) {
            if ((Boolean) object) {
                pendingLocationCheck = true;
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(intent);
            } else {
                moveCameraToDefault();
                UiSettings uiSettings = map.getUiSettings();
                uiSettings.setMyLocationButtonEnabled(false);
            }

            // gpsDialog is typed as a bottom sheet here to reach closeSheet; it stays assigned, so
            // showGpsDialog will not create another.
            BaseBottomSheet bottomDrawer = gpsDialog;
            if (bottomDrawer != null) {
                bottomDrawer.closeSheet();
            }
        }
    }
}
