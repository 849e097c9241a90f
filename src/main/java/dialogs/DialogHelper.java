package dialogs;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.galnevik.android.modules.otp.presentation.business.OtpOrigin;

import app.coroutines.CoroutineUtils;
import app.modal.ModalInputDialog;
import app.modal.ModalTwoButtonsFragment;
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
     * button. The pressed button comes back through callback; without one the button closes it.
     */
    public static void showModal(FragmentManager fragmentManager, String title, String description, String buttonText,
                                 String buttonTwoText, int imageResource, ObjectListener callback) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("description", description);
        bundle.putString("buttonText", buttonText);
        bundle.putString("buttonTwoText", buttonTwoText);
        bundle.putInt("imageResource", imageResource);
        bundle.putBoolean("buttonOutLine", false);
        ModalTwoButtonsFragment modal = ModalTwoButtonsFragment.newInstance(bundle, callback);
        // A plain message (no callback) closes on its button; the modal calls its callback unchecked.
        if (callback == null) {
            ModalTwoButtonsFragment.resultCallback = pressed -> modal.dismiss();
        }
        modal.show(fragmentManager, "Modal");
    }

    /**
     * The card's CVV input modal. inputText is shown with it (the card's first digits),
     * needsDocType adds the document fields, and returnValue asks for the typed value as an
     * InputResult; the value comes back through callback.
     */
    public static void showCvvModal(FragmentManager fragmentManager, String title, String description, String buttonText,
                                    String hintText, int imageResource, String inputText, ObjectListener callback,
                                    boolean needsDocType, Boolean returnValue) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("description", description);
        bundle.putString("buttonText", buttonText);
        bundle.putString("hintText", hintText);
        bundle.putInt("imageResource", imageResource);
        bundle.putString("inputText", inputText);
        bundle.putBoolean("needsDocType", needsDocType);
        bundle.putBoolean("returnValue", returnValue != null && returnValue);
        ModalInputDialog.callback = callback;
        ModalInputDialog dialog = new ModalInputDialog();
        dialog.setArguments(bundle);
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
