/*
 * Collects an email, a new password and its confirmation, checks them locally, and sends them with
 * a reset token from the fragment arguments to ResetPasswordManager. onStart creates the logout,
 * reset and login managers once per fragment instance, reads the token and wires the views; an
 * empty token disables the button and posts a delayed task instead of allowing a reset. The
 * managers report back through the result methods below. A successful onLoginResult logs in with
 * the typed email and new password, and LoginManager answers through onPasswordChanged, which
 * leaves this screen for My Account. Setting returnToPrevious to false makes any later onStart pop
 * this screen at once.
 */
package com.galnevik.android.fragments.login;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.navigation.fragment.NavHostFragment;
import android.view.inputmethod.EditorInfo;

import com.google.android.material.textfield.TextInputLayout;
import com.galnevik.android.R;
import com.galnevik.android.model.auth.LogoutManager;
import com.galnevik.android.model.auth.LoginManager;
import com.galnevik.android.model.auth.Password;
import com.galnevik.android.model.auth.ResetPasswordManager;
import com.galnevik.android.utils.GalnevikApplication;
import com.galnevik.android.views.BaseActivity;

import app.action.AnalyticsTracker;

import app.measurement.DispatchTask;

import org.greenrobot.eventbus.EventBus;

import app.di.ColorRole;
import app.di.AppUtils;
import helpers.ViewUtils;
import app.di.NavigationIcon;

import toolbars.ToolbarUtils;

import app.events.TextSourceEvent;

import app.ui.enums.SnackbarType;
import app.ui.enums.ScreenName;

import listeners.CaptchaListener;
import listeners.AuthListener;
import listeners.ResetPasswordInterface;

import app.modal.BaseFragment;
import app.modal.FragmentClickListener;

/**
 * Screen used for reset user password
 */
public class ND_ResetPasswordFragment extends BaseFragment implements ResetPasswordInterface, AuthListener, View.OnClickListener, CaptchaListener {

    /**
     * Public view references; they are looked up again on every onStart, so they point at the
     * current view only after onStart has run.
     */
    public TextInputLayout emailLayout;
    public TextInputLayout newPasswordLayout;
    public TextInputLayout confirmPasswordLayout;
    public Button resetButton;
    /**
     * Starts empty and stays empty when the arguments lack the token; an empty value takes the
     * branch in onStart that disables the reset button.
     */
    public String resetToken = "";
    /**
     * The three managers are created lazily in onStart and kept across restarts. LoginManager
     * reports to onPasswordChanged.
     */
    public LoginManager loginPresenter;
    public LogoutManager logoutPresenter;
    public ResetPasswordManager resetPresenter;
    /**
     * Starts true. onLoginResult sets it to false before logging in, so the next onStart pops this
     * screen off the back stack instead of rebuilding it.
     */
    public boolean returnToPrevious = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.nd_fragment_reset_password, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // This check runs before any view lookup, so a fragment that is leaving never touches its
        // views.
        if (!returnToPrevious) {
            NavHostFragment.findNavController(this).popBackStack();
            return;
        }
        hideNavigationBar();

        if (logoutPresenter == null) {
            // LogoutManager receives this fragment as its listener and the activity cast to
            // BaseActivity, so the host must be a BaseActivity.
            logoutPresenter = new LogoutManager(getContext(), this, (BaseActivity) getActivity());
        }
        if (resetPresenter == null) {
            resetPresenter = new ResetPasswordManager(getContext(), this);
        }
        if (loginPresenter == null) {
            loginPresenter = new LoginManager(getContext(), this::onPasswordChanged);
        }
        if (getArguments() != null) {
            // The token is read from the "resetPasswordToken" key with an empty default. With no
            // arguments at all, the previous value (initially empty) is kept.
            resetToken = getArguments().getString("resetPasswordToken", "");
        }

        Toolbar toolbar = getView().findViewById(R.id.tbHeader);

        TextView tvModalTitle = getView().findViewById(R.id.tvModalTitle);
        tvModalTitle.setText(getString(R.string.label_restorePassword));

        View accumulatedConfig = getView().findViewById(R.id.tvHeaderActionRight);
        // INVISIBLE rather than GONE, so the hidden header action still keeps its place in the
        // toolbar layout.
        accumulatedConfig.setVisibility(View.INVISIBLE);

        emailLayout = getView().findViewById(R.id.tilEmail);
        newPasswordLayout = getView().findViewById(R.id.tilNewPsw);
        confirmPasswordLayout = getView().findViewById(R.id.tilConfirmPsw);

