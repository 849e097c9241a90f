/*
 * Runs the sign-up bottom sheet, whose form is fetched and built at runtime through
 * CreateAccountManager. onCreate shows the loading bar and requests the form. onFormLoaded then
 * builds the fields into formContainer and expands the sheet, or shows an error. The register
 * button validates every field and either lists the errors in a modal or passes the collected
 * values to createAccount. onRegisterResult then reports analytics and, on success, posts close,
 * login, reset, credential and dismiss events; on failure it shows the message.
 */
package app.auth.modal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.DialogFragment;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.galnevik.android.R;
import com.galnevik.android.model.auth.CreateAccountManager;
import com.galnevik.android.model.store.form.FormValidator;
import com.galnevik.android.model.store.form.ValidationDescription;
import com.galnevik.android.views.BaseActivity;

import app.action.AnalyticsTracker;
import app.action.SignUpEventData;
import app.di.AppUtils;
import app.di.AppUtils2;
import app.events.AbstractEvent;
import app.events.ClearEvent;
import app.events.CredentialEvent;
import app.events.CredentialSaveEvent;
import app.events.DismissModalEvent;
import app.events.LoadingStartedEvent;
import app.action.LoginEvent;
import app.events.ResetEvent;
import app.events.TextSourceEvent;
import app.events.ToggleEvent;
import app.modal.BaseBottomSheet;
import app.ui.enums.SnackbarType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import listeners.RegisterView;

import java.util.List;


public class RegisterFragment extends BaseBottomSheet implements View.OnClickListener, RegisterView
{
    /**
     * Parent view that buildForm fills with the fields it generates.
     */
    public LinearLayout formContainer;

    public ScrollView scrollView;

    /**
     * Created in onCreate only when an activity is attached, with this fragment as the
     * RegisterView receiving onFormLoaded and onRegisterResult.
     */
    public CreateAccountManager registerPresenter;
    public CoordinatorLayout snackContainer;

    //region LIFECYCLE
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // With no activity attached, neither the loading bar nor the form request happens; only
        // the style below is applied.
        if (getActivity() != null)
        {
            ((BaseActivity) getActivity()).showLoadingBar(false);

            if(registerPresenter==null)
                registerPresenter = new CreateAccountManager(getContext(), this, getFragmentManager());

            registerPresenter.requestForm(getView());
        }

        // Must come before the dialog is created, which is why it sits in onCreate.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FullModal);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.mod_modal_register, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        Button btnRegister = view.findViewById(R.id.btnRegister);
        btnRegister.setOnClickListener(this);

        view.findViewById(R.id.ivBack).setOnClickListener(this);

        snackContainer = getView().findViewById(R.id.clSnackContainer);

        formContainer = getView().findViewById(R.id.llFormContainer);

