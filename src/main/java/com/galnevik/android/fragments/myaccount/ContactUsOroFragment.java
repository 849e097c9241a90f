/*
 * Runs a single-reason contact form backed by an OroReasonBottomSheet. onStart binds the views,
 * creates the presenter once, swaps in fresh text watchers on the order number and description
 * fields, and requests reasons with getProblemReasonsOro. onReasonsResult builds the sheet from a
 * successful result, and tapping the selected-value text opens it. updateSendButtonState applies
 * the orderNumberRequired and requiresPhoneCheck flags, and sending passes the description, the
 * raw order number text and reasonCode to the presenter, with the reply handled in
 * onContactUsResult.
 */
package com.galnevik.android.fragments.myaccount;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.textfield.TextInputLayout;
import com.galnevik.android.R;
import com.galnevik.android.model.customer.ContactUsPresenter;
import com.galnevik.android.model.customer.ReasonListResponse;
import com.galnevik.android.model.customer.ReasonsResponse;
import com.galnevik.android.views.BaseActivity;

import app.di.KeyboardVisibilityListener;
import app.modal.BaseFragment;
import app.modal.FragmentClickListener;
import app.modal.OroReasonBottomSheet;
import app.ui.ContactUsOroTextWatcher;
import app.ui.enums.SnackbarType;
import callbacks.ContactUsOroCallback;
import listeners.ReasonsCallback;

public class ContactUsOroFragment extends BaseFragment implements ReasonsCallback, View.OnClickListener, ContactUsOroCallback {

    /**
     * Length a phone number must have when the phone check applies.
     */
    public static final Integer PHONE_LENGTH = 9;

    /**
     * Sent unchanged with the form, "" when no reason code has been assigned.
     */
    public String reasonCode = "";
    /**
     * When false, an empty order number still passes updateSendButtonState.
     */
    public boolean orderNumberRequired;
    public String orderId = "";
    public String selectReasonLabel = "";
    public ContactUsPresenter contactUsService;

    /**
     * When true, the order number must have exactly PHONE_LENGTH characters for the button to
     * enable.
     */
    public boolean requiresPhoneCheck;

    public TextInputLayout orderNumberLayout;
    public EditText orderNumberInput;
    public EditText problemDescriptionInput;
    public TextView reasonLabel;
    public Button sendButton;
    public TextView reasonText;
    public OroReasonBottomSheet reasonFragment;
    /**
     * Kept between starts so onStart can remove the old listener before adding a new one.
     */
    private KeyboardVisibilityListener keyboardVisibilityListener;
    private ContactUsOroTextWatcher orderNumberWatcher, problemDescriptionWatcher;

    @Override
    public final void onReasonsResult(final boolean success, String message, ReasonsResponse result) {
        if (!isReadyForNavigation()) {
            return;
        }

        // The loader is hidden before the early checks on the result, on success and failure
        // alike.
        setLoaderVisible(false);

        if (success) {
            if (result != null) {
                // Each successful load resets the shown selection to the placeholder.
                reasonText.setText(selectReasonLabel);
                // Static callback set before the sheet is built, so the sheet can be created
                // without arguments.
                OroReasonBottomSheet.pendingCallback = this;

                reasonFragment = new OroReasonBottomSheet();
                // title and unusedV come from the same format string with selectReasonLabel and
                // "1" or "2" respectively.
                reasonFragment.title = String.format(getString(R.string.label_selectYourReasonForContact), selectReasonLabel, "1");
                reasonFragment.unusedV = String.format(getString(R.string.label_selectYourReasonForContact), selectReasonLabel, "2");
                reasonFragment.categories = result.getReasonList();
            }
        } else {
            showSnackbar(message, SnackbarType.SNACKBAR_ERROR, false);
        }
    }

    @Override
    public final void onReasonListResult(final boolean success, String message, ReasonListResponse result) {
        // This form only hides the loader here; its reasons come through onReasonsResult.
        setLoaderVisible(false);
    }

