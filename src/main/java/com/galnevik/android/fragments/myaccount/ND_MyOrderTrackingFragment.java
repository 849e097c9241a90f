/*
 * Shows tracking details for a single order. onStart creates the presenter once, binds views, sets
 * up the header and toolbar, and asks the presenter for the tracking details.
 * showTrackingState(boolean) then shows either the order summary and tracking list, or an
 * empty-state layout with its own header. The list's scroll state is saved into recyclerState in
 * onStop and restored the next time results are shown. Tapping the header title scrolls the list
 * back to its first row.
 */
package com.galnevik.android.fragments.myaccount;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.android.R;
import com.galnevik.android.model.order.OrderTrackingPresenter;

import app.action.AnalyticsTracker;
import app.callbacks.MyOrderTrackingInterface;
import callbacks.OrderTrackingInterface;
import app.di.AppUtils;
import app.di.AppUtils2;
import app.product.Personalization;
import app.di.NavigationEvent;
import app.modal.BaseFragment;

public class ND_MyOrderTrackingFragment extends BaseFragment implements OrderTrackingInterface, MyOrderTrackingInterface, View.OnClickListener {

    public LinearLayout emptyResponseLayout;
    public RelativeLayout trackingContainer;
    public OrderTrackingPresenter orderTrackingModel;
    public View orderTrackingHeader;
    public RecyclerView recyclerView;
    /**
     * Layout-manager state taken in onStop and handed to AppUtils2.restoreScrollState when results
     * are shown again; it stays null until the first stop.
     */
    public Parcelable recyclerState;
    public View emptyHeaderView;
    public View headerView;

