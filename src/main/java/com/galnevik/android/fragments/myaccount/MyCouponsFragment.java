/*
 * Shows the customer's coupons in a list, with an empty state when there are none, and runs refund
 * requests for a single coupon. A MyCoupons presenter is created on the first loadCoupons call
 * with this fragment as its listeners, fetches the coupons and owns the list's models, adapter and
 * refund-type values. A refund goes through onCouponRefundRequested, which records selectedCoupon
 * and asks the presenter for refund information; showRefundDialog then opens either the refund
 * form dialog or a try-again modal, and a true answer from that modal restarts the request in
 * onObjectReceived. Between onStart and onStop the fragment is registered on the default EventBus
 * for back-to-top and login events.
 */
package com.galnevik.android.fragments.myaccount;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.action.AnalyticsTracker;
import app.di.AppUtils;
import app.events.BackToTopEvent;
import app.events.ToggleEvent;
import app.modal.BaseFragment;
import app.modal.FragmentClickListener;
import app.modal.ModalTwoButtonsFragment;
import dialogs.CancelOrderCallback;
import app.ui.enums.ScreenName;
import app.ui.enums.SnackbarType;

import callbacks.ObjectListener;
import callbacks.VoidListener;

import com.galnevik.android.R;
import com.galnevik.android.model.customer.CouponResponseModel;
import com.galnevik.android.model.customer.MyCoupons;
import com.galnevik.android.model.customer.RefundInformationModel;
import com.galnevik.android.views.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import listeners.ActionResultListener;
import listeners.CancellationReasonsCallback;
import interfaces.MyCouponsViewModelInterface;

import org.greenrobot.eventbus.ThreadMode;

public class MyCouponsFragment extends BaseFragment implements VoidListener, CancellationReasonsCallback, ActionResultListener, ObjectListener, MyCouponsViewModelInterface
{
    public static final int initialValue = 0;
    /**
     * The refund form dialog last opened by showRefundDialog, kept so onRefundCompleted can close
     * it and its child dialog.
     */
    public CancelOrderCallback requestRefundDialog;
    /**
     * The try-again modal last opened by showRefundDialog; onObjectReceived closes it when a
     * Boolean answer arrives.
     */
    public ModalTwoButtonsFragment modalDialog;
    /**
     * The coupon whose refund is in progress. showRefundDialog opens no form while it is null, and
     * a retry re-sends this coupon.
     */
    public CouponResponseModel selectedCoupon;
    public RecyclerView couponsList;
    public RelativeLayout emptyStateLayout;
    /**
     * Set to this in onStart before loadCoupons runs there, so the presenter is never built with a
     * null fragment reference on that path.
     */
    public MyCouponsFragment couponsFragment;
    public MyCoupons myCouponsPresenter;
    /**
     * Starts true. loadCoupons sets it false the first time it sends a signed-out user to the
     * login screen, so later reloads do not redirect again.
     */
    public boolean loginPromptShown = true;

    @Override
    public final void onCouponRefundRequested(final CouponResponseModel item) {
        // Each `^ true` negates, so both the order number and the code must be non-empty; with an
        // empty code, for example, the request is silently dropped.
        if ((item.getOrderNumber().isEmpty() ^ true) && (item.getCode().isEmpty() ^ true)) {
            this.clearScreenLoader();
            // Stored before the presenter call so that the dialog and the retry path below can
            // find the coupon.
            this.selectedCoupon = item;
            myCouponsPresenter.getCouponRefundInformation(item);
        }
    }

