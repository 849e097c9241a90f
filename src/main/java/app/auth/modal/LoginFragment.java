/*
 * Runs the login bottom sheet. It reads the email and password fields, passes them to
 * LoginManager.executeLogin, and reacts to results through the SessionCallback and CartInterface
 * callbacks and EventBus events. A successful result asks the activity to load the cart with this
 * fragment as listener. onCartChanged then runs onLoginSuccess, which requests the customer
 * profile, builds a Credential from the typed fields and posts sticky credential events plus login
 * events. A PairEvent opens a captcha fragment, and a CaptchaSuccessEvent replays the login button
 * click. Subscription runs from onStart to onStop, so only sticky events posted while stopped are
 * delivered later.
 */
package app.auth.modal;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.material.textfield.TextInputLayout;
import com.galnevik.android.R;
import com.galnevik.android.model.auth.LoginManager;
import com.galnevik.android.model.customer.CustomerProfileModel;
import com.galnevik.android.model.customer.ProfileCompletionHelper;
import com.galnevik.android.views.BaseActivity;

import app.action.AnalyticsTracker;
import app.di.AppUtils;
import app.di.AppUtils2;
import listeners.CartInterface;
import app.di.StoreSessionCache;
import app.events.CaptchaSuccessEvent;
import app.events.CredentialEvent;
import app.events.CredentialSaveEvent;
import app.events.DismissModalEvent;
import app.events.LoadingStartedEvent;
import app.events.LoginEvent;
import app.events.PairEvent;
import app.events.TextSourceEvent;
import app.events.ToggleEvent;
import app.modal.BaseBottomSheet;
import app.ui.enums.SnackbarType;

import ui.ActivityController;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import listeners.CaptchaListener;
import listeners.SessionCallback;


public class LoginFragment extends BaseBottomSheet implements View.OnClickListener, CaptchaListener, SessionCallback, CartInterface
{
    public EditText passwordField;
    public EditText emailField;
    public Button loginButton;
    /**
     * Created in onCreate only when not already set, with this fragment passed as the callback
     * receiver for onLoginResult and onLoginSuccess.
     */
    public LoginManager loginPresenter;
    public CoordinatorLayout snackContainer;

    /**
     * Taken from the "Source" argument. Empty means no deep-link action; only
     * "deepLinkForgotPassword" does anything in onViewCreated.
     */
    public String source = "";
    /**
     * Lives only on this instance, so a second onViewCreated on the same fragment does not act on
     * the source again.
     */
    public Boolean deepLinkHandled = false;

    //region LIFECYCLE

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no arguments, source keeps its empty default and the deep-link branch is skipped.
        if(getArguments()!=null)
        {
            source= getArguments().getString("Source","");
        }

        if(loginPresenter==null)
            loginPresenter = new LoginManager(getContext(),this,true);

        // DialogFragment applies the style when it creates its dialog, so it has to be set here in
        // onCreate, before that happens.
        setStyle(DialogFragment.STYLE_NO_FRAME,R.style.FullModal);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.mod_modal_login, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextInputLayout emailLayout = view.findViewById(R.id.tilEmail);
        TextInputLayout passwordLayout = view.findViewById(R.id.tilPassword);
        TextView forgotPassword = view.findViewById(R.id.tvForgotPassword);
        loginButton = view.findViewById(R.id.btnLogin);

        emailField = emailLayout.getEditText();
        passwordField = passwordLayout.getEditText();

        passwordLayout.setTypeface(AppUtils2.getFormTypeface(getContext()));
        // The forgot-password link is made visible and clickable only when the store reports
        // appStoreAvailable. Otherwise it keeps its layout visibility and gets no listener.
        if (StoreSessionCache.getInstance().appStoreAvailable)
        {
            forgotPassword.setVisibility(View.VISIBLE);
            forgotPassword.setOnClickListener(this);
        }

        loginButton.setOnClickListener(this);

        view.findViewById(R.id.ivBack).setOnClickListener(this);

        // Submits the login from the keyboard action
        passwordLayout.getEditText().setOnEditorActionListener((textView, actionId, keyEvent) -> {
            // Routing DONE through performClick sends keyboard submissions down the same btnLogin
            // path in onClick. Returning true consumes the action; other actions return false and
            // keep their default handling.
            if (actionId == EditorInfo.IME_ACTION_DONE)
            {
                loginButton.performClick();
                return true;
            }
            return false;
        });

        helpers.ViewUtils.styleInputLayout(emailLayout,0,getContext());
        helpers.ViewUtils.styleInputLayout(passwordLayout,3,getContext());

        snackContainer = getView().findViewById(R.id.clSnackContainer);

