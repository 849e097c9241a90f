/*
 * Bottom-sheet dialog showing a title, a description passed through AppUtils2.setHtmlText, an
 * optional extra description, an image and one button. All of these are read from the arguments in
 * onCreate and bound in onViewCreated. The button hides the soft keyboard and dismisses, and the
 * close icon takes the same path by clicking the button. A static isShowing flag, set in show and
 * cleared in onDismiss, keeps a second instance from opening while one is shown.
 */
package app.modal;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import app.di.AppUtils2;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.galnevik.android.R;

public class MarkdownTextButtonModal extends app.bottomsheet.BaseBottomSheetFragment implements View.OnClickListener {

    /* Views */
    public Button button;
    public BottomSheetBehavior bottomSheet;
    /* Variables */
    public String title = "", description = "", extraDescription = "", buttonText = "";
    public Integer imageResource = 0;
    // Prevents the dialog from being shown twice at the same time
    public static boolean isShowing = false;
    /* Listeners */
    public final app.bottomsheet.ModalHelper callback = new app.bottomsheet.ModalHelper(10, this);

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog is cast to BottomSheetDialog, the type the base class returns, so a show listener can
        // adjust the bottom sheet when it appears.
        com.google.android.material.bottomsheet.BottomSheetDialog dialog = (com.google.android.material.bottomsheet.BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // The show listener receives this modal and 5, and is attached before the dialog is
        // returned so it is in place the first time the sheet appears.
        dialog.setOnShowListener(new BottomSheetShowListener(this, 5));
        return dialog;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // If an instance is already showing, the call is dropped silently, so callers get no error
        // and no second sheet.
        if (!isShowing) {
            super.show(manager, tag);
            isShowing = true;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnModalButton:
                ((InputMethodManager) getActivity().getSystemService(
                        Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(button.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                dismiss();
                break;
            case R.id.ivModalButtonClose:
                // Clicking the button programmatically reuses the keyboard-hiding and dismiss
                // steps instead of repeating them.
                button.performClick();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.FullModal);

        if (getArguments() != null) {
            title = getArguments().getString("title", "");
            description = getArguments().getString("description", "");
            buttonText = getArguments().getString("buttonText", "");
            imageResource = getArguments().getInt("imageResource", 0);
            extraDescription = getArguments().getString("extraDescription", "");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        return inflater.inflate(R.layout.mod_modal_markdown_text_button, container);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Reset before the superclass handles the dismissal, so the next show call succeeds.
        isShowing = false;
        super.onDismiss(dialog);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            TextView descriptionView = getView().findViewById(R.id.tvModalButtonDescription);
            // The description goes through AppUtils2.setHtmlText instead of setText, unlike the
            // other texts.
            AppUtils2.setHtmlText(descriptionView, description);

            if (!extraDescription.isEmpty()) {
                ((TextView) getView().findViewById(R.id.tvModalButtonsDescriptionExtra)).setText(extraDescription);
            } else {
                getView().findViewById(R.id.tvModalButtonsDescriptionExtra).setVisibility(View.GONE);
            }

            TextView titleView = getView().findViewById(R.id.tvModalTitle);
            // The title view is made visible only for a non-empty title; otherwise the layout's
            // own visibility applies.
            if (!title.isEmpty()) {
                titleView.setText(title);
                titleView.setVisibility(View.VISIBLE);
            }

            ((ImageView) getView().findViewById(R.id.ivMainImage)).setImageResource(imageResource);
            // Kept in a field because onClick uses it for the window token and for the close
            // icon's performClick. If binding fails before this point, both clicks throw.
            button = getView().findViewById(R.id.btnModalButton);
            button.setText(buttonText);
            button.setOnClickListener(this);
            ((ImageView) getView().findViewById(R.id.ivModalButtonClose)).setOnClickListener(this);
        } catch (Exception e) {
            e.getLocalizedMessage();
        }
    }
}
