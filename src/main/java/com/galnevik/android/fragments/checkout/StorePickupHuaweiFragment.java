/*
 * Lets the user pick a checkout pickup store on a Huawei map. The camera centre is encoded as a
 * geohash, StorePickupManager looks up nearby stores, and each store in the result becomes both a
 * map marker and a row in a bottom-sheet list. List taps and marker taps change the same selection
 * state: selectedStoreId, markerList and the adapter items, which stay in matching order by moving
 * the chosen entry to index 0 in both. Location permission, GPS state and a per-country default
 * decide where the camera starts. Choosing a store sends it to StorePickupManager; on success the
 * shipping summary is stored in CheckoutState, a payment update is posted and the fragment goes
 * back.
 */
package com.galnevik.android.fragments.checkout;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.huawei.hms.location.FusedLocationProviderClient;
import com.huawei.hms.location.LocationServices;
import com.huawei.hms.maps.CameraUpdateFactory;
import com.huawei.hms.maps.HuaweiMap;
import com.huawei.hms.maps.MapsInitializer;
import com.huawei.hms.maps.OnMapReadyCallback;
import com.huawei.hms.maps.SupportMapFragment;
import com.huawei.hms.maps.common.util.DistanceCalculator;
import com.huawei.hms.maps.model.BitmapDescriptorFactory;
import com.huawei.hms.maps.model.CameraPosition;
import com.huawei.hms.maps.model.LatLng;
import com.huawei.hms.maps.model.Marker;
import com.huawei.hms.maps.model.MarkerOptions;
import com.galnevik.android.R;
import com.galnevik.android.model.checkout.StorePickupManager;
import com.galnevik.android.model.order.OrderModel;
import com.galnevik.android.views.BaseActivity;

import app.action.AnalyticsTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.model.pickup.PickupStoreModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import androidx.core.content.ContextCompat;

import app.di.AppUtils;
import app.di.StoreSessionCache;
import app.di.UiUtils;
import app.di.AppUtils2;

import app.config.CountryInfo;
import app.config.CountryLocation;
import app.config.FontSizeConstants;

import app.adapters2.StorePickupAdapter;

import app.events.CoordinatesEvent;
import app.events.PaymentUpdateEvent;

import checkout.StoreListener;
import views.StorePickupView;

import geohash.GeoHashUtils;

import modals.ModalFactory;

import app.modal.BaseFragment;
import app.modal.FragmentClickListener;
import app.modal.ModalTwoButtonsFragment;

import app.ui.enums.ScreenName;
import app.ui.enums.SnackbarType;

import callbacks.BooleanListener;
import callbacks.ClickCallback;
import callbacks.ObjectListener;

import shipping.ShippingSummary;
import state.CheckoutState;
import app.checkout.dialogs.StorePickupLocationListener;
import app.bottomsheet.ModalHelper;

/**
 * Implements the map callbacks (ready, camera idle, marker and my-location clicks) alongside the
 * list, dialog and permission listener interfaces, so each of these sources calls back into this
 * one object and shares its fields.
 */