        if(!source.isEmpty() && !deepLinkHandled)
        {
            switch (source)
            {
                case "deepLinkForgotPassword":
                    Bundle bundle = new Bundle();
                    // The email passed here is whatever the field holds right after view creation,
                    // so the forgot-password modal starts with that text.
                    bundle.putString("email", AppUtils.stringOrEmpty(emailField.getText()));
                    ForgotPasswordFragment forgotPasswordModal = new ForgotPasswordFragment();
                    forgotPasswordModal.setArguments(bundle);
                    forgotPasswordModal.show(getFragmentManager(),"ForgotPassword");
                    break;
            }
            // Set for any non-empty source, recognised or not, so each source is acted on at most
            // once per instance.
            deepLinkHandled = true;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    //endregion

    //region EVENTS
    @Override
    public void onStart() {
        super.onStart();

        // EventBus throws if a subscriber registers twice, hence the check before registering.
        if(!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        AnalyticsTracker.getInstance().trackScreen("Login");
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the registration in onStart, so events are handled only while the sheet is
        // started.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCaptchaSuccess(CaptchaSuccessEvent event) {
        // Replays the login click, which rereads both fields and calls executeLogin again.
        // Removing the event keeps a sticky copy from being redelivered at the next registration.
        loginButton.performClick();
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageReceived(TextSourceEvent event)
    {
        // Messages with empty text are ignored. getText() must not return null here.
        if(event!=null && !event.getText().isEmpty())
        {
            AppUtils.showSnackbarSimple(getContext(),event.source,snackContainer,event.getText(),5000);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogin(ToggleEvent event)
    {
        // onLoginSuccess posts ToggleEvent(true) itself, so a completed login also closes this
        // sheet through this handler while it is subscribed.
        if(event!=null && event.flag)
            closeSheet();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showCaptcha(PairEvent event) {
        try
        {
            if(getActivity()!=null)
            {
                FragmentManager fm = getActivity().getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                // The captcha goes into the activity's fragment manager, not the child manager.
                // commitAllowingStateLoss lets the commit through even after the activity state
                // has been saved.
                ft.add(new CaptchaFragment(), CaptchaFragment.class.getSimpleName());
                ft.commitAllowingStateLoss();
            }
        }
        catch (Exception e)
        {
            e.getMessage();

            // When showing the captcha throws, the login runs directly with the event's pair:
            // first as email, second as password.
            String email = event.first;
            if(getActivity()!=null)
                loginPresenter.executeLogin(email, event.second);
        }
    }
    //endregion

    //region CALLBACKS
    /** The cart that onLoginResult loads has come: the sign-in is through (its one callback, named onLoginSuccess here). */
    @Override
    public void onCartChanged() {
        onLoginSuccess();
    }

    @Override
    public void onLoginResult(String message, boolean success) {
        // A detached fragment has nothing to show or update, so the result is dropped.
        if (getActivity() == null)
            return;

        // On success the cart load is started with this fragment as listener, and its
        // onCartChanged later runs onLoginSuccess. DismissModalEvent is posted at once, before the
        // cart arrives.
        if (success) {
            ((BaseActivity) getActivity()).initCart(this);
            EventBus.getDefault().post(new DismissModalEvent());
        } else {
            // On failure the server message is shown and the loading bar is hidden, leaving the
            // sheet open for another attempt.
            AppUtils.showSnackbarSimple(getContext(),SnackbarType.SNACKBAR_ERROR,snackContainer,message,5000);

            ((BaseActivity) getActivity()).hideLoadingBar(false);
        }
    }

    @Override
    public void onLoginSuccess()
    {
        if(getActivity()!=null)
        {
            BaseActivity activity = (BaseActivity) getActivity();
            // The activity's ActivityController and its profile presenter are created lazily if
            // missing. The presenter is then cast to ProfileCompletionHelper to request the
            // customer profile.
            if (activity.eventTracker == null)
                activity.eventTracker = new ActivityController(activity, activity.getSupportFragmentManager(), activity.getBaseContext(), null);

            ActivityController controller = activity.eventTracker;
            if (controller.profilePresenter == null)
                controller.profilePresenter = new ProfileCompletionHelper(controller, (Context) controller.context);

            ((ProfileCompletionHelper) controller.profilePresenter).getCustomerProfile();
        }

        if(getActivity()!=null)
            ((BaseActivity) getActivity()).dismissProgressDialog();

        EventBus.getDefault().post(new ToggleEvent(true));

        // The credential name stays "" when no current customer is available.
        CustomerProfileModel currentUser = AppUtils.getCurrentCustomer();

        String userName = "";

        if(currentUser !=null)
            userName = currentUser.getName();

        // The credential uses the field texts as they are now, so the fields must still hold what
        // was submitted. Posting the two credential events sticky lets subscribers that register
        // later still receive them.
        Credential.Builder credentialBuilder = new Credential.Builder(emailField.getText().toString());
        credentialBuilder.setPassword(passwordField.getText().toString());
        credentialBuilder.setName(userName);
        Credential credential = credentialBuilder.build();

        EventBus.getDefault().postSticky(new CredentialEvent(credential));
        EventBus.getDefault().postSticky(new CredentialSaveEvent());
        EventBus.getDefault().post(new LoadingStartedEvent());
        EventBus.getDefault().post(new LoginEvent());
    }
    //endregion

    //region CLICK_EVENTS
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.btnLogin:
                // No client-side checks run here; empty strings go straight to executeLogin when
                // the fragment is attached.
                String email = emailField.getText().toString();
                String password = passwordField.getText().toString();

                if (getActivity() != null)
                {
                    loginPresenter.executeLogin(email, password);
                }
                break;
            case R.id.ivBack:
                closeSheet();
                break;
            case R.id.tvForgotPassword:
                // Same forgot-password launch as the deep-link path, prefilled with the current
                // email text.
                Bundle bundle = new Bundle();
                bundle.putString("email", AppUtils.stringOrEmpty(emailField.getText()));
                ForgotPasswordFragment forgotPasswordModal = new ForgotPasswordFragment();
                forgotPasswordModal.setArguments(bundle);

                forgotPasswordModal.show(getFragmentManager(),"ForgotPassword");
                break;
        }
    }
    //endregion
}
