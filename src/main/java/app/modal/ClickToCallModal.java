/*
 * Bottom sheet for a click-to-call request built from a dynamic form. onCreate reads the header
 * texts and image from the arguments, and bindViews puts them into the layout. onStart requests
 * the "click_to_call" form from a DynamicFormLoader that receives this fragment as its
 * DynamicFormViewModel. When handleRequestCallResult receives true, showForm fills the form
 * container and prefills the customer name; false closes the sheet with an error snackbar.
 * Submitting checks the form through the loader and either shows its error message or posts a
 * success snackbar event and closes.
 */
package app.modal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import app.action.AnalyticsTracker;
import app.action.CheckoutEventData;
import app.action.CheckoutEvent;
import app.di.AppUtils;
import app.di.AppUtils2;
import app.events.TextSourceEvent;
import app.forms.DynamicFormViewModel;
import app.ui.enums.SnackbarType;

import com.galnevik.android.R;
import com.galnevik.android.model.checkout.DynamicFormLoader;
import com.galnevik.android.model.customer.CustomerProfileModel;

public class ClickToCallModal extends BaseBottomSheet implements View.OnClickListener, DynamicFormViewModel {

    /**
     * Header values default to empty strings and image 0, so bindViews can set them even when no
     * arguments were given.
     */
    public String title = "", description = "", buttonText = "";
    public Integer imageResource = 0;
    public DynamicFormLoader dynamicForm;

    public CustomerProfileModel customer;
    public LinearLayout formContainer;
    public Button submitButton;
    public NestedScrollView scrollView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.FullModal);
        getContext();
        // Read once at creation. showForm later takes the customer's name from it, so it must not
        // be null by the time the form is built.
        customer = AppUtils.getCurrentCustomer();

        if (getArguments() != null) {
            title = getArguments().getString("title", "");
            description = getArguments().getString("description", "");
            buttonText = getArguments().getString("buttonText", "");
            imageResource = getArguments().getInt("imageResource", 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        onActivityPrimary();
        return inflater.inflate(R.layout.mod_modal_dynamic_form, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
        clearActivityError();

        // The loader is created only once per fragment instance and reused when the sheet
        // restarts, so it keeps this fragment as its view model across onStart calls.
        if (dynamicForm == null){
            dynamicForm = new DynamicFormLoader(getContext(), this);
        }
        // bindViews also runs from onViewCreated; repeating it here resets the texts and listeners
        // each time the sheet starts.
        bindViews();
        dynamicForm.getDynamicForm("click_to_call");


        // Tracking
        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
        // Every start of the sheet records one ClickToCall checkout event, so reopening it counts
        // again.
        CheckoutEventData eventBuilder = new CheckoutEventData();
        eventBuilder.action = CheckoutEvent.ClickToCall;
        tracker.track(eventBuilder);
    }

    /**
     * Caches scrollView, formContainer and submitButton for onClick and showForm, and copies the
     * argument texts and image into the header. It routes both the submit button and the close
     * icon to onClick. Any exception, such as the one raised when getView() is null, is caught so
     * the lifecycle call that triggered it continues.
     */
    public void bindViews() {
        try {
            // Bind form views
            scrollView = getView().findViewById(R.id.nsvFormScroll);
            formContainer = getView().findViewById(R.id.llFormContainer);

            // Bind header content views
            TextView titleView = getView().findViewById(R.id.tvModalInputTitle);
            TextView descriptionView = getView().findViewById(R.id.tvModalInputDescription);
            ImageView imageView = getView().findViewById(R.id.ivMainImage);
            submitButton = getView().findViewById(R.id.btnModalInput);

            // Set views content
            titleView.setText(title);
            descriptionView.setText(description);
            submitButton.setText(buttonText);
            imageView.setImageResource(imageResource);

            // Bind listeners
            submitButton.setOnClickListener(this);
            getView().findViewById(R.id.ivModalInputClose).setOnClickListener(this);
        } catch (Exception e) {
            e.getLocalizedMessage();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnModalInput: {
                clearActivityError();
                // The loader returns an empty string when the form is valid and otherwise the
                // message to show; only an empty result takes the success branch.
                String formErrorMessage = dynamicForm.isValidInfo();

                if (!formErrorMessage.isEmpty()) {
                    setActivityLoading(false);

                    scrollView.scrollTo(0, 0);
                    // The error modal is shown only while the fragment is attached to an activity;
                    // otherwise nothing appears after the scroll.
                    if (getActivity() != null) {
                        AppUtils2.showErrorModal(getChildFragmentManager(), formErrorMessage,getContext());
                    }
                } else {
                    setActivityLoading(false);

                    onActivityPrimary();

                    // The success message goes out as a TextSourceEvent on the default EventBus,
                    // so a registered subscriber shows it after this sheet closes.
                    org.greenrobot.eventbus.EventBus.getDefault().post(new TextSourceEvent(SnackbarType.SNACKBAR_SUCCESS, getString(R.string.label_clickToCall_requestCall_success)));
                    closeSheet();
                }
                break;
            }
            case R.id.ivModalInputClose:
                closeSheet();
                break;

        }
    }

    @Override
    public void handleRequestCallResult(Boolean result) {
        // Results that arrive after the fragment is no longer active are dropped, so no views are
        // touched.
        if (!isFragmentActive()) return;

        try {
            // A null result throws here on unboxing and is swallowed by the catch, leaving the
            // sheet as it was.
            if (result) {
                showForm();
            } else {
                setActivityLoading(false);
                org.greenrobot.eventbus.EventBus.getDefault().post(new TextSourceEvent(SnackbarType.SNACKBAR_ERROR, getString(R.string.label_clickToCall_requestCall_error)));
                closeSheet();
            }
        } catch (Exception e) {
            e.getLocalizedMessage();
        }
    }

    /**
     * Rebuilds the form inside formContainer. The loader is pointed at this view and the
     * activity's fragment manager, and old children are removed so a repeated call does not
     * duplicate fields. The nameUser field is then prefilled from customer. Without an activity
     * the sheet simply closes.
     */
    public void showForm() {
        if (getActivity() != null) {
            dynamicForm.setLoadFormsUtils(getView(), null, getActivity().getSupportFragmentManager());
            formContainer.removeAllViews();
            dynamicForm.getLoadFormsUtils().buildForm(getActivity(), formContainer, 2);
            dynamicForm.getLoadFormsUtils().setTextValue("nameUser", customer.getName());
            setActivityLoading(false);
        } else {
            closeSheet();
        }
    }
}
