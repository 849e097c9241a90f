/*
 * Lists the user's pending orders as a form built by the presenter's form utility, with a send
 * button under it. onStart creates the presenter once, wires the toolbar navigation and the send
 * button to OrderStatusModel listeners, sets up the empty state and requests the orders.
 * onPendingOrdersLoaded chooses between the built form, the empty state and an error.
 * onOrderActionResult reloads the list after a successful action or reports the failure. Each
 * callback first checks isViewReady, and the result callbacks catch and drop any exception.
 */
package com.galnevik.android.fragments.myaccount;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import app.ui.OrderStatusModel;
import app.ui.enums.SnackbarType;
import app.modal.BaseFragment;
import app.callbacks.MyPendingOrdersViewModelInterface;

import com.galnevik.android.R;
import com.galnevik.android.model.customer.myorders.PendingOrdersPresenter;

import dialogs.DialogHelper;

public class ND_MyPendingOrdersFragment extends BaseFragment implements MyPendingOrdersViewModelInterface {

    /**
     * Created on the first onStart and kept across later restarts.
     */
    public PendingOrdersPresenter pendingOrdersModel;
    public View emptyStateView;
    public ScrollView scrollView;
    public LinearLayout formContainer;
    /**
     * Used as a size threshold: a list larger than 0 means there is at least one order to show.
     */
    public static final int defaultIndex = 0;

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.nd_fragment_my_pending_orders, container, false);
    }

    @Override
    public final void onStart() {
        super.onStart();

        setBottomNavEnabled(false);

        if (pendingOrdersModel == null) {
            pendingOrdersModel = new PendingOrdersPresenter(getContext(), this);
        }
        ((Toolbar) getView().findViewById(R.id.toolbar)).setNavigationOnClickListener(new OrderStatusModel(this, 1));
        emptyStateView = getView().findViewById(R.id.vEmptyState);
        ((ImageView) getView().findViewById(R.id.ivEmptyState)).setImageResource(R.drawable.no_payments);
        ((TextView) getView().findViewById(R.id.tvEmptyStateTitle)).setText(getString(R.string.label_emptyStatePendingOrdersTitle));
        ((TextView) getView().findViewById(R.id.tvEmptyStateDesc)).setText(getString(R.string.label_emptyStatePendingOrdersDesc));
        scrollView = getView().findViewById(R.id.svPendingOrders);
        formContainer = getView().findViewById(R.id.llFormContainer);
        Button sendPendingOrdersButton = getView().findViewById(R.id.btnPaymentAction);
        sendPendingOrdersButton.setText(getString(R.string.label_send_upper));
        // The send button and the toolbar navigation use separate OrderStatusModel instances,
        // built with 0 here and with 1 for the toolbar.
        sendPendingOrdersButton.setOnClickListener(new OrderStatusModel(this, 0));
        // The initial load passes false; the reload after a successful action passes true.
        pendingOrdersModel.getPendingOrders(getView(), false);
    }

    public final void onPendingOrdersLoaded(String message, Boolean isSuccess) {
        try {
            if (!isViewReady()) {
                return;
            }

            // isSuccess is a Boolean that gets unboxed here, so a null value throws, and the catch
            // below swallows that exception.
            if (isSuccess) {
                // For example, a list of size 0 shows the empty state, while a list of size 2
                // builds the form through showPendingOrders.
                if (pendingOrdersModel.getListPendingOrders().size() > defaultIndex) {
                    showPendingOrders();
                } else {
                    scrollView.setVisibility(View.GONE);
                    emptyStateView.setVisibility(View.VISIBLE);
                    setLoaderVisible(true);
                }
            } else {
                // A failed load shows the empty state and reports the message as a snackbar, never
                // as a modal.
                scrollView.setVisibility(View.GONE);
                emptyStateView.setVisibility(View.VISIBLE);
                showError(message, false);
            }
        } catch (Exception e) {
            e.getLocalizedMessage();
        }
    }

    /**
     * Reports an error either as a modal dialog with an accept button and an empty second label,
     * or as an error snackbar. It returns early if the view is not ready, and any exception raised
     * while showing the error is dropped.
     */
    public final void showError(String message, Boolean showModal) {
        if (!isViewReady()) {
            return;
        }
        try {
            setLoaderVisible(true);

            if (showModal) {
                DialogHelper.showModal(getActivity().getSupportFragmentManager(), getString(R.string.label_errorTitle_upper), message, getString(R.string.label_accept), "", R.drawable.modal_error, null);
            } else {
                showSnackbar(message, SnackbarType.SNACKBAR_ERROR, false);
            }
        } catch (Exception e) {
            e.getLocalizedMessage();
        }
    }

    public final void showPendingOrders() {
        if (!isViewReady()) {
            return;
        }

        // Existing fields are cleared first, so a reload after an order action does not stack a
        // second copy of the form.
        formContainer.removeAllViews();
        // The activity's fragment manager is handed to the form utility before buildForm runs, so
        // it is available while the form is built.
        pendingOrdersModel.getLoadFormsUtils().fragmentManager = getActivity().getSupportFragmentManager();
        pendingOrdersModel.getLoadFormsUtils().buildForm(getActivity(), formContainer, 2);
        hideLoader();
        scrollView.setFocusable(false);
        scrollView.setVisibility(View.VISIBLE);
        emptyStateView.setVisibility(View.GONE);
        setLoaderVisible(true);
    }

    /**
     * Handles the result of an order action. On success it requests a fresh list, passing true,
     * and shows a success snackbar. On failure it defers to showError, with isModal choosing a
     * dialog or a snackbar.
     */
    public final void onOrderActionResult(Boolean isSuccessful, String message, Boolean isModal) {
        try {
            if (!isViewReady()) {
                return;
            }

            if (isSuccessful) {
                setBottomNavEnabled(false);
                pendingOrdersModel.getPendingOrders(getView(), true);
                showSnackbar(message, SnackbarType.SNACKBAR_SUCCESS, false);
            } else {
                showError(message, isModal);
            }
        } catch (Exception e) {
            e.getLocalizedMessage();
        }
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

    @Override
    public final void onStop() {
        super.onStop();
    }
}
