/*
 * Full-screen modal with a title, an optional HTML description, an image, a positive button, and a
 * negative button drawn either filled or outlined. onCreate reads its texts and options from the
 * argument bundle, and onViewCreated binds them to views. Each button click hides the keyboard and
 * reports true (positive) or false (negative or outline) to the static resultCallback set by
 * newInstance. onClick does not dismiss the modal. The close icon is handled separately by
 * FragmentClickListener kind 5.
 */
package app.modal;

import android.content.Context;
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
import androidx.fragment.app.DialogFragment;

import com.galnevik.android.R;

import app.di.AppUtils2;
import callbacks.ObjectListener;

public class ModalTwoButtonsFragment extends BaseBottomSheet implements View.OnClickListener {

    public Button positiveButton, negativeButton, outlineButton;
    public String title = "", description = "", positiveText = "", negativeText = "";
    public Integer imageResource = 0;
    public boolean outlineStyle = false;
    /**
     * Static, so each newInstance call replaces it for all instances; an instance created earlier
     * reports to the newest callback. It must be non-null before any button is clicked.
     */
    public static ObjectListener resultCallback;

    public static ModalTwoButtonsFragment newInstance(Bundle bundle, ObjectListener callback) {
        ModalTwoButtonsFragment fragment = new ModalTwoButtonsFragment();
        resultCallback = callback;
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Despite its name, the parameter is the window token of the view whose keyboard should be
     * hidden.
     */
    public void hideKeyboard(IBinder context) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(context, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnModalTwoButtonsPositive:

                hideKeyboard(positiveButton.getWindowToken());
                resultCallback.onObjectReceived(true);
                break;
            case R.id.btnModalTwoButtonsNegative:

                hideKeyboard(negativeButton.getWindowToken());
                resultCallback.onObjectReceived(false);
                break;
            // Reports false exactly like the negative button. It uses the negative button's token,
            // and both buttons sit in the same window.
            case R.id.btnModalTwoButtonsOutLine:
                hideKeyboard(negativeButton.getWindowToken());
                resultCallback.onObjectReceived(false);
                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_FRAME with the FullModal theme removes the standard dialog frame.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FullModal);

        // Without arguments, all texts stay empty, the image id stays 0 and the filled negative
        // style is used. Keys: title, description, buttonText, buttonTwoText, imageResource,
        // buttonOutLine.
        if (getArguments() != null) {
            title = getArguments().getString("title", "");
            description = getArguments().getString("description", "");
            positiveText = getArguments().getString("buttonText", "");
            negativeText = getArguments().getString("buttonTwoText", "");
            imageResource = getArguments().getInt("imageResource", 0);
            outlineStyle = getArguments().getBoolean("buttonOutLine", false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Keeps the soft keyboard hidden when the modal opens.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        return inflater.inflate(R.layout.mod_modal_two_button, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {


            TextView tvTitle = getView().findViewById(R.id.tvModalTwoButtonsTitle);
            tvTitle.setText(title);

            // An empty description leaves the description view with whatever text the layout gives
            // it.
            if (!description.isEmpty()) {
                TextView tvDescription = getView().findViewById(R.id.tvModalTwoButtonsDescription);
                AppUtils2.setHtmlText(tvDescription, description);
            }

            ImageView ivImage = getView().findViewById(R.id.ivMainImage);
            ivImage.setImageResource(imageResource);

            positiveButton = getView().findViewById(R.id.btnModalTwoButtonsPositive);
            positiveButton.setText(positiveText);
            positiveButton.setOnClickListener(this);

            ImageView close = getView().findViewById(R.id.ivClose);
            close.setOnClickListener(new FragmentClickListener(this, 5));

            negativeButton = getView().findViewById(R.id.btnModalTwoButtonsNegative);
            negativeButton.setText(negativeText);
            negativeButton.setOnClickListener(this);

            outlineButton = getView().findViewById(R.id.btnModalTwoButtonsOutLine);
            // The outline button shows the same text as the negative button; only one of the two
            // is made visible below.
            outlineButton.setText(negativeText);
            outlineButton.setOnClickListener(this);

            // Example: negativeText "" hides both buttons; "Cancel" with outlineStyle true shows
            // only the outline button; "Cancel" with outlineStyle false shows only the filled one.
            if (negativeText.isEmpty()) {
                negativeButton.setVisibility(View.GONE);
                outlineButton.setVisibility(View.GONE);
            } else {
                if (outlineStyle) {
                    negativeButton.setVisibility(View.GONE);
                    outlineButton.setVisibility(View.VISIBLE);
                } else {
                    negativeButton.setVisibility(View.VISIBLE);
                    outlineButton.setVisibility(View.GONE);
                }
            }


        } catch (Exception e) {
            // A failing step ends setup at that point, and the exception is swallowed; views after
            // that step keep their layout defaults and have no listeners.
            e.getLocalizedMessage();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

}
