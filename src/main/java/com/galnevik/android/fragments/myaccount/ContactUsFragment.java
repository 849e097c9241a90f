/*
 * Runs a contact form that needs a reason and, where required, a child reason, both picked from
 * one bottom sheet. onStart binds the views, creates the presenter once and asks it for the reason
 * list. onReasonListResult turns a successful list into a GeneralCategoryBottomSheet, and taps on
 * the two reason texts open it. Two ContactUsTextWatcher instances on the order number field
 * receive this fragment, and updateSendButtonState decides whether the send button is enabled.
 * Sending parses the order number and passes it with the phone, description and the reasonId,
 * childReasonId and reasonDetail fields to the presenter, whose reply arrives in
 * onContactUsResult.
 */
package com.galnevik.android.fragments.myaccount;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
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

import java.util.List;

import app.di.KeyboardVisibilityListener;
import app.modal.BaseFragment;
import app.modal.FragmentClickListener;
import app.modal.GeneralCategoryBottomSheet;
import app.ui.ContactUsTextWatcher;
import app.ui.enums.SnackbarType;
import callbacks.ContactUsCallback;
import listeners.ReasonsCallback;

public class ContactUsFragment extends BaseFragment implements ReasonsCallback, View.OnClickListener, ContactUsCallback {

    public static final int NO_SELECTION = 0;
    /**
     * When true, updateSendButtonState also needs a child reason other than its placeholder label
     * and a phone of exactly 9 characters.
     */
    public boolean childReasonRequired;
    public String reasonId = "";
    public String childReasonId = "";
    public String reasonDetail = "";
    public String orderId = "";
    /**
     * Filled from a string resource at the end of onStart, then used both as the sheet title and
     * as the placeholder text that marks "no reason chosen".
     */
    public String selectReasonLabel = "";
    public ContactUsPresenter contactUsService;

    public TextInputLayout orderNumberLayout, phoneLayout, problemDescriptionLayout;
    public EditText orderNumberInput, phoneInput, problemDescriptionInput;
    public Button sendButton;
    public LinearLayout childSpinnerLayout;
    public View spinnerSeparator;
    public TextView reasonText, childReasonText;
    public List reasonList;
    /**
     * Stays null until a successful reason list arrives, so taps on either reason text do nothing
     * before then.
     */
    public GeneralCategoryBottomSheet reasonFragment;
    /**
     * Held so onStop can remove the same listener instance it added in onStart.
     */
    private ViewTreeObserver.OnGlobalLayoutListener keyboardVisibilityListener;
    /**
     * Held so onStop can remove both watchers and the next onStart does not stack a second pair on
     * the same field.
     */
    private TextWatcher orderNumberWatcher, orderNumberSecondWatcher;

    /**
     * Left empty: this form acts only on onReasonListResult.
     */
    @Override
    public final void onReasonsResult(final boolean success, String message, ReasonsResponse result) { }

    @Override
    public final void onReasonListResult(final boolean success, String message, ReasonListResponse result) {
        // Drops the result when isReadyForNavigation is false, before the loader or any view is
        // touched.
        if (!isReadyForNavigation()) {
            return;
        }

        setLoaderVisible(false);

        if (success) {
            if (result != null) {
                // The sheet's listener is a static field, so it is pointed at this fragment before
                // the sheet is built, and onDestroy clears it only while it still points here.
                GeneralCategoryBottomSheet.listener = this;
                // Each successful non-null result replaces the sheet, while a null result keeps
                // whatever sheet was built before.
                reasonFragment = new GeneralCategoryBottomSheet();
                reasonFragment.reasonsTitle = selectReasonLabel;
                reasonFragment.reasons = result.getReasonList();
            }
        } else {
            showSnackbar(message, SnackbarType.SNACKBAR_ERROR, false);
        }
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
            // Guard: the sheet must exist, not be added already and not report itself shown
            // through the static isShown, so quick repeated taps do not add it twice.
            case R.id.tvSelectedReasonForContact:
                if (reasonFragment != null && !reasonFragment.isAdded() && !GeneralCategoryBottomSheet.isShown) {
                    reasonFragment.showCategories = false;
                    FragmentManager fragmentManager = getChildFragmentManager();
                    // commitAllowingStateLoss lets the add go through even after the fragment's
                    // state has been saved.
                    fragmentManager.beginTransaction().add(reasonFragment, "g").commitAllowingStateLoss();
                }
                break;
            case R.id.tvSelectedChildReasonForContact:
                if (reasonFragment != null && !reasonFragment.isAdded() && !GeneralCategoryBottomSheet.isShown) {
                    // The same sheet instance serves the child list: showCategories is flipped to
                    // true and a fresh empty Bundle replaces its arguments before it is added.
                    reasonFragment.showCategories = true;
                    reasonFragment.setArguments(new Bundle());
                    FragmentManager fragmentManager = getChildFragmentManager();
                    fragmentManager.beginTransaction().add(reasonFragment, "g").commitAllowingStateLoss();
                }
                break;
            case R.id.btnSendForm:
                // Integer.parseInt throws NumberFormatException on an empty, non-numeric or
                // out-of-range order number, for example "2147483648"; the button state check only
                // ensures the text is not empty, so such a number is not sent.
                final int orderNumber;
                try {
                    orderNumber = Integer.parseInt(orderNumberInput.getText().toString());
                } catch (NumberFormatException e) {
                    break;
                }
                clearScreenLoader();
                // Argument order is description, parsed order number, phone, reasonId,
                // childReasonId, reasonDetail, and the last three are sent as they stand, "" when
                // unset.
                contactUsService.sendContactUsInformation(problemDescriptionInput.getText().toString(), orderNumber, phoneInput.getText().toString(), reasonId, childReasonId, reasonDetail);
                break;
            default:
                break;
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // All setup lives in onStart, so it runs again each time the fragment restarts.
        showNavigationBar();
        if (getArguments() != null) {
            orderId = getArguments().getString("order", "");
        }

        // The presenter is built once and reused across restarts.
        if (contactUsService == null) {
            contactUsService = new ContactUsPresenter(this, getContext());
        }

        final Toolbar toolbar = getView().findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new FragmentClickListener(this, 24));

