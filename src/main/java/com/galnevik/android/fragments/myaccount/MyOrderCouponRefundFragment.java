/*
 * Shows a coupon refund form for the order and coupon given in the "order" and "coupon" arguments.
 * onCreate builds a CouponRefundModel presenter for them, onStart asks it for the "coupon_refund"
 * form, and onFormLoaded builds the returned fields into formContainer. The send button validates
 * and submits through the presenter, and onCouponRefundResult reports success with a snackbar and
 * a pop of the back stack, or failure with an error.
 */
package com.galnevik.android.fragments.myaccount;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import app.action.AnalyticsTracker;
import app.di.AppUtils;
import app.modal.BaseFragment;
import app.ui.enums.SnackbarType;

import com.galnevik.android.R;
import com.galnevik.android.model.customer.CouponResponseModel;
import com.galnevik.android.model.order.CouponRefundModel;

import listeners.FormActionListener;

public class MyOrderCouponRefundFragment extends BaseFragment implements FormActionListener
{
    /**
     * Stays null when the arguments lack an order or a coupon; onStart then shows an error and
     * leaves instead of loading the form.
     */
    public CouponRefundModel refundFormPresenter;
    /**
     * Looked up in onStart, then replaced by the container that buildForm returns in onFormLoaded.
     */
    public LinearLayout formContainer;

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_order_coupon_refund, container, false);
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        String string = "";
        String string2 = "";
        // Without arguments, both strings stay empty and the error path below is taken.
        if (this.getArguments() != null) {
            this.getArguments().getDouble("amount", 0.0);
            string = this.getArguments().getString("order", "");
            string2 = this.getArguments().getString("coupon", "");
        }
        // Both values must be non-empty: for example, order "A1" with coupon "" falls through to
        // the error.
        if (string.isEmpty() ^ true) {
            final String s = string2;
            if ((s.isEmpty() ^ true)) {
                if (this.refundFormPresenter == null) {
                    // The refund is sent for the order and coupon of the arguments.
                    CouponResponseModel refundCoupon = new CouponResponseModel();
                    refundCoupon.setOrderNumber(string);
                    refundCoupon.setCode(s);
                    this.refundFormPresenter = new CouponRefundModel(this.getContext(), refundCoupon, this);
                }
                return;
            }
        }
        // The leave flag is true, and onStart repeats the check through the still-null presenter.
        this.showError(this.getString(R.string.label_cantRetrieveInformation), true);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public final void onFormLoaded(final String s, final Boolean b) {
        // On success the old fields are removed before the new form is built, so a reload does not
        // add the fields twice. On failure s is shown and the screen is left.
        if (b) {
            if (!this.isReadyForNavigation()) {
                return;
            }
            this.refundFormPresenter.setLoadFormsUtils(this.getView(), this.getActivity().getSupportFragmentManager());
            this.formContainer.removeAllViews();
            this.formContainer = this.refundFormPresenter.getLoadFormsUtils().buildForm(this.getActivity(), this.formContainer, 2);
        }
        else {
            this.showError(s, true);
        }
    }

    @Override
    public final void onDataProvidersLoaded(final String s, final Boolean b) {
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onCouponRefundResult(final String s, final Boolean b) {
        if (!this.isViewReady()) {
            return;
        }
        try {
            // A failure keeps the user on the form. A success hides the loader, confirms the
            // refund and leaves the screen.
            if (!b) {
                this.showError(s, false);
            }
            else {
                this.setLoaderVisible(false);
                AppUtils.showSnackbarSimple(this.getContext(), SnackbarType.SNACKBAR_SUCCESS, this.getContentView(), this.getContext().getString(R.string.label_refundRequested), 5000);
                this.getActivity().getSupportFragmentManager().popBackStack();
            }
        }
        catch (Exception ex) {
            ex.getLocalizedMessage();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onStart() {
        super.onStart();
        final Button button = (Button)this.getView().findViewById(R.id.btnSendRefund);
        button.setOnClickListener(v -> {
            // Sends the form: isValidInfo submits it when it is valid and otherwise returns what is wrong.
            this.setLoaderVisible(true);
            final String validation = this.refundFormPresenter.isValidInfo();
            // An empty string means the form was valid and submitted, so the loader stays visible
            // until onCouponRefundResult arrives.
            if (!validation.isEmpty()) {
                this.showError(validation, false);
            }
        });
        this.formContainer = (LinearLayout)this.getView().findViewById(R.id.llFormContainer);
        // The form is requested only while the view is ready and a presenter exists.
        if (this.isViewReady()) {
            if (this.refundFormPresenter == null) {
                this.showError(this.getString(R.string.label_cantRetrieveInformation), true);
            }
            else {
                this.setBottomNavEnabled(true);
                this.refundFormPresenter.retrieveRefundCouponForm("coupon_refund");
            }
        }
        AnalyticsTracker.getInstance().trackScreen("Refund Coupon");
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    /**
     * Hides the loader and shows s as an error snackbar; with b true it also leaves the screen.
     * Does nothing when the view is not ready.
     */
    public final void showError(final String s, final boolean b) {
        if (!this.isViewReady()) {
            return;
        }
        try {
            this.setLoaderVisible(false);
            AppUtils.showSnackbarSimple(this.getContext(), SnackbarType.SNACKBAR_ERROR, this.getContentView(), s, 5000);
            if (b) {
                this.getActivity().getSupportFragmentManager().popBackStack();
            }
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
