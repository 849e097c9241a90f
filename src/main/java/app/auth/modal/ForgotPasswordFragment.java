package app.auth.modal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.galnevik.android.R;
import com.galnevik.android.model.auth.PasswordResetManager;
import com.google.android.material.textfield.TextInputLayout;

import app.di.AppUtils;
import app.events.TextSourceEvent;
import app.modal.BaseBottomSheet;
import app.ui.enums.SnackbarType;
import helpers.ViewUtils;
import org.greenrobot.eventbus.EventBus;
import viewmodel.ForgotPasswordInterface;

/**
 * Sheet opened from the sign-in sheet where the customer asks for a password-reset e-mail. The
 * "email" argument fills the field; the request goes out through PasswordResetManager and its
 * answer comes back in onResetPasswordResult.
 */
public class ForgotPasswordFragment extends BaseBottomSheet implements View.OnClickListener, ForgotPasswordInterface {
    public PasswordResetManager passwordResetManager;
    public TextInputLayout emailLayout;
    public Button resetButton;
    public View snackContainer;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FullModal);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mod_modal_forgot_password, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        emailLayout = view.findViewById(R.id.tilEmail);
        resetButton = view.findViewById(R.id.btnResetPassword);
        snackContainer = view.findViewById(R.id.clSnackContainer);
        ViewUtils.styleInputLayout(emailLayout, 0, getContext());

        String email = getArguments() != null ? AppUtils.stringOrEmpty(getArguments().getString("email")) : "";
        if (emailLayout.getEditText() != null) {
            emailLayout.getEditText().setText(email);
        }
        resetButton.setOnClickListener(this);
        view.findViewById(R.id.ivBack).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnResetPassword) {
            if (passwordResetManager == null) {
                passwordResetManager = new PasswordResetManager(getContext(), this);
            }
            String email = emailLayout.getEditText() != null ? AppUtils.stringOrEmpty(emailLayout.getEditText().getText()).trim() : "";
            resetButton.setEnabled(false);
            passwordResetManager.executeResetPassword(email);
        } else if (id == R.id.ivBack) {
            dismiss();
        }
    }

    /**
     * On success the sheet closes with a confirmation in the sign-in sheet under it; on failure it stays
     * open with the reason, so the address can be corrected.
     */
    @Override
    public void onResetPasswordResult(String message, boolean success) {
        // The answer can arrive after the sheet was closed.
        if (getActivity() == null || getView() == null) {
            return;
        }
        resetButton.setEnabled(true);
        if (success) {
            EventBus.getDefault().post(new TextSourceEvent(SnackbarType.SNACKBAR_SUCCESS, getString(R.string.label_forgotPasswordSent)));
            dismiss();
        } else {
            AppUtils.showSnackbarSimple(getContext(), SnackbarType.SNACKBAR_ERROR, snackContainer, message, 5000);
        }
    }
}
