/*
 * Full-screen single-action modal configured through its arguments. onCreate copies them into
 * fields, and onViewCreated binds those fields to the layout. A tap on the main button hides the
 * sheet and sends the static listener an action string derived from the image resource. Any other
 * way of closing reaches onDismiss with dismissedByUser still true, which sends "close" to the
 * same listener. The static isShowing flag blocks a second show() across all instances until the
 * current one is dismissed or its main button is tapped.
 */
package app.modal;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.galnevik.android.R;

import app.bottomsheet.BaseBottomSheetFragment;
import app.bottomsheet.BaseDialog;
import app.bottomsheet.ModalHelper;
import app.di.AppUtils2;
import callbacks.ObjectListener;

public class ModalButtonDialog extends BaseBottomSheetFragment
        implements View.OnClickListener {

    /**
     * Static, so one listener serves every instance and outlives each one; both result paths check
     * it for null.
     */
    public static ObjectListener listener;
    /**
     * Shared by all instances, so at most one of these dialogs gets past show() at a time.
     */
    public static boolean isShowing = false;
    public BottomSheetBehavior sheetBehavior;
    public String title = "";
    public String description = "";
    public String extraDescription = "";
    public String buttonText = "";
    public String buttonTwoText = "";
    public String urlMoreInfo = "";
    public Integer imageResource = 0;
    public Integer textGravity = Gravity.CENTER;
    /**
     * Stays true unless the main button is tapped; onDismiss uses it to decide whether to send
     * "close".
     */
    public Boolean dismissedByUser = true;
    /**
     * Chooses between HTML and plain rendering of the description text in onViewCreated.
     */
    public Boolean extraDescriptionAsHtml = true;
    public int typeface = 0;
    public Button positiveButton;
    public Button secondaryButton;
    public final ModalHelper callback = new ModalHelper(9, this);

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BaseDialog dialog = (BaseDialog) super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(new BottomSheetShowListener(this, 4));
        return dialog;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Every binding step sits in one try block, so a failing lookup silently stops the
        // remaining steps. Later views then keep their layout defaults and get no click listeners.
        try {
            TextView tvTitle = getView().findViewById(R.id.tvModalButtonTitle);
            tvTitle.setText(title);
            tvTitle.setTypeface(null, typeface);

            TextView tvDescription = getView().findViewById(R.id.tvModalButtonDescription);
            tvDescription.setGravity(textGravity);

            if (title.isEmpty()) {
                getView().findViewById(R.id.tvModalButtonTitle).setVisibility(View.GONE);
            } else {
                getView().findViewById(R.id.tvModalButtonTitle).setVisibility(View.VISIBLE);
            }

            // The secondary button appears only when a second label was supplied.
            if (buttonTwoText.isEmpty()) {
                getView().findViewById(R.id.btnSecondaryModalButton).setVisibility(View.GONE);
            } else {
                getView().findViewById(R.id.btnSecondaryModalButton).setVisibility(View.VISIBLE);
            }

            if (extraDescriptionAsHtml) {
                AppUtils2.setHtmlText(tvDescription, description);
            } else {
                tvDescription.setText(description);
            }

            if (extraDescription.isEmpty()) {
                getView().findViewById(R.id.tvModalButtonsDescriptionExtra).setVisibility(View.GONE);
            } else {
                TextView textView = getView().findViewById(R.id.tvModalButtonsDescriptionExtra);
                textView.setText(extraDescription);
            }

            // The link text is a fixed string resource; only whether urlMoreInfo is present
            // decides if the link is shown.
            if (urlMoreInfo != null && !urlMoreInfo.isEmpty()) {
                TextView tvUrlMoreInfo = getView().findViewById(R.id.tvUrlMoreInfo);
                tvUrlMoreInfo.setText(R.string.label_moreInfoErrorPaypal);
                tvUrlMoreInfo.setOnClickListener(new FragmentClickListener(this, 4));
            } else {
                getView().findViewById(R.id.tvUrlMoreInfo).setVisibility(View.GONE);
            }

            ImageView ivMainImage = getView().findViewById(R.id.ivMainImage);
            ivMainImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ivMainImage.setImageResource(imageResource);

            positiveButton = getView().findViewById(R.id.btnModalButton);
            secondaryButton = getView().findViewById(R.id.btnSecondaryModalButton);
            positiveButton.setText(buttonText);
            secondaryButton.setText(buttonTwoText);
            positiveButton.setOnClickListener(this);
            secondaryButton.setOnClickListener(this);

            getView().findViewById(R.id.ivModalButtonClose).setOnClickListener(this);
        } catch (Exception ignore) {
            ignore.getLocalizedMessage();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnModalButton:
                // Cleared before hiding the sheet, so an onDismiss that follows does not also send
                // "close".
                dismissedByUser = false;
                InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                // HIDE_NOT_ALWAYS hides the keyboard only if it was not forced open.
                inputMethodManager.hideSoftInputFromWindow(positiveButton.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                try {
                    sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                } catch (Exception ignore) {
                    ignore.getLocalizedMessage();
                }
                // Reset here as well as in onDismiss, so a new dialog can be shown as soon as the
                // action is taken.
                ModalButtonDialog.isShowing = false;
                if (listener != null) {
                    // For example, the warning image resource yields "warning"; an image with no
                    // mapping yields an empty string.
                    listener.onObjectReceived(getAction(imageResource));
                }
                break;
            case R.id.btnSecondaryModalButton:
            case R.id.ivModalButtonClose:
                // Only hides the sheet; dismissedByUser stays true, so any resulting onDismiss
                // sends "close" to the listener.
                try {
                    sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                } catch (Exception ignore) {
                    ignore.getLocalizedMessage();
                }
                break;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int style = DialogFragment.STYLE_NO_FRAME;
        int theme = R.style.FullModal;
        setStyle(style, theme);
        // Missing arguments keep the field defaults, and each key read falls back to the same
        // default; for example, an absent textGravity stays centered. Keys must match exactly,
        // including the mixed-case "typeFace".
        if (getArguments() != null) {
            title = getArguments().getString("title", "");
            description = getArguments().getString("description", "");
            buttonText = getArguments().getString("buttonText", "");
            imageResource = getArguments().getInt("imageResource", 0);
            extraDescription = getArguments().getString("extraDescription", "");
            textGravity = getArguments().getInt("textGravity", Gravity.CENTER);
            typeface = getArguments().getInt("typeFace", Typeface.NORMAL);
            buttonTwoText = getArguments().getString("buttonTwoText", "");
            urlMoreInfo = getArguments().getString("urlMoreInfo", "");
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        if (isShowing)
            return;

        super.show(manager, tag);
        ModalButtonDialog.isShowing = true;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Keeps the soft keyboard hidden when the dialog window opens.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        return inflater.inflate(R.layout.mod_modal_button, container);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        ModalButtonDialog.isShowing = false;
        super.onDismiss(dialog);
        // Runs after the flag reset and the super call; skipped when the main button has set
        // dismissedByUser to false.
        if (dismissedByUser && listener != null) {
            listener.onObjectReceived("close");
        }
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Maps the modal's image resource to the action name given to the listener. Any unmapped
     * resource, including the default 0, returns an empty string.
     */
    private String getAction(Integer imageResource) {
        switch (imageResource) {
            case R.drawable.modal_checkout_international_shipping:
                return "acceptInternationalTerms";
            case R.drawable.modal_checkout_paypal:
                return "paypal";
            case R.drawable.modal_click_and_buy:
                return "clickAndBuy";
            case R.drawable.modal_legales:
                return "legales";
            case R.drawable.modal_warning:
                return "warning";
        }
        return "";
    }
}