    @Override
    public final void onContactUsResult(String message, boolean success) {
        if (!isReadyForNavigation()) {
            return;
        }

        if (success) {
            showSnackbar(message, SnackbarType.SNACKBAR_SUCCESS, true);
        } else {
            showSnackbar(message, SnackbarType.SNACKBAR_ERROR, false);
        }
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvSelectedValue:
                // Opens the sheet only if it exists, is not added and OroReasonBottomSheet.isShown
                // is false, which blocks a double add from repeated taps.
                if (reasonFragment != null && !reasonFragment.isAdded() && !OroReasonBottomSheet.isShown) {
                    FragmentManager fragmentManager = getChildFragmentManager();
                    fragmentManager.beginTransaction().add(reasonFragment, OroReasonBottomSheet.TAG).commitAllowingStateLoss();
                }
                break;
            case R.id.btnSendForm:
                clearScreenLoader();
                // The order number stays a string, so whatever text is in the field is sent as
                // typed, with no parsing.
                String orderNumber = orderNumberInput.getText().toString();
                String problemDescription = problemDescriptionInput.getText().toString();
                contactUsService.sendContactUsInformationOro(problemDescription, orderNumber, reasonCode);
                break;
            default:
                break;
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        showNavigationBar();

        if (getArguments() != null) {
            orderId = getArguments().getString("order", "");
        }

        if (contactUsService == null) {
            contactUsService = new ContactUsPresenter(this, getContext());
        }

        final Toolbar toolbar = getView().findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new FragmentClickListener(this, 25));

        /*-- Setting inputs --*/
        orderNumberLayout = (TextInputLayout) getView().findViewById(R.id.tilOrderNumber);
        EditText previousOrderNumberInput = orderNumberInput;
        orderNumberInput = orderNumberLayout.getEditText();
        // A different EditText means a freshly inflated view, which gets the "order" argument; the
        // same instance keeps what the user typed.
        if (orderNumberInput != previousOrderNumberInput) {
            orderNumberInput.setText(orderId);
        }

        problemDescriptionInput = (EditText) getView().findViewById(R.id.etProblemDescription);
        reasonText = (TextView) getView().findViewById(R.id.tvSelectedValue);

        reasonLabel = (TextView) getView().findViewById(R.id.tvSelectReasonContact);

        sendButton = (Button) getView().findViewById(R.id.btnSendForm);
        // The reason label is hidden, while its text is still set at the end of onStart.
        reasonLabel.setVisibility(View.INVISIBLE);
        // Disabled on each start until updateSendButtonState enables it.
        sendButton.setEnabled(false);
        sendButton.setOnClickListener(this);

        reasonText.setOnClickListener(this);

        // A restart replaces the watchers it added before rather than adding more.
        orderNumberInput.removeTextChangedListener(orderNumberWatcher);
        orderNumberWatcher = new ContactUsOroTextWatcher(this, 0);
        orderNumberInput.addTextChangedListener(orderNumberWatcher);
        problemDescriptionInput.removeTextChangedListener(problemDescriptionWatcher);
        problemDescriptionWatcher = new ContactUsOroTextWatcher(this, 1);
        problemDescriptionInput.addTextChangedListener(problemDescriptionWatcher);

        clearScreenLoader();
        // Loader cleared first, then the reason request whose result builds the sheet.
        contactUsService.getProblemReasonsOro();

        if (getActivity() != null) {
            final View rootView = getView();
            final BottomNavigationView bottomNavigationView = ((BaseActivity) getActivity()).bottomNavigation;

            if (rootView != null && bottomNavigationView != null) {
                try {
                    // Unlike the other form there is no onStop cleanup, so the previous keyboard
                    // listener is removed here before a new one is added; any exception is
                    // swallowed.
                    if (keyboardVisibilityListener != null) {
                        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardVisibilityListener);
                    }
                    keyboardVisibilityListener = new KeyboardVisibilityListener(rootView, bottomNavigationView);
                    rootView.getViewTreeObserver().addOnGlobalLayoutListener(keyboardVisibilityListener);
                } catch (Exception ex) {
                    ex.getLocalizedMessage();
                }
            }
        }

        // The placeholder is read last and also written into the hidden reason label.
        selectReasonLabel = getString(R.string.label_selectReasonContact);
        reasonLabel.setText(selectReasonLabel);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_contact_us_oro, container, false);
    }

    /**
     * Enables the send button only when a reason is chosen and the required fields are filled in.
     */
    public final void updateSendButtonState(String orderNumber, String reason, String description) {

        // Example: orderNumberRequired false, order "", description "Hi", reason chosen:
        // validation passes; then requiresPhoneCheck false enables the button, while
        // requiresPhoneCheck true disables it because length 0 is not 9.
        boolean validations = (!reasonText.getText().toString().equals(selectReasonLabel)
                && !(orderNumberRequired && orderNumber.isEmpty()) && !description.isEmpty());

        if (!validations) {
            sendButton.setEnabled(false);
        } else {
            sendButton.setEnabled(!requiresPhoneCheck || orderNumber.length() == PHONE_LENGTH);
        }
    }
}