public class StorePickupHuaweiFragment extends BaseFragment implements OnMapReadyCallback, StoreListener, StorePickupView,
        View.OnClickListener, ObjectListener, ClickCallback, HuaweiMap.OnCameraIdleListener, BooleanListener, HuaweiMap.OnMarkerClickListener, HuaweiMap.OnMyLocationButtonClickListener {

    /**
     * Set to this in onStart and handed to the activity as its permissionListener when permission
     * is requested.
     */
    public StorePickupHuaweiFragment currentFragment;
    public View searchBarView;
    public RecyclerView storeRecyclerView;
    public FusedLocationProviderClient locationClient;
    public LinearLayoutManager layoutManager;
    public BottomSheetBehavior bottomSheetBehavior;
    public ImageView bottomSheetArrow;
    public TextView storesQuantityText;
    /**
     * Holds PickupStoreModel entries in the order showStores received them, or, after
     * showEmptyStores, a single String label; findStoreById casts every entry, so it relies on the
     * store form.
     */
    public ArrayList storeList;
    public StorePickupManager storeModel;
    /**
     * Markers are added in the same order as storeList, so index i in both lists refers to the
     * same store until a selection moves an entry to the front of each.
     */
    public ArrayList markerList;

    public HuaweiMap map;
    public Location lastLocation;
    /**
     * Reference point for the 1000 m test in onCameraIdle; it is also replaced by the address from
     * a CoordinatesEvent and by highlightMarker when it moves the camera.
     */
    public CameraPosition cameraPosition;
    public StorePickupAdapter storeAdapter;
    /**
     * -1 means no store is selected; any other value is a PickupStoreModel id, compared against
     * marker tags and used to reselect a store after the list is rebuilt.
     */
    public int selectedStoreId = -1;
    /**
     * Scroll state saved in onStop and applied by setStoreList each time a new adapter is set.
     */
    public Parcelable listState;
    /**
     * True from a CoordinatesEvent until the next camera idle; meanwhile
     * requestLocationIfPermitted leaves the camera alone and onMapReady moves it to the chosen
     * address.
     */
    public boolean addressSelected = false;
    public boolean awaitingLocationSettings = false;
    /**
     * Set only once onMapReady has applied the bottom padding; toggleMyLocation does nothing until
     * then.
     */
    public boolean mapPadded = false;
    /**
     * True while the zoom is above FontSizeConstants.fontSizeSmall; markers use carrier logos then
     * and the plain orange pins otherwise.
     */
    public boolean showNetworkIcons = true;
    /**
     * True once a denial looks permanent; requestLocationPermission then skips the system dialog
     * and onTriggered opens the app settings instead.
     */
    public boolean permissionDenied = false;
    public ModalTwoButtonsFragment gpsDialogFragment;
    private ModalHelper bottomSheetCallback;

    public final void moveToCurrentLocation() {
        // Location permission counts as granted when either fine or coarse is granted. A
        // permission request is made only when both are missing.
        if (ContextCompat.checkSelfPermission(getContext(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(getContext(), android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestLocationPermission();
        } else if (AppUtils.isGpsEnabled(getContext())) {
            // With GPS on but no fix yet, the camera goes to the country default instead.
            if (lastLocation != null) {
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(
                        new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude()),
                        FontSizeConstants.fontSizeLarge));
            } else {
                moveToDefaultLocation();
            }
            // Reached on both GPS branches, so the my-location layer is switched on even when the
            // camera used the default position.
            toggleMyLocation(true);
        } else {
            showGpsDialog();
        }
    }

    public final void showEmptyStores() {
        storeList = new ArrayList<>();
        markerList = new ArrayList<>();
        selectedStoreId = -1;
        // The list gets one String row carrying the empty label, so the adapter shows a message
        // instead of staying blank.
        storeList.add(getString(R.string.label_empty));
        setStoreList(storeList);
        // Runs after setStoreList, which wrote the size of the one-row list (1); this overwrites
        // it with 0.
        storesQuantityText.setText(String.format(getString(R.string.label_closerStoresFormat), 0));
    }

    public final void requestLocationIfPermitted() {
        // Skipped while an address from the search screen is pending, so the device location does
        // not pull the camera away from it.
        if (!addressSelected) {
            try {
                if (ContextCompat.checkSelfPermission(getContext(), android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                        ContextCompat.checkSelfPermission(getContext(), android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    fetchLastLocation();
                } else {
                    // Neither permission is granted here, so moveToCurrentLocation goes straight
                    // to requestLocationPermission.
                    moveToCurrentLocation();
                }
            } catch (Exception e) {
                e.getLocalizedMessage();
            }
        }
    }

    public final void requestLocationPermission() {
        // The request dialog is shown unless an earlier result marked the denial as permanent.
        // In that case onTriggered opens the app settings instead.
        if (!permissionDenied) {

            permissionDenied = false;
            if (getActivity() != null) {
                ((BaseActivity) getActivity()).permissionListener = this.currentFragment;
            }
            // Only ACCESS_FINE_LOCATION is requested; onToggled clears the permissionListener set
            // above.
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    1001);
        } else {
            permissionDenied = true;
            // With a permanent denial no dialog is shown, so the camera falls back to the country
            // default.
            moveToDefaultLocation();
        }
    }

    public final void updateSearchAddressFromCamera() {
        // Uses the live camera target, not cameraPosition, so the search follows exactly where the
        // camera stopped. The header shows the searching label in darker gray until
        // onGeoHashResult restores the address prompt.
        final LatLng position = map.getCameraPosition().target;
        ((TextView) searchBarView.findViewById(R.id.tvHeaderGeneralTitle)).setText(getString(R.string.label_searching));
        ((TextView) searchBarView.findViewById(R.id.tvHeaderGeneralTitle)).setTextColor(
                ContextCompat.getColor(getContext(), R.color.gray_900));

        // lastLocation is overwritten in place with the camera centre, so a later
        // moveToCurrentLocation animates to the last searched point rather than the device fix;
        // with no fix yet nothing is stored.
        if (lastLocation != null) {
            lastLocation.setLatitude(position.latitude);
            lastLocation.setLongitude(position.longitude);
        }

        // The store search is keyed on the geohash of the camera centre. The result arrives later
        // through onGeoHashResult.
        storeModel.setGeocode(GeoHashUtils.encode(position.latitude, position.longitude));
    }

    /**
     * Restyles every marker so only markerList[position] shows the selected icon, then moves that
     * marker to index 0 to mirror moveStoreToTop. Example: markers [A, B, C] with position 2 give
     * C the selected icon, A and B the normal one, and leave the list as [C, A, B]. Callers pair
     * it with moveStoreToTop on the same position so both lists stay in step.
     */
    public final void highlightMarker(int position, boolean moveCamera) {
        PickupStoreModel tempStore = null;
        Marker selectedMarker = null;

        for (Object currentRef : markerList) {
            final Marker currentMarker = (Marker) currentRef;
            // The store is found through the marker's tag, which holds the store id set in
            // showStores; when no store matches, an empty network name is passed to
            // getCarrierLogo.
            tempStore = findStoreById(currentMarker.getTag());

            // markerList is only read during the loop and reordered after it, so
            // markerList.get(position) names the same marker on every pass.
            if (((Marker) markerList.get(position)).equals(currentMarker)) {
                //set marker icon
                int fakeDraw = R.drawable.nd_ic_40_location_orange_selected;

                // With network icons on, the selected variant of the carrier logo replaces the
                // orange selected pin.
                if (showNetworkIcons) {
                    String network = "";
                    if (tempStore != null) network = tempStore.getNetwork().getName();
                    fakeDraw = AppUtils2.getCarrierLogo(network, true);
                    currentMarker.setIcon(BitmapDescriptorFactory.fromResource(fakeDraw));
                } else {
                    currentMarker.setIcon(BitmapDescriptorFactory.fromResource(fakeDraw));
                }
                selectedMarker = currentMarker;

                // The new target keeps the current zoom. Storing it in cameraPosition also moves
                // the distance reference of onCameraIdle to this marker, so this camera move alone
                // does not start a new store search.
                if (moveCamera) {
                    cameraPosition = new CameraPosition.Builder()
                            .target(new LatLng(currentMarker.getPosition().latitude, currentMarker.getPosition().longitude))
                            .zoom(map.getCameraPosition().zoom)
                            .build();

                    map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                }
            } else {
                //set orange marker icon
                int fakeDraw = R.drawable.nd_ic_40_location_orange;

                // Unselected markers get the other carrier-logo variant (false).
                if (showNetworkIcons) {
                    String network = "";
                    if (tempStore != null) network = tempStore.getNetwork().getName();
                    fakeDraw = AppUtils2.getCarrierLogo(network, false);
                    currentMarker.setIcon(BitmapDescriptorFactory.fromResource(fakeDraw));
                } else {
                    currentMarker.setIcon(BitmapDescriptorFactory.fromResource(fakeDraw));
                }
            }
        }

        // Reordering waits until after the loop, since changing markerList while iterating it
        // would throw ConcurrentModificationException.
        if (selectedMarker != null) {
            markerList.remove(selectedMarker);
            markerList.add(0, selectedMarker);
        }
    }

    /**
     * Moves adapter row position to index 0, marks it selected, records its id in selectedStoreId,
     * collapses the sheet and scrolls to the top. Example: items [s0, s1, s2] with position 1
     * become [s1, s0, s2], and selectedStoreId becomes the id of s1.
     */
    public final void moveStoreToTop(Integer position) {
        try {
            // Unboxing to int makes items.remove resolve to List.remove(int), removing by index;
            // passing the Integer would call remove(Object) and search for an equal element
            // instead.
            int newSelection = position;
            List items = this.storeAdapter.items;
            // An out-of-range position throws here before anything is moved, and the catch ends
            // the method with the list unchanged.
            Object item = items.get(newSelection);
            items.remove(newSelection);
            items.add(0, item);

            this.storeAdapter.selectedPosition = 0;
            this.storeAdapter.notifyDataSetChanged();
            newSelection = 0;

            List updatedItems = this.storeAdapter.items;
            PickupStoreModel selectedItem = (PickupStoreModel) (updatedItems != null ? updatedItems.get(newSelection) : null);

            if (selectedItem != null) {
                this.selectedStoreId = selectedItem.getId();
            }

            if (bottomSheetBehavior != null) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }

            // Scrolling to 0 keeps the selected row in view now that it is first.
            layoutManager.scrollToPosition(newSelection);
        } catch (Exception e) {
            e.getLocalizedMessage();
        }
    }

    public final void savePickupStore() {
        // Reads the store that the checkout order now points to: the id comes from the session
        // order model and is looked up by its string form in the pickup-store map of the last
        // pickup response.
        final OrderModel store = storeModel.getPickupStoreResponseModel();

        final String storeId = StoreSessionCache.getInstance().getOrderModel().getPickupStoreId().toString();
        final PickupStoreModel model = store.getOrderInformation().getPickupStores().get(storeId);

        // If the id is not in that map, CheckoutState.shippingSummary keeps its earlier value.
        if (model != null) {
            CheckoutState.shippingSummary = new ShippingSummary(0, model.getName(), model.getDescription(), true);
        }

    }

    public final void setStoreList(List itemList) {
        // A new adapter is built on each call instead of updating the old one, so any selection
        // held by the previous adapter is dropped; showStores calls moveStoreToTop afterwards to
        // set it again.
        storeAdapter = new StorePickupAdapter(itemList, this);
        storeRecyclerView.setAdapter(storeAdapter);

        storesQuantityText.setText(String.format(getString(R.string.label_closerStoresFormat),
                String.valueOf(itemList.size())));

        // Reapplies the scroll state captured in onStop, so the list keeps its position when the
        // screen returns.
        AppUtils2.restoreScrollState(storeRecyclerView, listState);
    }

    public final void showGpsDialog() {
        if (isReadyForNavigation()) {
            // Only the first call builds and shows the dialog; once gpsDialogFragment is set,
            // later calls move the camera to the country default instead. onObjectReceived handles
            // the Boolean answer and closes the dialog.
            if (gpsDialogFragment == null) {
                gpsDialogFragment = ModalFactory.newTwoButtonsModal(
                        getString(R.string.label_modal_gps_title),
                        getString(R.string.label_modal_gps_description),
                        getString(R.string.label_modal_gps_btnAccept),
                        getString(R.string.label_modal_gps_btnCancel),
                        R.drawable.modal_warning,
                        false,
                        this);

                final FragmentManager fm = getActivity().getSupportFragmentManager();
                final FragmentTransaction transaction = fm.beginTransaction();
                transaction.add(gpsDialogFragment, "GPSDisabled");
                // commitAllowingStateLoss lets the dialog be added even after the activity has
                // saved its state, at the cost that it may not be restored.
                transaction.commitAllowingStateLoss();
            } else {
                moveToDefaultLocation();
            }
        }
    }

    /**
     * Rebuilds storeList and markerList together, one marker per store, tagged with the store id.
     * If the previously selected store is in the new result it is moved to the top of both lists
     * and highlighted without moving the camera. Example: selectedStoreId 42 found as the third
     * entry gives storePickupPosition 2, so moveStoreToTop(2) and highlightMarker(2, false) run
     * once the list is set.
     */
    public final void showStores(Map storeMap) {
        storeList = new ArrayList<>();
        markerList = new ArrayList<>();
        int storePickupPosition = -1;
        int i = 0;

        // Entries are visited in the iteration order of the map, which becomes the order of both
        // lists.
        for (Object obj : AppUtils.nonNullMap(storeMap).entrySet()) {
            Map.Entry currentEntry = (Map.Entry) obj;
            PickupStoreModel currentStore = (PickupStoreModel) currentEntry.getValue();
            storeList.add(currentStore);

            //save position in StorePickup list
            if (selectedStoreId != -1 && selectedStoreId == currentStore.getId()) {
                storePickupPosition = i;
            }

            // The decoded pair is used as latitude then longitude for the marker position.
            double[] coordinates = GeoHashUtils.decode(currentStore.getGeohash());
            int fakeDraw = R.drawable.nd_ic_40_location_orange;

            // New markers get the selected carrier-logo variant (true), the same variant
            // onCameraIdle uses when no store is selected.
            if (showNetworkIcons) {
                fakeDraw = AppUtils2.getCarrierLogo(currentStore.getNetwork().getName(), true);
            }

            final Marker current = map.addMarker(new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromResource(fakeDraw))
                    .anchorMarker(0.5f, 0.5f)
                    .position(new LatLng(coordinates[0], coordinates[1])));

            // The tag is what findStoreById and onCameraIdle use to map a marker back to its
            // store.
            current.setTag(currentStore.getId());
            markerList.add(current);
            i++;
        }

        // With no stores, the empty-state row is shown and markerList stays empty.
        if (storeList.size() > 0) {
            setStoreList(storeList);

            if (storePickupPosition != -1) {
                moveStoreToTop(storePickupPosition);
                highlightMarker(storePickupPosition, false);
            }
        } else {
            showEmptyStores();
        }
    }

    @Override
    public final void onGeoHashResult(boolean moveCamera) {
        if (!isReadyForNavigation()) return;

        // Markers and list are replaced only when the flag is true; the header text is reset in
        // both cases.
        if (moveCamera) {
            try {
                // map.clear removes every marker, so showStores must draw them all again.
                map.clear();

                if (storeModel != null && storeModel.getGeoHashResponseModel() != null) {
                    final Map stores = storeModel.getGeoHashResponseModel().getOrderInformation().getPickupStores();

                    if (AppUtils.nonNullMap(stores).size() >= 0) {
                        showStores(stores);
                    } else {
                        showEmptyStores();
                    }
                }
            } catch (Exception e) {
                e.getLocalizedMessage();
            }
        }

        ((TextView) searchBarView.findViewById(R.id.tvHeaderGeneralTitle)).setText(getString(R.string.label_writeAddress));
        ((TextView) searchBarView.findViewById(R.id.tvHeaderGeneralTitle)).setTextColor(
                ContextCompat.getColor(getContext(), R.color.gray_600));
    }

    @Override
    public final void onSelectStoreClicked(PickupStoreModel selectedStore) {
        clearScreenLoader();
        // The id is sent as a string; onPickupStoreResult then hides the loader and shows any
        // error.
        storeModel.setPickupStore(selectedStore.getId().toString());
    }

    @Override
    public final void onToggled(boolean openSettings) {
        if (openSettings) {
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                fetchLastLocation();
            }
        } else if (isReadyForNavigation()) {
            String btnText;

            // shouldShowRequestPermissionRationale returns false after a "don't ask again" denial,
            // so the denial counts as retryable only when both permissions still allow a
            // rationale; otherwise permissionDenied is set, the action label changes and
            // onTriggered will open the app settings.
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) &&
                    ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)) {

                permissionDenied = false;
                btnText = getContext().getString(R.string.label_permission_snack_actionRetry);
            } else {
                permissionDenied = true;
                btnText = getContext().getString(R.string.label_permission_snack_action);
            }

            AppUtils.showWarningSnackbar(getContext(), getContentView(),
                    getString(R.string.label_permission_snack_description), btnText, this);
            moveToDefaultLocation();
        }

        // Clears the listener that requestLocationPermission stored on the activity.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).permissionListener = null;
        }
    }

    @Override
    public final void onStoreItemClicked(int position) {
        // moveStoreToTop reorders only the adapter items, so position still indexes the unchanged
        // markerList when highlightMarker runs; the camera then follows the marker.
        moveStoreToTop(position);
        highlightMarker(position, true);
    }

    /**
     * Being sticky, an event posted before this fragment registered in onStart is delivered on
     * registration, on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onAddressSelectEvent(CoordinatesEvent event) {
        // The address is only stored here; onMapReady animates to it, and the next onCameraIdle
        // clears the flag and searches there.
        addressSelected = true;
        cameraPosition = new CameraPosition.Builder()
                .target(new LatLng(event.latitude, event.longitude))
                .zoom(FontSizeConstants.fontSizeLarge)
                .build();

        // Removing the sticky event stops it from being delivered again at the next registration
        // in onStart.
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * Runs after each camera move. A store search starts on the first idle, on the first idle
     * after an address is chosen, or when the centre has moved more than 1000 m from
     * cameraPosition. Example: a 600 m pan leaves the stores as they are; a further 500 m pan,
     * 1100 m from the reference, resets the reference and searches again.
     */
    @Override
    public final void onCameraIdle() {
        //get the current camera configuration
        float zoom = map.getCameraPosition().zoom;
        Boolean prevState = showNetworkIcons;
        // Marker icons are restyled below only when this value flips, not on every idle.
        showNetworkIcons = zoom > FontSizeConstants.fontSizeSmall;

        if (cameraPosition == null) {
            //create the first camera position
            cameraPosition = new CameraPosition.Builder()
                    .target(new LatLng(map.getCameraPosition().target.latitude, map.getCameraPosition().target.longitude))
                    .zoom(FontSizeConstants.fontSizeLarge)
                    .build();

            updateSearchAddressFromCamera();
        } else if (addressSelected) {
            addressSelected = false;
            updateSearchAddressFromCamera();
        } else if (DistanceCalculator.computeDistanceBetween(cameraPosition.target, map.getCameraPosition().target) > 1000.0f) {
            //create new camera position
            cameraPosition = new CameraPosition.Builder()
                    .target(new LatLng(map.getCameraPosition().target.latitude, map.getCameraPosition().target.longitude))
                    .zoom(FontSizeConstants.fontSizeLarge)
                    .build();

            // A geohash lookup still in progress is cancelled before the search for the new centre
            // starts.
            if (storeModel.getGeoHashCall() != null) {
                storeModel.getGeoHashCall().cancel();
            }

            updateSearchAddressFromCamera();
        }

        // Runs only when the zoom crossed the icon threshold. The selected store's marker gets the
        // selected icon; when a selected store is still in storeList, the others get the
        // unselected carrier logo; otherwise every marker gets the same logo variant that
        // showStores draws.
        if (prevState != showNetworkIcons && markerList != null) {
            try {
                for (Object item : markerList) {
                    Marker marker = (Marker) item;
                    PickupStoreModel tempStore = findStoreById(marker.getTag());
                    int fakeDraw;

                    // The tag is an Integer store id, so equals against the boxed selectedStoreId
                    // compares by value.
                    if (marker.getTag().equals(selectedStoreId)) {
                        fakeDraw = R.drawable.nd_ic_40_location_orange_selected;

                        if (showNetworkIcons) {
                            String network = "";
                            if (tempStore != null) network = tempStore.getNetwork().getName();
                            fakeDraw = AppUtils2.getCarrierLogo(network, true);
                            marker.setIcon(BitmapDescriptorFactory.fromResource(fakeDraw));
                        } else {
                            marker.setIcon(BitmapDescriptorFactory.fromResource(fakeDraw));
                        }

                    } else if (selectedStoreId != -1 && storeList.contains(findStoreById(selectedStoreId))) {

                        fakeDraw = R.drawable.nd_ic_40_location_orange;

                        if (showNetworkIcons) {
                            String network = "";
                            if (tempStore != null) network = tempStore.getNetwork().getName();
                            fakeDraw = AppUtils2.getCarrierLogo(network, false);
                            marker.setIcon(BitmapDescriptorFactory.fromResource(fakeDraw));
                        } else {
                            marker.setIcon(BitmapDescriptorFactory.fromResource(fakeDraw));
                        }

                    } else {
                        fakeDraw = R.drawable.nd_ic_40_location_orange;

                        if (showNetworkIcons) {
                            String network = "";
                            if (tempStore != null) network = tempStore.getNetwork().getName();
                            fakeDraw = AppUtils2.getCarrierLogo(network, true);
                            marker.setIcon(BitmapDescriptorFactory.fromResource(fakeDraw));
                        } else {
                            marker.setIcon(BitmapDescriptorFactory.fromResource(fakeDraw));
                        }

                    }
                }
            } catch (Exception e) {
                e.getLocalizedMessage();
            }
        }
    }

    @Override
    public final void onClick(View v) {
        final int id = v.getId();

        // The search bar opens the address search screen.
        if (id == R.id.llSearchBarContainer) {
            launchScreen(null, ScreenName.SEARCH_ADDRESS_API);
        } else if (id == R.id.rlBottomSheetHeader) {
            if (bottomSheetBehavior != null) {
                // Any state other than expanded, including collapsed or half-expanded, leads to
                // expanded; the arrow icon is swapped to match.
                if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    bottomSheetArrow.setImageResource(R.drawable.nd_ic_close_arrow_12);
                } else {
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    bottomSheetArrow.setImageResource(R.drawable.nd_ic_open_arrow_12);
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBottomNavEnabled(true);
        // The maps API key is set here, before onStart asks the child map fragment for its map.
        MapsInitializer.setApiKey("YOUR_HMS_MAPS_API_KEY");
        // Created once per fragment instance and used by fetchLastLocation.
        locationClient = LocationServices.getFusedLocationProviderClient(getContext());
    }

    public static View cachedView;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // cachedView is static, so it is shared by all instances of this fragment; it is detached
        // from its old parent so that, if inflation throws InflateException, the earlier view can
        // be returned and attached again.
        if (cachedView != null) {
            final ViewGroup parent = (ViewGroup) cachedView.getParent();
            if (parent != null) {
                parent.removeView(cachedView);
            }
        }
        try {
            cachedView = inflater.inflate(R.layout.fragment_pickup_store_huawei, container, false);
        } catch (InflateException e) {
            // keep the previously inflated view
        }

        // If inflation failed and no earlier view existed, null is returned.
        return cachedView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        System.gc();
    }

    @Override
    public final void onMapReady(HuaweiMap huaweiMap) {
        // Configures the map, registers for camera idle, marker and my-location clicks, pads the
        // bottom, then starts locating. The padding and mapPadded must be set before
        // toggleMyLocation, which does nothing until mapPadded is true.
        map = huaweiMap;
        map.setMapType(1);
        map.getUiSettings().setCompassEnabled(false);
        map.getUiSettings().setMapToolbarEnabled(false);
        map.getUiSettings().setZoomControlsEnabled(false);
        map.getUiSettings().setRotateGesturesEnabled(false);

        // An address chosen before the map was ready is applied now; the next camera idle then
        // searches there.
        if (addressSelected) {
            map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        }

        map.setOnCameraIdleListener(this);
        map.setOnMarkerClickListener(this);
        map.setOnMyLocationButtonClickListener(this);

        WindowManager wm = getActivity().getWindowManager();
        int height;
        try {
            DisplayMetrics metrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(metrics);
            height = metrics.heightPixels;
        } catch (Exception e) {
            e.getLocalizedMessage();
            height = -1;
        }

        // Bottom padding is a quarter of the screen height, keeping the map centre and controls
        // out of the lower quarter; a 2400 px screen gives 600 px. If reading the metrics fails,
        // height is -1, no padding is set and mapPadded stays false.
        if (height >= 0) {
            mapPadded = true;
            map.setPadding(0, 0, 0, (int) (height * 0.250f));
        }

        // Hides the my-location layer until a fix or GPS check turns it on;
        // requestLocationIfPermitted then chooses between a permission request, a fetch or
        // nothing.
        toggleMyLocation(false);
        requestLocationIfPermitted();
    }

    @Override
    public final boolean onMarkerClick(final Marker marker) {
        PickupStoreModel tempStore = null;

        for (Object obj : markerList) {
            final Marker currentMarker = (Marker) obj;
            tempStore = findStoreById(currentMarker.getTag());

            if (marker.equals(currentMarker)) {
                // indexOf is taken before markerList is reordered, so it matches the adapter row
                // of the same store while both lists are in step.
                moveStoreToTop(markerList.indexOf(currentMarker));
                int fakeDraw = R.drawable.nd_ic_40_location_orange_selected;

                if (showNetworkIcons) {
                    String network = "";
                    if (tempStore != null) network = tempStore.getNetwork().getName();
                    fakeDraw = AppUtils2.getCarrierLogo(network, true);
                    currentMarker.setIcon(BitmapDescriptorFactory.fromResource(fakeDraw));
                } else {
                    currentMarker.setIcon(BitmapDescriptorFactory.fromResource(fakeDraw));
                }
            } else {

                int fakeDraw = R.drawable.nd_ic_40_location_orange;

                if (showNetworkIcons) {
                    String network = "";
                    if (tempStore != null) network = tempStore.getNetwork().getName();
                    fakeDraw = AppUtils2.getCarrierLogo(network, false);
                    currentMarker.setIcon(BitmapDescriptorFactory.fromResource(fakeDraw));
                } else {
                    currentMarker.setIcon(BitmapDescriptorFactory.fromResource(fakeDraw));
                }
            }
        }

        // Reordering happens after the loop, since changing markerList while iterating it would
        // throw ConcurrentModificationException.
        markerList.remove(marker);
        markerList.add(0, marker);

        // Returning true marks the tap as handled, so the default marker behaviour of the map does
        // not run.
        return true;
    }

    @Override
    public final boolean onMyLocationButtonClick() {
        if (map != null) {
            fetchLastLocation();
        }

        // Returning true stops the map's own jump to the user's location; fetchLastLocation
        // handles it instead, including the GPS check.
        return true;
    }

    @Override
    public final void onStart() {
        super.onStart();

        currentFragment = this;

        // EventBus throws if the same subscriber registers twice, so the check lets onStart run
        // again safely; registering also delivers a pending sticky CoordinatesEvent.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The manager is kept across stop and start, so its last responses stay available.
        if (this.storeModel == null)
            storeModel = new StorePickupManager(getContext(), this);

        ((Toolbar) getView().findViewById(R.id.toolbar)).setNavigationOnClickListener(new FragmentClickListener(this, 18));

        searchBarView = getView().findViewById(R.id.vSearchBar);
        searchBarView.findViewById(R.id.llSearchBarContainer).setOnClickListener(this);

        ((TextView) searchBarView.findViewById(R.id.tvHeaderGeneralTitle)).setText(getString(R.string.label_writeAddress));
        ((TextView) searchBarView.findViewById(R.id.tvHeaderGeneralTitle)).setTextColor(ContextCompat.getColor(getContext(), R.color.gray_600));

        RelativeLayout bottomSheet = getView().findViewById(R.id.bottomSheet);
        RelativeLayout bottomSheetHeader = getView().findViewById(R.id.rlBottomSheetHeader);
        storesQuantityText = getView().findViewById(R.id.tvStoresQuantity);
        bottomSheetArrow = getView().findViewById(R.id.ivBottomSheetArrow);
        bottomSheetHeader.setOnClickListener(this);
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        // onStart can run many times on the same fragment; removing the previous callback keeps
        // only one attached.
        if (bottomSheetCallback != null) {
            bottomSheetBehavior.removeBottomSheetCallback(bottomSheetCallback);
        }
        bottomSheetCallback = new ModalHelper(14, this);
        bottomSheetBehavior.addBottomSheetCallback(bottomSheetCallback);

        layoutManager = new LinearLayoutManager(getActivity());
        storeRecyclerView = getView().findViewById(R.id.rvStorePickUp);
        storeRecyclerView.setLayoutManager(layoutManager);

        LinearLayout serviceErrorLayout = getView().findViewById(R.id.llServiceError);
        serviceErrorLayout.setVisibility(View.GONE);
        boolean APIAvailable = true;

        // Without Huawei services the error panel replaces the map and the map is never requested.
        if (!AppUtils2.isHuaweiServicesAvailable(getContext())) {
            setLoaderVisible(false);

            ((ImageView) getView().findViewById(R.id.ivImageResponse)).setImageResource(R.drawable.nd_ic_empty_load_v_3);
            ((TextView) getView().findViewById(R.id.tvTitleResponse)).setText(getString(R.string.label_cantUseThisFunction));

            TextView descriptionView = getView().findViewById(R.id.tvDescResponse);
            getView().findViewById(R.id.btnResponse).setVisibility(View.GONE);

            descriptionView.setText("\n" + getString(R.string.label_verifyHuaweiServices));
            APIAvailable = false;
        }

        if (!APIAvailable) {
            serviceErrorLayout.setVisibility(View.VISIBLE);
        } else {
            ((SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.supportMap)).getMapAsync(this);
            setContentView(getView().findViewById(R.id.clSnackContainer));

            // When the map is already set from an earlier start, location is requested right away.
            if (map != null) {
                requestLocationIfPermitted();
            }
        }

        AnalyticsTracker.getInstance().trackScreen("Store Pickup");
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Registered again in onStart, so only sticky events posted while stopped reach this
        // fragment.
        EventBus.getDefault().unregister(this);

        if (storeRecyclerView != null) {
            // Saved for setStoreList to restore.
            listState = storeRecyclerView.getLayoutManager().onSaveInstanceState();
        }
    }

    @Override
    public final void onTriggered() {
        // With permissionDenied set, the app settings page is opened so the permission can be
        // granted by hand; otherwise the permission is requested again.
        if (permissionDenied) {
            awaitingLocationSettings = true;
            AppUtils2.openAppSettings(getContext());
        } else {
            requestLocationPermission();
        }
    }

    /**
     * Does nothing until onMapReady has set mapPadded, so map is never null when the calls below
     * run.
     */
    public final void toggleMyLocation(boolean value) {
        if (mapPadded) {
            map.setMyLocationEnabled(value);
            map.getUiSettings().setMyLocationButtonEnabled(value);
        }
    }

    @Override
    public final void onObjectReceived(Object object) {
        // Handles the answer from the GPS dialog: true opens the system location settings, false
        // sends the camera to the country default and hides the my-location layer, and the dialog
        // is closed either way. Objects that are not Boolean are ignored.
        if (object instanceof Boolean) {
            if ((Boolean) object) {
                awaitingLocationSettings = true;
                Intent i = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(i);
            } else {
                moveToDefaultLocation();
                toggleMyLocation(false);
            }

            if (gpsDialogFragment != null) {
                gpsDialogFragment.closeSheet();
            }
        }
    }

    public final void fetchLastLocation() {
        if (AppUtils.isGpsEnabled(getContext())) {
            // One StorePickupLocationListener type handles both the success and the failure of the
            // asynchronous last-location request.
            locationClient.getLastLocation()
                    .addOnSuccessListener(new StorePickupLocationListener(this))
                    .addOnFailureListener(new StorePickupLocationListener(this));
        } else {
            showGpsDialog();
        }

        // The loader is hidden right away, before that request completes.
        setLoaderVisible(false);
    }

    @Override
    public final void onPickupStoreResult(String error, boolean success) {
        if (!isReadyForNavigation()) return;

        // On success the steps run in order: the parent checkout fragment changes the shipping
        // address, a sticky PaymentUpdateEvent is posted, the summary is saved, an empty
        // ADDRESS_RESULT is set on the parent fragment manager and the fragment goes back. An
        // exception at any step is caught and the later steps are skipped.
        if (success) {
            try {
                if (storeModel != null && storeModel.getPickupStoreResponseModel() != null) {
                    ((CheckoutMainFragment) ((BaseActivity) getActivity()).serviceHandler).changeShippingAddress();

                    EventBus.getDefault().postSticky(new PaymentUpdateEvent());
                    savePickupStore();

                    getParentFragmentManager().setFragmentResult("ADDRESS_RESULT", Bundle.EMPTY);
                    goBack();
                }
            } catch (Exception e) {
                e.getLocalizedMessage();
            }
        }

        setLoaderVisible(false);
        // error must not be null, since isEmpty is called on it; an empty string means no
        // snackbar.
        if (!error.isEmpty()) {
            AppUtils.showSnackbarSimple(getContext(), SnackbarType.SNACKBAR_ERROR, getContentView(), error, 5000);
        }
    }


    /**
     * Linear search of storeList using equals on the id, returning null when no store matches; ids
     * are boxed, so an Integer tag matches by value.
     */
    public final PickupStoreModel findStoreById(Object id) {
        for (Object obj : storeList) {
            PickupStoreModel current = (PickupStoreModel) obj;

            if (current.getId().equals(id)) {
                return current;
            }
        }

        return null;
    }

    /**
     * Uses the entry for the country code in CountryInfo.geoLocations at zoom 5, else the fixed
     * fallback point at FontSizeConstants.fontSizeLarge. Any exception leads to the fallback when
     * the map exists, and the loader is hidden in every case.
     */
    public final void moveToDefaultLocation() {
        try {
            HashMap locations = CountryInfo.geoLocations;
            if (locations.get(AppUtils2.getCountryCode2()) != null) {
                CountryLocation coordinates = (CountryLocation) locations.get(AppUtils2.getCountryCode2());

                map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(coordinates.latitude.doubleValue(), coordinates.longitude.doubleValue()), 5));
            } else {
                // Default to North America if the country can't be found
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(23.475792, -101.2557534), FontSizeConstants.fontSizeLarge));
            }
        } catch (Exception e) {
            //move camera anyways
            if (map != null)
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(23.475792, -101.2557534), FontSizeConstants.fontSizeLarge));

            e.getLocalizedMessage();
        }

        setLoaderVisible(false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing the static view lets the next onCreateView start without an earlier view to
        // detach.
        cachedView = null;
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
}
