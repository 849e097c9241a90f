package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Views of the OTP screen (fragment_otp): the validate button, the snackbar container, the code
 * field, the close icon, the logo, the digits row, the texts, the send-again link and the wrong
 * code message. The last argument is the layout variant the screen passes.
 */
public final class FragmentOtpBinding {

    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final Button btnValidateOtp;
    @NonNull
    public final CoordinatorLayout clSnackContainer;
    @NonNull
    public final EditText etDigitOne;
    @NonNull
    public final ImageView ivActionClose;
    @NonNull
    public final ImageView ivLogo;
    @NonNull
    public final LinearLayout rlDigitsContainer;
    @NonNull
    public final TextView tvDescription;
    @NonNull
    public final TextView tvQuestion;
    @NonNull
    public final TextView tvSendAgain;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvWrongCode;
    public final int variant;

    public FragmentOtpBinding(@NonNull RelativeLayout rootView, @NonNull Button btnValidateOtp,
            @NonNull CoordinatorLayout clSnackContainer, @NonNull EditText etDigitOne,
            @NonNull ImageView ivActionClose, @NonNull ImageView ivLogo,
            @NonNull LinearLayout rlDigitsContainer, @NonNull TextView tvDescription,
            @NonNull TextView tvQuestion, @NonNull TextView tvSendAgain, @NonNull TextView tvTitle,
            @NonNull TextView tvWrongCode, int variant) {
        this.rootView = rootView;
        this.btnValidateOtp = btnValidateOtp;
        this.clSnackContainer = clSnackContainer;
        this.etDigitOne = etDigitOne;
        this.ivActionClose = ivActionClose;
        this.ivLogo = ivLogo;
        this.rlDigitsContainer = rlDigitsContainer;
        this.tvDescription = tvDescription;
        this.tvQuestion = tvQuestion;
        this.tvSendAgain = tvSendAgain;
        this.tvTitle = tvTitle;
        this.tvWrongCode = tvWrongCode;
        this.variant = variant;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
