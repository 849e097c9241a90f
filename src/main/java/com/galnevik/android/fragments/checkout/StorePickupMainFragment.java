package com.galnevik.android.fragments.checkout;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.location.Location;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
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
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.internal.ads.d8_2;
import com.google.android.gms.internal.measurement.j3_2;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.RuntimeRemoteException;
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
import constants.MapDefaults;
import app.ui.enums.ScreenName;
import enums.SnackbarType;
import app.events.CoordinatesEvent;
import app.events.PaymentUpdateEvent;
import geohash.GeoHashUtils;

import ha.h_2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ka.a_2;
import ka.b_2;
import ka.f_2;
import ka.l_2;

import modals.ModalFactory;
import app.model.pickup.PickupStoreModel;

import client.j_2;
import client.k_2;

import o9.j0_2;

import org.greenrobot.eventbus.ThreadMode;

import pickup.StorePickupListener;
import views.StorePickupView;

import q2.d_2;
import q2.g_2;

import shipping.ShippingSummary;

import state.CheckoutState;

import app.modal.BaseBottomSheet;
import app.modal.BaseFragment;
import app.modal.ModalTwoButtonsFragment;

import app.di.AppUtils;
import app.di.AppUtils2;
import utils.SessionManager;

public class StorePickupMainFragment extends BaseFragment implements f_2, j_2, k_2, StorePickupListener,
        BooleanListener, StorePickupView, View.OnClickListener, b_2, a_2,
        ka.c_2, ObjectListener, ClickCallback {

    public static View cachedView;

    public j3_2 map;
    public j0_2 apiClient;
    public Location lastLocation;
    public StorePickupMainFragment currentFragment;
    public ArrayList stores;
    public ArrayList<ma.a_2> markers;
    public BottomSheetBehavior bottomSheetBehavior;
    public View rootView;
    public TextView storesQuantityText;
    public ImageView bottomSheetArrow;
    public RecyclerView storesRecyclerView;
    public LinearLayoutManager layoutManager;
    public StorePickupAdapter storeAdapter;
    public int selectedStoreId = -1;
    public CameraPosition cameraPosition;
    public boolean addressSelected = false;
    public StorePickupManager pickupModel;
    public Parcelable listState;
    public boolean pendingLocationCheck = false;
    public ModalTwoButtonsFragment gpsDialog;

    // true: carrier logos as markers; false: generic orange location pins
    public boolean useNetworkIcons = true;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setBottomNavEnabled(true);

        // Created once per instance. This fragment is registered for both connection callbacks, so
        // g0 and c0 arrive here.
        if (apiClient == null) {
            n9.i_2 builder = new n9.i_2(getContext());
            builder.n.add(this);
            builder.o.add(this);
            builder.a(ja.f_2.a);

            apiClient = builder.b();
        }
    }

    @Override
    public final void onStart() {
        // Connects before the base onStart; onStop disconnects, so the callbacks pair with the
        // visible lifecycle.
        apiClient.d();
        currentFragment = this;
        super.onStart();

        // Guards against registering twice on the event bus when onStart repeats.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }

        if (pickupModel == null) {
            pickupModel = new StorePickupManager(getContext(), this);
        }

        ((Toolbar) getView().findViewById(R.id.toolbar)).setNavigationOnClickListener(view -> goBack());

        rootView = getView().findViewById(R.id.vSearchBar);
        rootView.findViewById(R.id.llSearchBarContainer).setOnClickListener(this);
        ((TextView) rootView.findViewById(R.id.tvHeaderGeneralTitle)).setText(getString(R.string.label_writeAddress));
        ((TextView)rootView.findViewById(R.id.tvHeaderGeneralTitle)).setTextColor(d_2.a(getContext(), R.color.gray_600));

        RelativeLayout mOptionsListBottomSheet = (RelativeLayout) getView().findViewById(R.id.bottomSheet);
        RelativeLayout mBottomSheetHeader = (RelativeLayout) getView().findViewById(R.id.rlBottomSheetHeader);
        storesQuantityText = (TextView) getView().findViewById(R.id.tvStoresQuantity);
        bottomSheetArrow = (ImageView) getView().findViewById(R.id.ivBottomSheetArrow);
        mBottomSheetHeader.setOnClickListener(this);

        bottomSheetBehavior = BottomSheetBehavior.from(mOptionsListBottomSheet);
        bottomSheetBehavior.A(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    bottomSheetArrow.setImageResource(R.drawable.nd_ic_open_arrow_12);
                } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    bottomSheetArrow.setImageResource(R.drawable.nd_ic_close_arrow_12);
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
            }
        });

        layoutManager = new LinearLayoutManager(getActivity());
        storesRecyclerView = (RecyclerView) getView().findViewById(R.id.rvStorePickUp);
        storesRecyclerView.setLayoutManager(layoutManager);


        LinearLayout serviceError = (LinearLayout) getView().findViewById(R.id.llServiceError);
        serviceError.setVisibility(View.GONE);
        m9.d_2 checkPlayServices = m9.d_2.d;
        boolean servicesOK = true;
        int serviceStatus =  checkPlayServices.e(getContext());
        // Any non-zero status means the map cannot be used. The error panel is shown and the map
        // is never set up, so map stays null.
        if (serviceStatus != 0) {
            servicesOK = false;

            // Display the service error div
            this.setLoaderVisible(false);
            ((ImageView)getView().findViewById(R.id.ivImageResponse)).setImageResource(R.drawable.nd_ic_empty_load_v_3);
            ((TextView)getView().findViewById(R.id.tvTitleResponse)).setText(getString(R.string.label_cantUseThisFunction));
            TextView txtServicesAvailabilityError = (TextView)getView().findViewById(R.id.tvDescResponse);
            getView().findViewById(R.id.btnResponse).setVisibility(View.GONE);
            String errorMessage = checkPlayServices.d(serviceStatus) + "\n" + getString(R.string.label_verifyGoogleServices);
            // A missing services install gets a stronger message, matched on the status name.
            if (checkPlayServices.d(serviceStatus).equals("SERVICE_MISSING")) {
                errorMessage = checkPlayServices.d(serviceStatus) + "\n\n" + getString(R.string.label_googlePlayServicesUnavailable);
            }
            txtServicesAvailabilityError.setText(errorMessage);
        }

        if (!servicesOK) {
            serviceError.setVisibility(View.VISIBLE);
        } else {
            SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager()
                    .findFragmentById(R.id.map);

            com.google.android.play.core.appupdate.b_2.W("getMapAsync must be called on the main thread.");
            l_2 mapDelegateHelper = mapFragment.d;
            ka.k_2 mapDelegate = mapDelegateHelper.a;
            // Without a delegate yet, this fragment is queued and called back when the map is
            // created.
            if (mapDelegate != null) {
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    d8_2 binder = mapDelegate.b;
                    ka.j_2 callbackWrapper = new ka.j_2(this);
                    Parcel parcel = binder.P1();
                    ha.d_2.b(parcel, callbackWrapper);
                    binder.J3(12, parcel);
                } catch (RemoteException remoteException) {
                    throw new RuntimeRemoteException(remoteException);
                }
            } else {
                mapDelegateHelper.h.add(this);
            }

            contentView = getView().findViewById(R.id.clSnackContainer);
        }

        AnalyticsTracker.getInstance().trackScreen("Store Pickup");
    }

    @Override
    public final void onStop() {
        super.onStop();
        apiClient.e();

        // The scroll position is saved so setStoreList can restore it when the list is rebuilt.
        if (storesRecyclerView != null) {
            listState = storesRecyclerView.getLayoutManager().onSaveInstanceState();
        }
    }

    /**
     * A single static view is kept across instances; it is detached from any old parent, but a
     * fresh layout is inflated on every call anyway.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Reuse the previously inflated view, detaching it from its old parent first
        if (cachedView != null) {
            ViewGroup parent = (ViewGroup) cachedView.getParent();
            if (parent != null) {
                parent.removeView(cachedView);
            }
        }
        try {
            cachedView = inflater.inflate(R.layout.nd_fragment_pickup_store_main, container, false);
        } catch (InflateException e) {
        }

        return cachedView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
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
    public final void g0(Bundle bundle) {
        // Once the user has chosen an address, connecting does not override that camera position
        // with the device location.
        if (addressSelected) {
            return;
        }

        try {
            if (g_2.a(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                    g_2.a(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION)
                            == PackageManager.PERMISSION_GRANTED) {
                lastLocation = t6.v_2.l(apiClient);
                map.n();

                // Re-centres only on the first load, or when returning from settings after
                // pendingLocationCheck was set.
                if (stores == null || pendingLocationCheck) {
                    pendingLocationCheck = false;
                        lastLocation = t6.v_2.l(apiClient);
                        checkLocationAndMove();
                    }

            } else {
                checkLocationAndMove();
            }
        } catch (Exception e) {
            e.getLocalizedMessage();
        }
    }

    @Override
    public final void onConnectionSuspended(int i) {
    }

    @Override
    public final void c0(ConnectionResult connectionResult) {
        moveCameraToDefault();
    }

    /**
     * Result of the location permission request. When it is denied, the rationale state picks
     * whether the snackbar action retries the request or opens the app settings, through
     * showPermissionRetry.
     */
    @Override
    public final void onToggled(boolean accept) {
        if (accept) {
            if (g_2.a(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                    g_2.a(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

                if (AppUtils.isLocationEnabled(getContext())) {
                    map.n();

                    lastLocation = t6.v_2.l(apiClient);

                    if (lastLocation != null) {
                        map.c(b7.c_2.E(new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude()),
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
                // Retry is only offered while the system will still show the dialog for both
                // permissions; otherwise the user must go to settings.
                if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) && ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), android.Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    showPermissionRetry = false;
                    dialogMessage = getContext().getString(R.string.label_permission_snack_actionRetry);
                } else {
                    showPermissionRetry = true;
                    dialogMessage = getContext().getString(R.string.label_permission_snack_action);
                }

                String message = getString(R.string.label_permission_snack_description);
                AppUtils.showPermissionSnackbar(getContext(), getSnackbarView(), message, dialogMessage, this);
                moveCameraToDefault();
            }
        }

        // The activity listener is cleared so later permission results are not routed to this
        // fragment.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).permissionListener = null;
        }
    }

    /**
     * Map ready: applies the raw style resource, changes two UI settings, registers three
     * listeners, then restores a chosen address position when one was set.
     */
    @Override
    public final void a0(j3_2 googleMap) {
        map = googleMap;

        InputStream stream = getContext().getResources().openRawResource(R.raw.google_map_customization);
        MapStyleOptions mapStyle;
        try {
            ByteArrayOutputStream outStream = new ByteArrayOutputStream();
            k7.k_2.g(stream, outStream, true);

            byte[] resource = outStream.toByteArray();
            String jsonArrayString = new String(resource, "UTF-8");
            mapStyle = new MapStyleOptions(jsonArrayString);
        } catch (IOException e) {
            // An unreadable style resource is treated as fatal.
            throw new Resources.NotFoundException("Failed to read resource 2131886081: " + e.toString());
        }

        try {
            d8_2 mapDelegate = (la.g_2) map.e;
            Parcel parcel = mapDelegate.P1();
            ha.d_2.a(parcel, mapStyle);
            Parcel reply = mapDelegate.w0(91, parcel);
            reply.readInt();
            reply.recycle();
        }  catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }

        te.c_2 uiSettings = map.h();
        try {
            if (false) {
                throw (RemoteException) null;
            }
            d8_2 uiSettingsDelegate = (la.e_2) uiSettings.e;
            Parcel parcel = uiSettingsDelegate.P1();
            parcel.writeInt(0);
            uiSettingsDelegate.J3(2, parcel);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }

        uiSettings = map.h();
        try {
            if (false) {
                throw (RemoteException) null;
            }
            d8_2 uiSettingsDelegate = (la.e_2) uiSettings.e;
            Parcel parcel = uiSettingsDelegate.P1();
            parcel.writeInt(0);
            uiSettingsDelegate.J3(7, parcel);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }

        try {
            if (false) {
                throw (RemoteException) null;
            }
            d8_2 mapDelegate = (la.g_2) map.e;
            ka.o_2 listenerWrapper = new ka.o_2(this);
            Parcel parcel = mapDelegate.P1();
            ha.d_2.b(parcel, listenerWrapper);
            mapDelegate.J3(99, parcel);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }

        try {
            if (false) {
                throw (RemoteException) null;
            }
            d8_2 mapDelegate = (la.g_2) map.e;
            ka.i_2 listenerWrapper = new ka.i_2(this);
            Parcel parcel = mapDelegate.P1();
            ha.d_2.b(parcel, listenerWrapper);
            mapDelegate.J3(30, parcel);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }

        try {
            if (false) {
                throw (RemoteException) null;
            }
            d8_2 mapDelegate = (la.g_2) map.e;
            ka.m_2 listenerWrapper = new ka.m_2(this);
            Parcel parcel = mapDelegate.P1();
            ha.d_2.b(parcel, listenerWrapper);
            mapDelegate.J3(37, parcel);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }

        // cameraPosition was set by onAddressSelectEvent, which can arrive before the map exists.
        if (addressSelected) {
            map.c(b7.c_2.D(cameraPosition));
        }

        this.setLoaderVisible(false);
    }

    /**
     * Falls back to the fixed coordinates when no entry exists for the country code, or when the
     * lookup throws while the map exists.
     */
    public final void moveCameraToDefault() {
        try {
            if (MapDefaults.countryLocations.get(AppUtils2.getCountryCode()) != null) {
                CountryLocation location = (CountryLocation)MapDefaults.countryLocations.get(AppUtils2.getCountryCode());
                map.c(b7.c_2.E(new LatLng(location.latitude,location.longitude), location.zoom.intValue()));
            } else {
                map.c(b7.c_2.E(new LatLng(23.475792, -101.2557534), FontSizeConstants.fontSizeMedium));
            }
        } catch (Exception e) {
            if (map != null) {
                map.c(b7.c_2.E(new LatLng(23.475792, -101.2557534), FontSizeConstants.fontSizeMedium));
            }
            e.getLocalizedMessage();
        }
    }

    /**
     * Needs either location permission. With one granted but location services off, it shows the
     * GPS dialog. With neither granted, it registers this fragment as the listener and then
     * requests fine location with code 1001.
     */
    public final void checkLocationAndMove() {
        if (g_2.a(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                g_2.a(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED) {

            if (AppUtils.isLocationEnabled(getContext())) {
                if (lastLocation != null) {
                    map.c(b7.c_2.E(new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude()),
                            FontSizeConstants.fontSizeMedium));
                } else {
                    moveCameraToDefault();
                }

                map.n();
            } else {
                showGpsDialog();
            }
        } else {
            // The listener must be set before the request so onToggled receives the result.
            if (getActivity() != null) {
                ((BaseActivity) getActivity()).permissionListener = currentFragment;
            }

            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1001);
        }
    }

    public boolean showPermissionRetry = false;
    @Override
    public final void onTriggered() {
        // showPermissionRetry is set by onToggled; true means the system will no longer prompt, so
        // the app settings are opened and the check resumes on return.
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


    /**
     * gpsDialog is never cleared here, so the dialog is shown at most once per fragment instance.
     */
    public final void showGpsDialog() {
        if (isReadyForNavigation() && gpsDialog == null) {
            String title = getString(R.string.label_modal_gps_title);
            String description = getString(R.string.label_modal_gps_description);
            String btnAccept = getString(R.string.label_modal_gps_btnAccept);
            String btnCancel = getString(R.string.label_modal_gps_btnCancel);

            gpsDialog = ModalFactory.newTwoButtonsModal(title, description, btnAccept, btnCancel, R.drawable.modal_warning, false, this);

            FragmentManager fm = getActivity().getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(gpsDialog, "GPSDisabled");
            // Allowing state loss lets the dialog be added even after the activity saved its
            // state.
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Runs after a geohash lookup. The header is reset from the searching text whatever the result
     * is.
     */
    @Override
    public final void onLocationCheckResult(boolean accept) {
        if (!isReadyForNavigation()) {
            return;
        }

        if (accept) {
            try {
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    d8_2 mapDelegate = (la.g_2) map.e;
                    mapDelegate.J3(14, mapDelegate.P1());
                } catch (RemoteException remoteException) {
                    throw new RuntimeRemoteException(remoteException);
                }

                if (pickupModel != null && pickupModel.getGeoHashResponseModel() != null) {
                    Map<String, PickupStoreModel> storesMap = pickupModel.getGeoHashResponseModel().getOrderInformation().getPickupStores();
                    // size() >= 0 is true for any map, so a non-null map always goes to
                    // showStoresOnMap, which handles the empty case itself.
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
        ((TextView)rootView.findViewById(R.id.tvHeaderGeneralTitle)).setTextColor(d_2.a(getContext(), R.color.gray_600));
    }

    public final void showEmptyStores() {
        // The list holds one String placeholder instead of stores, so code that casts entries to
        // PickupStoreModel must not run while it is shown; markers is emptied to match.
        stores = new ArrayList<>();
        markers = new ArrayList<>();
        // Clearing the selection means a later reload will not try to reselect a store from the
        // previous result.
        selectedStoreId = -1;

        stores.add(getString(R.string.label_empty));

        setStoreList(stores);
        // The count is passed as an Integer here, while setStoreList passes a String for the same
        // format.
        storesQuantityText.setText(String.format(getString(R.string.label_closerStoresFormat), Integer.valueOf(0)));
    }

    public final void showStoresOnMap(Map<String, PickupStoreModel> storesMap) {
        stores = new ArrayList<>();
        markers = new ArrayList<>();

        int positionInList = -1;
        int count = 0;
        for (Map.Entry<String, PickupStoreModel> entry : storesMap.entrySet()) {
            PickupStoreModel store = entry.getValue();
            stores.add(store);

            // Restores the earlier choice after a reload: positionInList records where the
            // previously selected store fell in the new list so it can be moved to the top and
            // highlighted.
            if (selectedStoreId != -1 && selectedStoreId == store.getId().intValue()) {
                positionInList = count;
            }

            double[] decStoreGeohash = GeoHashUtils.decode(store.getGeohash());

            MarkerOptions markerOptions = new MarkerOptions();
            int drawable;
            if (useNetworkIcons) {
                drawable = AppUtils2.getCarrierLogo(store.getNetwork().getNetworkName(), Boolean.TRUE);
            } else {
                drawable = R.drawable.nd_ic_40_location_orange;
            }
            markerOptions.icon(y5.a_2.p(drawable));
            markerOptions.anchor(0.5f, 0.5f);
            // Geohash decode yields a two-element array read as [0] latitude, [1] longitude;
            // swapping them would misplace every pin.
            markerOptions.position(new LatLng(decStoreGeohash[0], decStoreGeohash[1]));

            ma.a_2 marker = map.b(markerOptions);
            Integer storeId = store.getId();
            // Tags the marker with the store id
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                ha.j_2 markerDelegate = marker.a;
                w9.b_2 wrappedId = new w9.b_2(storeId);
                d8_2 binder = (h_2) markerDelegate;
                Parcel parcel = binder.P1();
                ha.d_2.b(parcel, wrappedId);
                binder.J3(29, parcel);
            } catch (RemoteException remoteException) {
                throw new RuntimeRemoteException(remoteException);
            }
            markers.add(marker);
            count ++;
        }

        // An empty map still reaches showEmptyStores here, so the list always shows either stores
        // or the single placeholder row.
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
        storeAdapter = new StorePickupAdapter(stores, this);
        storesRecyclerView.setAdapter(storeAdapter);

        // Shows stores.size(), so the empty placeholder list reports 1 here, but showEmptyStores
        // overwrites it with 0.
        storesQuantityText.setText(String.format(getString(R.string.label_closerStoresFormat), String.valueOf(stores.size())));
        AppUtils2.restoreScrollState(storesRecyclerView, listState);
    }

    /**
     * Only sends the request; the result arrives in onAddressResult, which hides the loader.
     */
    @Override
    public final void onStoreSelected(PickupStoreModel pickupStore) {
        showLoader();
        pickupModel.setPickupStore(pickupStore.getId().toString());
    }

    @Override
    public final void onStoreItemClick(Integer position) {
        selectStoreAt(position);
        highlightMarker(position, true);
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBottomSheetHeader:
                if (bottomSheetBehavior != null) {
                    // Tapping the header toggles the sheet. Any state other than expanded,
                    // including mid-drag, expands it.
                    if (bottomSheetBehavior.G == BottomSheetBehavior.STATE_EXPANDED) {
                        bottomSheetBehavior.D(BottomSheetBehavior.STATE_COLLAPSED);
                        bottomSheetArrow.setImageResource(R.drawable.nd_ic_close_arrow_12);
                    } else {
                        bottomSheetBehavior.D(BottomSheetBehavior.STATE_EXPANDED);
                        bottomSheetArrow.setImageResource(R.drawable.nd_ic_open_arrow_12);
                    }
                }
                break;
            case R.id.llSearchBarContainer:
                launchScreen(null, ScreenName.SEARCH_ADDRESS_API);
                break;
            default:
                break;
        }
    }

    /**
     * Assumes stores holds only PickupStoreModel entries; with the empty placeholder the cast
     * fails. Ids are compared with equals, so the argument must be the boxed Integer tag.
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
     * Reads the pickup store id from the session order and looks it up in the reply's store map by
     * its string form; the summary is left unchanged when no store matches.
     */
    public final void saveSelectedStore() {
        OrderModel orderModel = pickupModel.getPickupStoreResponseModel();

        String storeSelectedId = SessionManager.getInstance().getOrder().getPickupStoreId().toString();

        PickupStoreModel storeSelected = (PickupStoreModel) orderModel.getOrderInformation().getPickupStores().get(storeSelectedId);
        if (storeSelected != null) {
            CheckoutState.shippingSummary
                    = new ShippingSummary(0, storeSelected.getName(), storeSelected.getDescription(), true);
        }
    }

    /**
     * On success the checkout is refreshed, a payment update is posted and the store summary
     * saved, then the parent is notified under "ADDRESS_RESULT" before leaving. A non-empty
     * message is always shown as an error snackbar.
     */
    @Override
    public final void onAddressResult(String message, boolean dataWasReceived) {
        if (!isReadyForNavigation()) {
            return;
        }

        if (dataWasReceived) {
            try {
                if (pickupModel != null && pickupModel.getPickupStoreResponseModel() != null) {
                    CheckoutMainFragment parent = ((CheckoutMainFragment) ((BaseActivity) getActivity()).serviceHandler);
                    parent.refreshCheckout();
                    org.greenrobot.eventbus.EventBus.getDefault().postSticky(new PaymentUpdateEvent());
                    saveSelectedStore();
                    getParentFragmentManager().a0(Bundle.EMPTY, "ADDRESS_RESULT");
                    goBack();
                }
            } catch (Exception e) {e.getLocalizedMessage();}
        }
        setLoaderVisible(false);
        if (!message.isEmpty()) {
            AppUtils.showSnackbarSimple(getContext(), SnackbarType.SNACKBAR_ERROR, getSnackbarView(), message, 5000);
        }
    }

    /**
     * Every marker is redrawn on each call: the one at position gets the selected icon and all
     * others the normal icon, so only one stays highlighted.
     */
    public final void highlightMarker(int position, boolean fromListAction) {
        ma.a_2 markerSelected = null;
        // markers is reordered at the end of this method, so position refers to the order left by
        // the previous call, kept in step with the adapter list that selectStoreAt reorders the
        // same way.
        for (ma.a_2 marker : markers) {
            PickupStoreModel store = findStoreById(marker.b());

            if (markers.get(position).equals(marker)) {
                int drawable;
                if (useNetworkIcons) {
                    // When the marker's id matches no store, an empty network name is passed to
                    // the logo lookup.
                    String squareSideLargueNetwork = store != null ? store.getNetwork().getNetworkName() : "";
                    drawable = AppUtils2.getCarrierLogo(squareSideLargueNetwork, Boolean.TRUE);
                } else {
                    drawable = R.drawable.nd_ic_40_location_orange_selected;
                }

                marker.c(y5.a_2.p(drawable));
                markerSelected = marker;

                // The camera only moves when the user picked from the list; a reload keeps the
                // current view, and the current zoom is kept.
                if (fromListAction) {
                    LatLng latLng = new LatLng(marker.a().latitude, marker.a().longitude);
                    float plus = map.f().zoom;
                    cameraPosition = new CameraPosition(latLng, plus, 0, 0);
                    map.c(b7.c_2.D(cameraPosition));
                }
            } else {
                int drawable;
                if (useNetworkIcons) {
                    String squareSideLargueNetwork = store != null ? store.getNetwork().getNetworkName() : "";
                    drawable = AppUtils2.getCarrierLogo(squareSideLargueNetwork, Boolean.FALSE);
                } else {
                    drawable = R.drawable.nd_ic_40_location_orange;
                }

                marker.c(y5.a_2.p(drawable));
            }
        }

        // The selected marker is moved to index 0 to mirror selectStoreAt, which moves the same
        // store to the top of the adapter list.
        if (markerSelected != null) {
            markers.remove(markerSelected);
            markers.add(0, markerSelected);
        }
    }

    /**
     * Moves the chosen item to the top of the list, marks it selected, records its id, collapses
     * the sheet and scrolls to the top. Any failure, such as an out-of-range position, is
     * swallowed.
     */
    public final void selectStoreAt(Integer position) {
        try {
            StorePickupAdapter adapter = storeAdapter;

            // The item is read before removal; the intValue() call picks remove(int) by index and
            // not remove(Object).
            Object objectSelected = adapter.items.get(position);
            adapter.items.remove(position.intValue());
            adapter.items.add(0, objectSelected);
            adapter.selectedPosition = 0;
            adapter.notifyDataSetChanged();

            PickupStoreModel store = null;
            // The first item is cast to PickupStoreModel, so with the String placeholder the cast
            // throws and the catch below swallows it.
            if (storeAdapter.items != null) {
                store = (PickupStoreModel)storeAdapter.items.get(0);
            }

            if (store != null) {
                selectedStoreId = store.getId();
            }

            if (bottomSheetBehavior != null) {
                bottomSheetBehavior.D(BottomSheetBehavior.STATE_COLLAPSED);
            }
            layoutManager.g1(0);
        } catch (Exception e) {
            e.getLocalizedMessage();
        }
    }

    /**
     * Searches around the map centre, not the device position: lastLocation is overwritten with
     * the camera target before the geohash is sent.
     */
    public final void showSearchingState() {
        LatLng start = map.f().target;

        ((TextView)rootView.findViewById(R.id.tvHeaderGeneralTitle)).setText(getString(R.string.label_searching));
        ((TextView)rootView.findViewById(R.id.tvHeaderGeneralTitle)).setTextColor(d_2.a(getContext(), R.color.gray_900));

        if (lastLocation != null) {
            lastLocation.setLatitude(start.latitude);
            lastLocation.setLongitude(start.longitude);
        }
        String geohash = GeoHashUtils.encode(start.latitude, start.longitude);
        pickupModel.setGeocode(geohash);
    }

    /**
     * Sticky event, so an address picked before this fragment registered is still delivered. It is
     * removed after handling so it is not delivered again. The camera move happens later in a0 via
     * addressSelected.
     */
    @org.greenrobot.eventbus.Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onAddressSelectEvent(CoordinatesEvent event) {
        addressSelected = true;
        cameraPosition = new CameraPosition(new LatLng(event.latitude, event.longitude), FontSizeConstants.fontSizeMedium, 0, 0);
        org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * Receives the GPS dialog choice: true opens the location settings and flags a recheck for the
     * next connect; false falls back to the country view. The dialog is closed in both cases.
     */
    @Override
    public final void onObjectReceived(Object object) {
        if (object instanceof Boolean) {
            if ((Boolean) object) {
                pendingLocationCheck = true;
                Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                startActivity(intent);
            } else {
                moveCameraToDefault();
                te.c_2 uiSettings = map.h();
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    d8_2 uiSettingsDelegate = (la.e_2) uiSettings.e;
                    Parcel parcel = uiSettingsDelegate.P1();
                    parcel.writeInt(0);
                    uiSettingsDelegate.J3(3, parcel);
                } catch (RemoteException remoteException) {
                    throw new RuntimeRemoteException(remoteException);
                }
            }

            BaseBottomSheet bottomDrawer = gpsDialog;
            if (bottomDrawer != null) {
                bottomDrawer.closeSheet();
            }
        }
    }
}
