/*
 * Two-button bottom sheet that either reports each tap at once or holds a single result until it
 * closes. With resultPending false, a button tap hides the keyboard and sends BUTTON_ONE or
 * BUTTON_TWO to the static listener while the sheet stays open. With resultPending true, the tap
 * stores the choice and dismisses, and onDismiss sends the stored result. That result stays
 * DISMISS if the sheet is closed another way. Arguments are read in onCreate and bound to the
 * layout in onViewCreated, and the inherited per-instance showing flag guards show().
 */
package app.modal;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.IBinder;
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

import app.ui.enums.DialogAction;
import callbacks.ObjectListener;

import com.galnevik.android.R;

public class TwoButtonModal extends BaseBottomSheet implements View.OnClickListener {

    /**
     * Static and shared by every instance. The immediate path calls it without a null check, so it
     * must be set before any button is tapped while resultPending is false.
     */
    public static ObjectListener listener;
    public String title = "";
    public String description = "";
    public String buttonText = "";
    public String buttonTwoText = "";
    public Integer imageResource = 0;
    public boolean buttonOutLine = false;
    public Button positiveButton;
    public Button negativeButton;
    public Button outlineButton;
    /**
     * Not read from the arguments; set it on the instance before showing to switch to delivery on
     * dismiss.
     */
    public boolean resultPending = false;
    /**
     * The value onDismiss reports when no button has chosen a result.
     */
    public DialogAction result = DialogAction.DISMISS;


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            TextView tvNoTransactional = getView().findViewById(R.id.tvModalTwoButtonsTitle);
            TextView tvDescription = getView().findViewById(R.id.tvModalTwoButtonsDescription);
            tvNoTransactional.setText(title);
            tvDescription.setText(description);
            getView().findViewById(R.id.ivClose)
                    .setOnClickListener(new FragmentClickListener(this, 2));

            if (description.isEmpty()) {
                getView().findViewById(R.id.tvModalTwoButtonsDescription).setVisibility(View.GONE);
            }

            ImageView ivMainImage = getView().findViewById(R.id.ivMainImage);
            ivMainImage.setImageResource(imageResource);

            positiveButton = getView().findViewById(R.id.btnModalTwoButtonsPositive);
            positiveButton.setText(buttonText);
            positiveButton.setOnClickListener(this);
            negativeButton = getView().findViewById(R.id.btnModalTwoButtonsNegative);
            negativeButton.setText(buttonTwoText);
            negativeButton.setOnClickListener(this);

            // The outline button is an alternative look for the second action and uses the same
            // label.
            outlineButton = getView().findViewById(R.id.btnModalTwoButtonsOutLine);
            outlineButton.setText(buttonTwoText);
            outlineButton.setOnClickListener(this);

            // buttonOutLine picks which one of the two second-action buttons is visible.
            if (buttonOutLine) {
                negativeButton.setVisibility(View.GONE);
                outlineButton.setVisibility(View.VISIBLE);
            } else {
                negativeButton.setVisibility(View.VISIBLE);
                outlineButton.setVisibility(View.GONE);
            }

            // An empty or null second label hides both second-action buttons, overriding the
            // choice above.
            if ((buttonTwoText != null ? buttonTwoText : "").isEmpty()) {
                negativeButton.setVisibility(View.GONE);
                outlineButton.setVisibility(View.GONE);
            }

            getView().findViewById(R.id.ivModalButtonClose).setOnClickListener(this);
        } catch (Exception ignore) {
            ignore.getLocalizedMessage();
        }
    }

    /**
     * Replaces BaseBottomSheet.onClick, so taps here never go through closeSheet.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnModalTwoButtonsPositive:
                if (resultPending) {
                    result = DialogAction.BUTTON_ONE;
                    dismiss();
                } else {
                    hideKeyboard(positiveButton.getWindowToken());
                    listener.onObjectReceived(DialogAction.BUTTON_ONE);
                }

                break;

            case R.id.btnModalTwoButtonsNegative:
            case R.id.btnModalTwoButtonsOutLine:
                if (resultPending) {
                    result = DialogAction.BUTTON_TWO;
                    dismiss();
                } else {
                    // The negative button's token is also used for the outline button; both sit in
                    // the same window.
                    hideKeyboard(negativeButton.getWindowToken());
                    listener.onObjectReceived(DialogAction.BUTTON_TWO);
                }
                break;

            case R.id.ivModalButtonClose:
                // Leaves result untouched, so a pending dialog closed this way reports its default
                // DISMISS.
                dismiss();
                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int style = DialogFragment.STYLE_NO_FRAME;
        int theme = R.style.FullModal;
        setStyle(style, theme);
        if (getArguments() != null) {
            title = getArguments().getString("title", "");
            description = getArguments().getString("description", "");
            buttonText = getArguments().getString("buttonText", "");
            buttonTwoText = getArguments().getString("buttonTwoText", "");
            imageResource = getArguments().getInt("imageResource", 0);
            buttonOutLine = getArguments().getBoolean("buttonOutLine", false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        return inflater.inflate(R.layout.mod_modal_two_button, container);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // super.onDismiss clears the inherited showing flag first.
        super.onDismiss(dialog);
        if (listener != null && resultPending) {
            listener.onObjectReceived(result);
        }
    }

    /**
     * Needs an attached activity; getActivity() is not checked for null here.
     */
    public final void hideKeyboard(IBinder windowToken) {
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