    @Override
    public final void onRefundCompleted(final String message) {
        // When the fragment cannot navigate, the dialogs stay open and no reload happens.
        if (!this.isReadyForNavigation()) {
            return;
        }
        this.setBottomNavEnabled(false);
        // Empties the presenter's cached coupons so the reload that follows starts from an empty
        // list.
        myCouponsPresenter.cleanCouponResponseModels();
        this.loadCoupons();
        // The form's child dialog, if any, is closed first and only when visible, then the form
        // dialog itself.
        if (requestRefundDialog != null) {
            if (requestRefundDialog.childDialog != null) {
                if (requestRefundDialog.childDialog.isVisible()) {
                    requestRefundDialog.childDialog.dismiss();
                }
            }
            requestRefundDialog.dismiss();
        }
        AppUtils.showSnackbarSimple(this.getContext(), SnackbarType.SNACKBAR_SUCCESS, this.getView(), message, 5000);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackToTop(final BackToTopEvent event) {
        try {
            ((LinearLayoutManager)couponsList.getLayoutManager()).scrollToPosition(0);
        }
        catch (Exception ex) {
            ex.getLocalizedMessage();
        }
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tracked in onCreate, so the screen is counted once per fragment instance, not on every
        // return to the foreground.
        AnalyticsTracker.getInstance().trackScreen("Coupons");
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_coupons, container, false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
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

    /**
     * Only a ToggleEvent whose flag is true triggers a reload; null or false events are ignored.
     * The cast assumes the host activity is a BaseActivity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogin(final ToggleEvent event) {
        if (event != null && event.flag) {
            final BaseActivity baseActivity = (BaseActivity)this.getActivity();
            if (baseActivity.navController != null) {
                // Reopen the current destination so it shows the logged-in state
                final int destinationId = baseActivity.navController.getCurrentDestination().getId();
                // With inclusive false the current destination stays while everything above it is
                // popped without saving state; navigate then pushes the same destination again.
                baseActivity.navController.popBackStack(destinationId, false, false);
                baseActivity.navController.navigate(destinationId, null, null);
            }
        }
    }

    @Override
    public final void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.setBottomNavEnabled(false);
        parentFragment = this;
        this.couponsFragment = this;
        // onStart runs on every return to the foreground and EventBus rejects a second
        // registration, so registration is checked first; onStop undoes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        final Toolbar toolbar = this.getView().findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new FragmentClickListener(this, 27));
        this.couponsList = (RecyclerView)this.getView().findViewById(R.id.rvMyCoupons);
        (this.emptyStateLayout = (RelativeLayout)this.getView().findViewById(R.id.rlEmptyCoupons)).setVisibility(View.GONE);
        // The shared empty-state views are filled with the coupon image and the coupon title and
        // description texts.
        final ImageView imageView = (ImageView)this.getView().findViewById(R.id.ivImageEmptyState);
        imageView.setImageResource(R.drawable.coupon);
        final TextView textView = (TextView)this.getView().findViewById(R.id.tvTitleEmptyState);
        textView.setText(this.getString(R.string.label_myCouponsEmptyTitle));
        final TextView textView2 = (TextView)this.getView().findViewById(R.id.tvDescEmptyState);
        textView2.setText(this.getString(R.string.label_myCouponsEmptyDesc));
        // Coupons are fetched again on every start.
        this.loadCoupons();
    }

    @Override
    public final void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final void onCompleted() {
        // The presenter is null until the first loadCoupons call, and nothing is fetched before
        // then.
        if (myCouponsPresenter != null) {
            this.setBottomNavEnabled(false);
            myCouponsPresenter.getMyCoupons(true);
        }
    }

    @Override
    public final void onCouponCopied(final CouponResponseModel item) {
        // The localized format receives the coupon code, so a code of "ABC" is inserted into the
        // copied-code message.
        AppUtils.showSnackbarSimple(this.getContext(), SnackbarType.SNACKBAR_COPIED_INFO, this.getView(), String.format(this.getContext().getString(R.string.label_snackBar_couponFormat), item.getCode()), 5000);
    }

    /**
     * With showForm true this opens the refund form for selectedCoupon, using the given refund
     * information and the presenter's refund-type adapter. With showForm false it opens a
     * try-again modal whose description is s. Both branches end with setLoaderVisible(true), and
     * any exception is caught and ignored.
     */
    public final void showRefundDialog(final boolean showForm, final String s, final RefundInformationModel refundInformationModel) {
        if (!this.isReadyForNavigation()) {
            return;
        }
        try {
            final CancelOrderCallback requestRefundDialog;
            if (showForm) {
                if (this.selectedCoupon != null) {
                    requestRefundDialog = new CancelOrderCallback();
                    // The fragment is the form's listener, so the dialog's results are delivered
                    // back to this fragment.
                    requestRefundDialog.setFormListener(this);
                    requestRefundDialog.setCouponResponseModel(this.selectedCoupon);
                    requestRefundDialog.setRefundInformationModel(refundInformationModel);
                    requestRefundDialog.setRefundTypeValuesAdapter(myCouponsPresenter.getSpinnerValuesAdapter());
                    // Kept in the field so onRefundCompleted can dismiss it later.
                    this.requestRefundDialog = requestRefundDialog;
                    this.requestRefundDialog.show(this.getActivity().getSupportFragmentManager(), "RequestRefund");
                }
            }
            else {
                final Bundle arguments = new Bundle();
                arguments.putString("title", this.getString(R.string.label_try_again_question));
                arguments.putString("description", s);
                arguments.putString("buttonText", this.getString(R.string.label_try_again));
                arguments.putString("buttonTwoText", this.getString(R.string.label_cancel));
                arguments.putInt("imageResource", R.drawable.modal_warning);
                arguments.putBoolean("buttonOutLine", false);
                // The fragment is passed as the modal's listener, and onObjectReceived handles a
                // Boolean answer.
                final ModalTwoButtonsFragment modalDialog = ModalTwoButtonsFragment.newInstance(arguments, this);
                (this.modalDialog = modalDialog).show(this.getFragmentManager(), "MyCouponsFragment");
            }
            this.setLoaderVisible(true);
        }
        catch (Exception ex) {
            ex.getLocalizedMessage();
        }
    }

    @Override
    public final void onObjectReceived(final Object o) {
        // Only Boolean payloads act: the modal is closed for true or false, and only true with a
        // selected coupon requests the refund information again. For example, false simply closes
        // the modal.
        if (o instanceof Boolean) {
            if (this.modalDialog != null) {
                this.modalDialog.dismiss();
            }
            if (((Boolean)o).equals(true) && this.selectedCoupon != null) {
                this.clearScreenLoader();
                this.myCouponsPresenter.getCouponRefundInformation(this.selectedCoupon);
            }
        }
    }

    /**
     * When b is true, the list shows only if the presenter has coupons; a zero count, or b being
     * false, shows the empty state.
     */
    public final void updateCouponList(final boolean b) {
        // Returns without changes when the view is not ready.
        if (!this.isViewReady()) {
            return;
        }
        try {
            if (b) {
                if (this.myCouponsPresenter.getCouponResponseModels().size() == 0) {
                    this.emptyStateLayout.setVisibility(View.VISIBLE);
                    this.couponsList.setVisibility(View.GONE);
                }
                else {
                    this.getContext();
                    // Orientation 1 is vertical. The layout manager and the presenter's adapter
                    // are attached each time the list has coupons.
                    this.couponsList.setLayoutManager(new LinearLayoutManager(this.getContext(), 1, false));
                    this.couponsList.setAdapter(this.myCouponsPresenter.getMyCouponsAdapter());
                    this.couponsList.setVisibility(View.VISIBLE);
                    this.emptyStateLayout.setVisibility(View.GONE);
                }
            }
            else {
                this.emptyStateLayout.setVisibility(View.VISIBLE);
                this.couponsList.setVisibility(View.GONE);
            }
            // Runs after either branch, whichever one decided the visibility.
            this.setLoaderVisible(true);
        }
        catch (Exception ex) {
            ex.getLocalizedMessage();
        }
    }

    /**
     * Builds the presenter on the first call and then fetches. A signed-out user is sent to the
     * login screen once, but the fetch still runs in every case.
     */
    public final void loadCoupons() {
        if (myCouponsPresenter == null) {
            myCouponsPresenter = new MyCoupons(this.getContext(), this, this.couponsFragment, this);
        }
        if (!AppUtils.isUserLoggedIn(this.getContext()) && this.loginPromptShown) {
            this.loginPromptShown = false;
            ((BaseActivity)this.getActivity()).navigateTo(null, ScreenName.LOGIN_TABS);
        }
        myCouponsPresenter.getMyCoupons(true);
    }
}
