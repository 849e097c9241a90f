package otp;

import com.galnevik.android.model.customer.otp.OtpOptions;

/**
 * A screen that asked whether an OTP check is needed: the answer (whether the call succeeded, its
 * error message, whether the check is required, the channel, and whether it is already confirmed).
 */
public interface OtpViewModelInterface {
    void onOtpResult(boolean success, String message, boolean otpRequired, OtpOptions option, boolean confirmed);
}