        /*-- Setting inputs --*/
        orderNumberLayout = (TextInputLayout) getView().findViewById(R.id.tilOrderNumber);
        phoneLayout = (TextInputLayout) getView().findViewById(R.id.tilPhone);
        problemDescriptionLayout = (TextInputLayout) getView().findViewById(R.id.tilProblemDescription);

        EditText previousOrderNumberInput = orderNumberInput;
        orderNumberInput = orderNumberLayout.getEditText();
        // Prefills the order number passed in under "order" on a new view; without that argument
        // the field starts empty. A restart keeps what the user typed.
        if (orderNumberInput != previousOrderNumberInput) {
            orderNumberInput.setText(orderId);
        }

        phoneInput = phoneLayout.getEditText();
        problemDescriptionInput = problemDescriptionLayout.getEditText();

        reasonText = (TextView) getView().findViewById(R.id.tvSelectedReasonForContact);
        childReasonText = (TextView) getView().findViewById(R.id.tvSelectedChildReasonForContact);
        childSpinnerLayout = (LinearLayout) getView().findViewById(R.id.llSpinnerChild);
        spinnerSeparator = getView().findViewById(R.id.vSpinner2);

        /* Setting Listeners */
        reasonText.setOnClickListener(this);
        childReasonText.setOnClickListener(this);

        sendButton = (Button) getView().findViewById(R.id.btnSendForm);
        // The button starts disabled on every start and only updateSendButtonState enables it.
        sendButton.setEnabled(false);
        sendButton.setOnClickListener(this);

        // Two watchers, tagged 0 and 1, both listen on the order number field.
        orderNumberWatcher = new ContactUsTextWatcher(this, 0);
        orderNumberSecondWatcher = new ContactUsTextWatcher(this, 1);
        orderNumberInput.addTextChangedListener(orderNumberWatcher);
        orderNumberInput.addTextChangedListener(orderNumberSecondWatcher);
        clearScreenLoader();
        contactUsService.getProblemReasons();

        if (getActivity() != null) {
            final View rootView = getView();
            // The host activity is cast to BaseActivity to reach its bottom navigation.
            final BottomNavigationView bottomNavigationView = ((BaseActivity) getActivity()).bottomNavigation;

            if (rootView != null && bottomNavigationView != null) {
                // Any exception from building or registering the keyboard listener is swallowed,
                // leaving the field null, which onStop checks before removing.
                try {
                    keyboardVisibilityListener = new KeyboardVisibilityListener(rootView, bottomNavigationView);
                    rootView.getViewTreeObserver().addOnGlobalLayoutListener(keyboardVisibilityListener);
                } catch (Exception ex) {
                    ex.getLocalizedMessage();
                }
            }
        }

        selectReasonLabel = getString(R.string.label_selectReasonContact);
    }

    @Override
    public final void onStop() {
        // getView can be null here, so removal is skipped then, and the field is cleared either
        // way.
        if (keyboardVisibilityListener != null && getView() != null) {
            getView().getViewTreeObserver().removeOnGlobalLayoutListener(keyboardVisibilityListener);
        }
        keyboardVisibilityListener = null;
        if (orderNumberInput != null) {
            orderNumberInput.removeTextChangedListener(orderNumberWatcher);
            orderNumberInput.removeTextChangedListener(orderNumberSecondWatcher);
        }
        super.onStop();
    }

    @Override
    public final void onDestroy() {
        // Only clears the static listener if no newer instance has replaced it.
        if (GeneralCategoryBottomSheet.listener == this) {
            GeneralCategoryBottomSheet.listener = null;
        }
        super.onDestroy();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view.
        return inflater.inflate(R.layout.fragment_contact_us, container, false);
    }

    /**
     * Enables the send button only when a reason is chosen and the required fields are filled in.
     */
    public final void updateSendButtonState(String phone, String orderNumber, String description) {

        // Example: reason chosen, order "123", description "x", child text "Any": with
        // childReasonRequired false the button is enabled whatever the phone holds; with it true
        // the child text must also differ from label_selectChildReasonContact and the phone must
        // have exactly 9 characters, so "12345678" disables it.
        boolean validations = (!reasonText.getText().toString().equals(selectReasonLabel)
                && !orderNumber.isEmpty() && !description.isEmpty() && !childReasonText.getText().toString().isEmpty());

        if (!validations) {
            sendButton.setEnabled(false);
            return;
        }

        if (!childReasonRequired) {
            sendButton.setEnabled(true);
            return;
        }

        if (!childReasonText.getText().toString().equals(getString(R.string.label_selectChildReasonContact))) {
            sendButton.setEnabled(phone.length() == 9);
        } else {
            sendButton.setEnabled(false);
        }
    }

}