    @Override
    public final void onClick(View v) {
        // Only the header title views register this listener: the main header in onStart and the
        // empty-state header in showTrackingState. Any exception from scrolling is caught and
        // dropped, so a tap on the title never propagates an error.
        if (v.getId() == R.id.tvHeaderGeneralTitle) {
            try {
                recyclerView.scrollToPosition(0);
            } catch (Exception e) {
                e.getLocalizedMessage();
            }
        }
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.nd_fragment_my_order_tracking, container, false);
    }

    @Override
    public final void onStart() {
        super.onStart();

        // The presenter is created on the first start only and kept across later stop/start
        // cycles. The fragment passes itself for both callback parameters, since it implements
        // both tracking interfaces.
        if (orderTrackingModel == null) {
            orderTrackingModel = new OrderTrackingPresenter(getContext(), getArguments(), this, this);
        }

        setBottomNavEnabled(false);

        // Views are looked up again on every start, so each field points into the current view
        // hierarchy.
        emptyHeaderView = getView().findViewById(R.id.vEmptyHeader);
        emptyResponseLayout = getView().findViewById(R.id.llEmptyResponse);
        RelativeLayout state = getView().findViewById(R.id.rlEmptyTracking);
        ((ImageView) getView().findViewById(R.id.ivEmptyState)).setImageDrawable(getResources().getDrawable(R.drawable.ic_tracking));
        ((TextView) getView().findViewById(R.id.tvEmptyStateTitle)).setText(getString(R.string.label_emptyOrderTracking));
        getView().findViewById(R.id.tvEmptyStateDesc).setVisibility(View.GONE);
        // The empty-state icon, title and hidden description are set up here, but the whole layout
        // stays hidden until showTrackingState(false) reveals it.
        emptyResponseLayout.setVisibility(View.GONE);

        trackingContainer = getView().findViewById(R.id.rlMyOrderTracking);
        orderTrackingHeader = getView().findViewById(R.id.vMyOrderTrackingHeader);
        headerView = orderTrackingHeader.findViewById(R.id.vHeader);
        recyclerView = getView().findViewById(R.id.rvMyOrderTracking);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        headerView.findViewById(R.id.ivHeaderGeneralRightIcon).setVisibility(View.GONE);
        headerView.findViewById(R.id.llHeaderGeneralAlertContainer).setVisibility(View.INVISIBLE);
        ((TextView) headerView.findViewById(R.id.tvHeaderGeneralTitle)).setMaxLines(1);
        ((TextView) headerView.findViewById(R.id.tvHeaderGeneralTitle)).setEllipsize(TextUtils.TruncateAt.END);
        ((TextView) headerView.findViewById(R.id.tvHeaderGeneralTitle)).setText(getContext().getString(R.string.label_track_order));
        // Toolbar back navigation pops this fragment; the same setup is repeated for the
        // empty-state header.
        setupToolbar(getView().findViewById(R.id.tbHeader), NavigationEvent.POP);
        headerView.findViewById(R.id.tvHeaderGeneralTitle).setOnClickListener(this);

        // The load is requested only after every view field above is bound, because
        // showTrackingState writes into those fields.
        orderTrackingModel.getOrderTrackingDetails();

        // Logs a screen view each time the fragment starts, not only on first creation.
        AnalyticsTracker.getInstance().trackScreen("Order Tracking");
    }

    @Override
    public final void onStop() {
        super.onStop();
        // recyclerView is assigned only in onStart, so the null check covers a stop that comes
        // before any start has bound it.
        if (recyclerView != null) {
            recyclerState = recyclerView.getLayoutManager().onSaveInstanceState();
        }
    }

    /**
     * Switches the screen between the results and the empty state. With results it fills the
     * summary header, attaches the presenter's adapter, restores the saved scroll position and
     * hides the loader. Without results it hides the tracking container and shows the empty
     * layout.
     */
    public final void showTrackingState(boolean hasResults) {
        // If the base fragment reports it is not ready for navigation, the call does nothing, so a
        // late result never touches the views.
        if (!isReadyForNavigation()) {
            return;
        }

        if (hasResults) {

            // The summary header is filled only when the presenter holds an order model; the list
            // is still shown when it does not.
            if (orderTrackingModel.getListOrderItemModel() != null) {
                ((TextView) orderTrackingHeader.findViewById(R.id.tvOrderNumber)).setText(String.format(getContext().getString(R.string.label_summaryOrderNumberFormat), orderTrackingModel.getListOrderItemModel().getOrderNumber()));

                ((TextView) orderTrackingHeader.findViewById(R.id.tvOrderTrackingCreatedAt)).setText(String.format(getContext().getString(R.string.label_orderDate), AppUtils.formatDateString(AppUtils2.formatDate("yyyy/MM/dd", orderTrackingModel.getListOrderItemModel().getCreatedAt()))));

                String total = String.format(getContext().getString(R.string.label_summaryTotalProductsFormat), orderTrackingModel.getQuantity());
                // The singular label replaces the count format. For example, a quantity of 3 shows
                // the formatted plural text with 3, while a quantity of 1 shows the single-product
                // label instead.
                if (orderTrackingModel.getQuantity() == 1) {
                    total = getContext().getString(R.string.label_summaryTotalProductsOne);
                }
                ((TextView) orderTrackingHeader.findViewById(R.id.tvOrderTrackingTotalProducts)).setText(total);
                ((TextView) orderTrackingHeader.findViewById(R.id.tvOrderTrackingTotalPaid)).setText(AppUtils.formatCurrency(orderTrackingModel.getListOrderItemModel().getGrandTotal().doubleValue(), true));
            }

            emptyResponseLayout.setVisibility(View.GONE);
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(orderTrackingModel.getOrderTrackingAdapter());

            trackingContainer.setVisibility(View.VISIBLE);
            // Puts back the position saved in onStop after the adapter is attached, so returning
            // to the screen keeps the user's place.
            AppUtils2.restoreScrollState(recyclerView, recyclerState);
            setLoaderVisible(false);
        } else {
            // The empty-state layout has its own header, configured the same way as the main
            // header in onStart, so the title, the tap-to-top listener and back navigation still
            // work while the tracking container is hidden.
            trackingContainer.setVisibility(View.GONE);

            emptyHeaderView.findViewById(R.id.ivHeaderGeneralRightIcon).setVisibility(View.GONE);
            emptyHeaderView.findViewById(R.id.llHeaderGeneralAlertContainer).setVisibility(View.INVISIBLE);
            ((TextView) emptyHeaderView.findViewById(R.id.tvHeaderGeneralTitle)).setMaxLines(1);
            ((TextView) emptyHeaderView.findViewById(R.id.tvHeaderGeneralTitle)).setEllipsize(TextUtils.TruncateAt.END);
            ((TextView) emptyHeaderView.findViewById(R.id.tvHeaderGeneralTitle)).setText(getContext().getString(R.string.label_track_order));
            setupToolbar(emptyHeaderView.findViewById(R.id.tbHeader), NavigationEvent.POP);
            emptyHeaderView.findViewById(R.id.tvHeaderGeneralTitle).setOnClickListener(this);

            emptyResponseLayout.setVisibility(View.VISIBLE);
            setLoaderVisible(false);
        }
    }

    /** A tapped tracked product opens its detail by its slug. */
    @Override
    public final void onOrderTrackingClick(String slug, Personalization personalization) {
        openProductDetails(slug, personalization);
    }

    /**
     * These lifecycle overrides only call the superclass; declaring them final stops subclasses
     * from changing them.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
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