        // The confirm field's editor action is wired here, so the keyboard action on the last
        // field can act without pressing the button, but only while the button is enabled.
        confirmPasswordLayout.getEditText().setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (resetButton != null && resetButton.isEnabled()) {
                    submitResetPassword();
                }
                return true;
            }
            return false;
        });

        // Email and password fields get different style arguments. Both password fields also get
        // the typeface from ViewUtils.
        ViewUtils.styleInputLayout(emailLayout, 0, getContext());
        ViewUtils.styleInputLayout(newPasswordLayout, 3, getContext());
        ViewUtils.styleInputLayout(confirmPasswordLayout, 3, getContext());
        if (newPasswordLayout != null) {
            newPasswordLayout.setTypeface(ViewUtils.getTypeface(getContext()));
        }
        if (confirmPasswordLayout != null) {
            confirmPasswordLayout.setTypeface(ViewUtils.getTypeface(getContext()));
        }

        setContentView(getView().findViewById(R.id.clSnackContainer));

        // The button is assigned after the editor-action listener above is set; that listener
        // checks resetButton for null.
        resetButton = getView().findViewById(R.id.btnResetPassword);
        resetButton.setOnClickListener(this);

        ToolbarUtils.setNavigationIcon(NavigationIcon.CLOSE, ColorRole.GRAY_600, toolbar);
        toolbar.setNavigationOnClickListener(new FragmentClickListener(this, 22));
        setLoaderVisible(false);

        // With no token the button is disabled. The Done action also checks isEnabled, so neither
        // path can submit. A DispatchTask built with 10 and this fragment runs 500 ms later on the
        // Handler's looper.
        if (resetToken.isEmpty()) {
            Handler handler = new Handler();
            handler.postDelayed(new DispatchTask(10, this), 500);

            resetButton.setEnabled(false);
        } else {
            // With a token, a logged-in user is logged out first, so the reset and the login that
            // follows run without the old session.
            if (AppUtils.isUserLoggedIn(getContext())) {
                setBottomNavEnabled(true);
                logoutPresenter.performLogoutRequest();
            }
            AnalyticsTracker.getInstance().trackScreen("Reset Password");
        }

    }

    public void submitResetPassword() {

        String email = emailLayout.getEditText().getText().toString();
        String newPassword = newPasswordLayout.getEditText().getText().toString();
        String confirmPassword = confirmPasswordLayout.getEditText().getText().toString();
        TextInputLayout toScroll;

        // Only an empty string counts as missing; the text is not trimmed, so a single space
        // passes.
        if (!email.isEmpty() && !newPassword.isEmpty() && !confirmPassword.isEmpty()) {
            if (!newPassword.equals(confirmPassword)) {
                confirmPasswordLayout.getEditText().requestFocus();
                showSnackbar(getString(R.string.label_errorDifferentPassword), SnackbarType.SNACKBAR_ERROR, false);
                return;
            }

            String token = resetToken;
            Password password = new Password(newPassword, confirmPassword);

            // The loader is shown before the request; onPasswordResetResult and onLoginResult hide
            // it on failure.
            showProcessingLoader();
            resetPresenter.performResetPassword(email, token, password);
        } else {
            showSnackbar("Debe capturar todos los campos", SnackbarType.SNACKBAR_ERROR, false);
            // Only the first empty field, in the order email, new password, confirmation, gets
            // focus and the error text. Example: email filled and both passwords empty marks only
            // the new-password field.
            if (email.isEmpty())
                toScroll = emailLayout;
            else if (newPassword.isEmpty())
                toScroll = newPasswordLayout;
            else
                toScroll = confirmPasswordLayout;

            toScroll.getEditText().requestFocus();
            toScroll.setError("Capture la información");
            toScroll.setErrorEnabled(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // onStart hid the bottom navigation; the screens after this one (My account, the home) show it.
        showNavigationBar();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    public void onPasswordResetResult(String error, boolean success) {
        // Results that arrive after the view is gone are dropped, because the code below touches
        // views.
        if (!isViewReady()) {
            return;
        }

        setLoaderVisible(false);
        if (success) {
            if (getActivity() != null) {
                GalnevikApplication.retryCount = 0;
                ((BaseActivity) getActivity()).updateCartBadge();
            }
        } else {
            showSnackbar(error, SnackbarType.SNACKBAR_ERROR, false);
            // After a failed reset the button stays disabled, which also stops the keyboard Done
            // action from submitting again on this view.
            resetButton.setEnabled(false);
        }
    }

    @Override
    public void onPasswordChanged(String error, boolean success) {
        if (!isViewReady()) {
            return;
        }

        setLoaderVisible(false);
        // Posted sticky so a subscriber that registers later, on the screen launched below, still
        // receives the success message.
        EventBus.getDefault().postSticky(new TextSourceEvent(SnackbarType.SNACKBAR_SUCCESS, getString(R.string.label_successPasswordChange)));
        if (getActivity() != null) {
            if (success) {
                ((BaseActivity) getActivity()).initCart(null);
            }
            // The app moves to My Account even if success is false; only the cart init depends on
            // success. This screen leaves the back stack first, so My Account is not stacked on it.
            NavHostFragment.findNavController(this).popBackStack();
            launchScreen(null, ScreenName.MY_ACCOUNT);
        }
    }

    /**
     * On success the same email and new password typed here are used to log in, and LoginManager
     * then answers through onPasswordChanged. On failure the loader is hidden and the error is
     * shown.
     */
    public void onLoginResult(String error, boolean success) {
        if (!isViewReady()) {
            return;
        }

        if (success) {
            returnToPrevious = false;
            loginPresenter.executeLogin(emailLayout.getEditText().getText().toString(),
                    newPasswordLayout.getEditText().getText().toString());
        } else {
            setLoaderVisible(false);
            showSnackbar(error, SnackbarType.SNACKBAR_ERROR, false);
        }

    }

    @Override
    public void onClick(View v) {
        // Only the reset button is handled here; the toolbar's close icon has its own
        // FragmentClickListener.
        if (v.getId() == R.id.btnResetPassword) {
            submitResetPassword();
        }
    }
}
