package dialogs;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.galnevik.android.modules.otp.presentation.business.OtpOrigin;

import app.coroutines.CoroutineUtils;
import app.di.AppUtils2;
import app.modal.ModalInputDialog;
import app.modal.ModalButtonDialog;
import callbacks.ObjectListener;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;
import otp.OtpFragment;

/**
 * Shows the checkout's modals (message, CVV input, OTP) and runs its background tasks.
 */
public final class DialogHelper {

    private DialogHelper() {
    }

    /**
     * A message modal with an image and one or two buttons; an empty buttonTwoText leaves one
     * button. The main button comes back through callback as the image's action ("legales",
     * "clickAndBuy", "warning", ...), any other close as "close" (ModalButtonDialog).
     */
    public static void showModal(FragmentManager fragmentManager, String title, String description, String buttonText,
                                 String buttonTwoText, int imageResource, ObjectListener callback) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("description", description);
        bundle.putString("buttonText", buttonText);
        bundle.putString("buttonTwoText", buttonTwoText);
        bundle.putInt("imageResource", imageResource);
        ModalButtonDialog.listener = callback;
        ModalButtonDialog dialog = new ModalButtonDialog();
        dialog.setArguments(bundle);
        dialog.show(fragmentManager, "Modal");
    }

    /**
     * The card's CVV input modal: the CVV typed (four digits at most for an American Express BIN,
     * three for another, four when the BIN is unknown) goes into the session's payment data and
     * comes back through callback, as an InputResult when wrapInput is set; needsDocType adds the
     * document fields.
     */
    public static void showCvvModal(FragmentManager fragmentManager, String title, String description, String buttonText,
                                    String hintText, int imageResource, String cardBin, ObjectListener callback,
                                    boolean needsDocType, Boolean wrapInput) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("description", description);
        bundle.putString("buttonText", buttonText);
        bundle.putString("hintText", hintText);
        bundle.putInt("imageResource", imageResource);
        bundle.putBoolean("needsDocType", needsDocType);
        bundle.putBoolean("returnValue", true);
        ModalInputDialog.callback = callback;
        ModalInputDialog dialog = new ModalInputDialog();
        dialog.setArguments(bundle);
        dialog.hasCvv = true;
        dialog.maxLength = cardBin == null || cardBin.isEmpty() ? -1 : AppUtils2.isAmexCard(cardBin) ? 4 : 3;
        dialog.wrapInput = wrapInput != null && wrapInput;
        dialog.show(fragmentManager, "CvvModal");
    }

    /** The OTP screen, started from origin; it answers under "otp_listener". */
    public static void showOtpDialog(FragmentManager fragmentManager, OtpOrigin origin) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("otp_origin", origin);
        OtpFragment otpFragment = new OtpFragment();
        otpFragment.setArguments(bundle);
        otpFragment.show(fragmentManager, "OtpFragment");
    }

    /** Runs task as a coroutine of its own. */
    public static Job launch(Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ?> task) {
        return CoroutineUtils.launch(GlobalScope.INSTANCE, null, null, (Function2) task, 3);
    }
}
