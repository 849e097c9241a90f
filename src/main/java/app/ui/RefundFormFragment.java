/*
 * Runs the refund request form in a bottom sheet. It drives a CouponRefundModel that fetches the
 * form definition, spinner data and the refund result, and reports each back through this class's
 * callbacks. onStart shows loading and asks for the form named by refundModel, and onFormLoaded
 * builds its fields into formContainer. A failure opens a two-button retry modal whose answer
 * returns through onObjectReceived as a Boolean. awaitingForm tells that answer which step to
 * retry; it stays true until the send button is first tapped.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import com.galnevik.android.R;
import com.galnevik.android.model.customer.CouponResponseModel;
import com.galnevik.android.model.customer.RefundMethod;
import com.galnevik.android.model.order.CouponRefundModel;

import java.util.HashMap;

import app.action.AnalyticsTracker;
import callbacks.ObjectListener;
import app.di.AppUtils;
import app.di.AppUtils2;
import app.di.ColorRole;
import app.di.NavigationIcon;
import app.di.SpinnerCallback;
import app.forms.ActionResultListener;
import listeners.FormActionListener;
import app.modal.BaseBottomSheet;
import app.modal.ModalTwoButtonsFragment;
import app.toolbar.ToolbarHelper;
import app.ui.enums.SnackbarType;

public class RefundFormFragment extends BaseBottomSheet
        implements View.OnClickListener, ObjectListener, FormActionListener, SpinnerCallback {
    /**
     * Handed to the CouponRefundModel when onStart first builds it, so it must be set before the
     * sheet starts.
     */
    public CouponResponseModel customerModel;
    /**
     * getForm() names the form to fetch. onStart and the retry path dereference this field, so it
     * must be set before the sheet starts.
     */
    public RefundMethod refundModel;
    /**
     * Created once in onStart and kept across stop and start, so the loaded form utilities and
     * values survive a restart.
     */
    public CouponRefundModel refundController;
    /**
     * Receives the success message in onCouponRefundResult.
     */
    public ActionResultListener formView;
    public NestedScrollView scrollView;
    public LinearLayout formContainer;
    /**
     * The latest retry modal, kept so onObjectReceived can close it before acting on the chosen
     * button.
     */
    public ModalTwoButtonsFragment dialog;
    /**
     * True until the send button is first tapped. It decides whether a retry refetches the form or
     * revalidates, and whether cancelling closes the whole sheet.
     */
    public Boolean awaitingForm = true;

    @Override
    public final void onFormLoaded(String message, Boolean status) {
        // Results can arrive after the sheet is hidden or its activity is gone. Touching views or
        // fragment managers then would fail, so the result is dropped.
        if (!isVisible() || getActivity() == null) return;
        try {
            if (status) {
                // The form utilities must be attached to the current view and fragment manager
                // before buildForm is called on them.
                refundController.setLoadFormsUtils(getView(), getActivity().getSupportFragmentManager(), this);
                // Removes fields from an earlier load so a successful retry does not show them
                // twice.
                formContainer.removeAllViews();
                refundController.getLoadFormsUtils().buildForm(getActivity(), formContainer, 2);
                setActivityLoading(false);
            } else {
                // Offer to retry loading the form
                Bundle initData = new Bundle();
                initData.putString("title", getString(R.string.label_try_again_question));
                initData.putString("description", message);
                initData.putString("buttonText", getString(R.string.label_try_again));
                initData.putString("buttonTwoText", getString(R.string.label_cancel));
                initData.putInt("imageResource", R.drawable.modal_warning);
                initData.putBoolean("buttonOutLine", false);
                // The modal reports back to this fragment, so the chosen button arrives in
                // onObjectReceived with awaitingForm still true, and the form is fetched again.
                dialog = ModalTwoButtonsFragment.newInstance(initData, this);
                dialog.show(getFragmentManager(), "p");

                setActivityLoading(false);
            }
        } catch (Exception e) {
            e.getLocalizedMessage();
        }
    }

    @Override
    public final void onDataProvidersLoaded(String message, Boolean status) {
        if (!isVisible() || getActivity() == null) return;
        try {
            // Missing spinner data leaves the form unusable, so on failure the error shows for
            // 5000 ms and the sheet closes. Loading is cleared on both outcomes.
            if (!status) {
                // Show the error message and close the sheet
                AppUtils.showSnackbarSimple(getContext(),
                        SnackbarType.SNACKBAR_ERROR,
                        getActivity().findViewById(R.id.clSnackBarContainer),
                        message,
                        5000);
                closeSheet();
            }
            setActivityLoading(false);
        } catch (Exception e) {
            e.getLocalizedMessage();
        }
    }

    @Override
    public final void onCouponRefundResult(String message, Boolean status) {
        if (!isVisible() || getActivity() == null) return;

        try {
            // Success only shows the message. Failure offers the same retry modal, which arrives
            // in onObjectReceived after a submit and so revalidates.
            if (status) {
                // Process just shows success message
                formView.showSuccess(message);
            } else {
                // Offer to retry
                Bundle initData = new Bundle();
                initData.putString("title", getString(R.string.label_try_again_question));
                initData.putString("description", message);
                initData.putString("buttonText", getString(R.string.label_try_again));
                initData.putString("buttonTwoText", getString(R.string.label_cancel));
                initData.putInt("imageResource", R.drawable.modal_warning);
                initData.putBoolean("buttonOutLine", false);
                dialog = ModalTwoButtonsFragment.newInstance(initData, this);
                dialog.show(getFragmentManager(), "p");
            }

            setActivityLoading(false);

        } catch (Exception e) {
            e.getLocalizedMessage();
        }
    }

    @Override
    public final void spinnerOptionSelected(String tagName, String value) {

    }

    /**
     * Called when a spinner needs options. The values entered so far are sent so the options can
     * depend on them, with an empty map when asDictionary returns null. The answer comes back in
     * onDataProvidersLoaded.
     */
    @Override
    public final void spinnerRetrieveData(String identifier) {
        setActivityLoading(true);
        // Request spinner options using the current form values
        HashMap formValues = refundController.getLoadFormsUtils().formValues.asDictionary();
        refundController.getDataProviders(formValues == null ? new HashMap<>() : formValues);
    }

    @Override
    public final void onClick(View v) {

        switch (v.getId()) {

            case R.id.btnSendForm: {
                setActivityLoading(true);
                // Marks the form as submitted, so a later retry modal revalidates instead of
                // refetching the form, and a cancel no longer closes the sheet.
                awaitingForm = false;
                // Returns an error message, and an empty string means the entries passed.
                String validation = refundController.isValidInfo();
                if (!validation.isEmpty()) {
                    setActivityLoading(false);
                    // Scrolls back to the top so the form is seen from its first field behind the
                    // error modal.
                    scrollView.scrollTo(0, 0);
                    if (getActivity() != null)
                        AppUtils2.showErrorModal(getChildFragmentManager(), validation, getContext());
                }
                break;
            }
        }
    }

    @Override
    public final void onObjectReceived(Object object) {
        // Only Boolean answers from the retry modal are handled. true triggers a retry, and false
        // is treated as cancel.
        if (object instanceof Boolean) {
            if (dialog != null) dialog.closeSheet();

            if ((boolean) object) {
                // While the form has not been submitted, a retry fetches the form again. After a
                // submit, it repeats the send-button validation.
                if (awaitingForm) {
                    setActivityLoading(true);
                    refundController.retrieveRefundCouponForm(refundModel.getForm());
                } else {
                    // Refund form
                    setActivityLoading(true);
                    awaitingForm = false;
                    String validation = refundController.isValidInfo();
                    if (!validation.isEmpty()) {
                        setActivityLoading(false);
                        scrollView.scrollTo(0, 0);
                        if (getActivity() != null)
                            AppUtils2.showErrorModal(getChildFragmentManager(), validation, getContext());
                    }
                }
            } else if (awaitingForm) // On modal close action, close form as well
                closeSheet();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.mod_modal_form, container, false);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onStart() {
        super.onStart();

        // Loading stays on until one of the result callbacks turns it off.
        setActivityLoading(true);

        // Built only on the first start; later starts reuse the existing controller and its state.
        if (refundController == null)
            refundController = new CouponRefundModel(getContext(), customerModel, this);

        Toolbar header = getView().findViewById(R.id.tbHeader);
        TextView modalTitle = getView().findViewById(R.id.tvModalTitle);

        modalTitle.setText(getContext().getString(R.string.label_requestRefund));
        View right = getView().findViewById(R.id.tvHeaderActionRight);
        right.setVisibility(View.INVISIBLE);

        scrollView = getView().findViewById(R.id.nsvFormScroll);
        formContainer = getView().findViewById(R.id.llFormContainer);
        Button btnAction = getView().findViewById(R.id.btnSendForm);
        btnAction.setText(getString(R.string.label_requestRefund));
        btnAction.setOnClickListener(this);

        ToolbarHelper.setupToolbar(NavigationIcon.CLOSE,
                ColorRole.GRAY_600, header, this);

        // The result arrives in onFormLoaded, which builds the fields into formContainer.
        refundController.retrieveRefundCouponForm(refundModel.getForm());

        AnalyticsTracker.getInstance().trackScreen("Request Refund Form");
    }

    @Override
    public final void onStop() {
        super.onStop();
    }
}
