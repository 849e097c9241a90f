package otpdata

import com.galnevik.android.modules.otp.presentation.business.OtpOrigin

/**
 * The `when` index table over [OtpOrigin] used by the OTP success dialog: 1 checkout, 2 checkout
 * account validation, 3 my profile, 4 shipping method, 5 account deletion, 6 my account validation;
 * origins it does not list map to 0.
 */
object OtpOriginIndexMap {
    @JvmField
    val `$SwitchMap$com$galnevik$android$modules$otp$presentation$business$OtpOrigin`: IntArray =
        IntArray(OtpOrigin.values().size).also {
            it[OtpOrigin.FROM_CHECKOUT.ordinal] = 1
            it[OtpOrigin.FROM_CHECKOUT_VALIDATE_ACCOUNT.ordinal] = 2
            it[OtpOrigin.FROM_MY_PROFILE.ordinal] = 3
            it[OtpOrigin.FROM_SHIPPING_METHOD.ordinal] = 4
            it[OtpOrigin.FROM_DELETE_MY_ACCOUNT.ordinal] = 5
            it[OtpOrigin.FROM_MY_ACCOUNT_VALIDATE_ACCOUNT.ordinal] = 6
        }
}