        scrollView = getView().findViewById(R.id.svCreateAccount);
    }
    //endregion

    //region EVENTS
    @Override
    public void onStart()
    {
        super.onStart();

        //Registro para recibir los eventos del fragment
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        AnalyticsTracker.getInstance().trackScreen("Create Account");
    }

    @Override
    public void onStop() {
        super.onStop();
        // Undoes the onStart registration, so handlers run only while the sheet is started.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageReceived(TextSourceEvent event)
    {
        // Unlike the login sheet, empty texts are not filtered out here.
        if(event!=null)
        {
            AppUtils.showSnackbarSimple(getContext(),event.source,snackContainer,event.getText(),5000);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogin(ToggleEvent event)
    {
        // onRegisterResult posts ToggleEvent(true) on success, which closes this sheet through
        // this handler.
        if(event!=null && event.flag)
            closeSheet();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFormFieldExtraValidationEvent(final AbstractEvent event) {
    }
    //endregion

    //region CALLBACKS
    @Override
    public void onFormLoaded(String message, boolean success) {
        // On failure, or when no form model exists, only an error snackbar is shown. The loading
        // bar is hidden on that path as well.
        if (registerPresenter.getFormModel() != null && success) {
            if (getActivity() != null) {
                try {
                    registerPresenter.getLoadFormsUtils().buildForm(getActivity(), formContainer, 2);
                    // The sheet expands once the form is rendered.
                    sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    ((BaseActivity) getActivity()).hideLoadingBar(false);
                } catch (Exception e) {
                    e.getLocalizedMessage();
                    // A form that cannot be built hides the loading bar and says so, as the
                    // message is empty on success.
                    ((BaseActivity) getActivity()).hideLoadingBar(false);
                    AppUtils.showSnackbarSimple(getContext(),SnackbarType.SNACKBAR_ERROR,snackContainer,getString(R.string.label_cantRetrieveInformation),5000);
                }
            }
        } else {
            if (getActivity() != null)
                ((BaseActivity) getActivity()).hideLoadingBar(false);
            AppUtils.showSnackbarSimple(getContext(),SnackbarType.SNACKBAR_ERROR,snackContainer,message,5000);
        }
    }

    @Override
    public void onRegisterResult(String message, boolean success)
    {
        // A detached fragment skips analytics and events entirely.
        if (getActivity() == null)
            return;

        if (success)
        {
            AnalyticsTracker tracker = AnalyticsTracker.getInstance();
            SignUpEventData signUpEvent = new SignUpEventData(true);
            // Sign-up outcomes go to the tracker's own bus, not the default EventBus.
            tracker.eventBus.post(signUpEvent); //send to analytics success sign up

            EventBus.getDefault().post(new ToggleEvent(true));

            EventBus.getDefault().post(new LoadingStartedEvent());
            // This is app.action.LoginEvent, a different class from the app.events.LoginEvent the
            // login sheet posts.
            EventBus.getDefault().post(new LoginEvent("email", null, true));
            // Sticky, as My account's subscriber takes it: registered outside My account, the customer
            // is asked for the account's OTP when My account shows.
            EventBus.getDefault().postSticky(new ResetEvent());

            // When formValues is null, no credential events and no ClearEvent are sent, but the
            // dismiss event still follows.
            FormValidator formValidator = this.registerPresenter.getLoadFormsUtils().formValues;

            if(formValidator!=null)
            {
                // The saved credential takes the "email" and "password" field values as the form
                // holds them after submission.
                Credential.Builder credentialBuilder = new Credential.Builder(formValidator.getValueForField("email"));
                credentialBuilder.setPassword(formValidator.getValueForField("password"));
                Credential credential = credentialBuilder.build();

                EventBus.getDefault().postSticky(new CredentialEvent(credential));
                EventBus.getDefault().postSticky(new CredentialSaveEvent());

                // No ClearEvent is sent when the value is null or anything other than "true".
                if("true".equals(formValidator.getValueForField("cmrPointsAcceptedSubscription")))
                    EventBus.getDefault().post(new ClearEvent());
            }

            // Posted sticky and last, after the credential events, so a subscriber that registers
            // later still receives the dismissal.
            EventBus.getDefault().postSticky(new DismissModalEvent());
        }
        else
        {
            AnalyticsTracker tracker = AnalyticsTracker.getInstance();
            SignUpEventData signUpEvent = new SignUpEventData(false);
            tracker.eventBus.post(signUpEvent); //send to analytics failed sign up

            AppUtils.showSnackbarSimple(getContext(),SnackbarType.SNACKBAR_ERROR,snackContainer,message,5000);
        }

        // Runs on both the success and failure paths, so the activity's loading state is cleared
        // either way.
        setActivityLoading(false);
    }
    //endregion

    //region CLICK_EVENTS
    @Override
    public void onClick(View view)
    {
        switch (view.getId()) {
            case R.id.btnRegister:

                Button btn = (Button) view;
                // The click is tracked with the button's label before validation, so failed
                // attempts are counted too.
                AnalyticsTracker.getInstance().trackEvent("sign up form", "sign up", btn.getText().toString());
                try {
                    // Every field error is turned into text by buildErrorMessage and appended to
                    // one string, which is then shown in a single modal.
                    List<ValidationDescription> errorMessages = registerPresenter.getLoadFormsUtils().validateAll();

                    String errorViews = "";

                    if (errorMessages.size() > 0) {
                        for (ValidationDescription mes : errorMessages) {
                            errorViews = errorViews + registerPresenter.getLoadFormsUtils().buildErrorMessage(mes.fieldName, mes.error);
                        }

                        if (getActivity() != null)
                            AppUtils2.showErrorModal(getChildFragmentManager(),errorViews,getContext());

                        // Scrolls back to the top so the first fields are in view behind the error
                        // modal.
                        scrollView.scrollTo(0, 0);

                    } else {
                        FormValidator formValidator = registerPresenter.getLoadFormsUtils().formValues;

                        if (getActivity() != null) {
                            // Any earlier activity error is cleared before the account request is
                            // sent.
                            clearActivityError();

                            if (registerPresenter != null) {
                                registerPresenter.createAccount(formValidator);
                            }
                        }
                    }

                } catch (Exception e) {
                    // Any exception from validation or submission is only printed, and the click
                    // ends with nothing shown to the user.
                    e.printStackTrace();
                }
                break;

            case R.id.ivBack:
                closeSheet();
                break;

            default:
                break;
        }
    }
    //endregion
}
