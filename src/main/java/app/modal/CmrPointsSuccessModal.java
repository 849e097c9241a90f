/*
 * Shows a bottom-sheet success message whose title, gender-dependent label, check text and button
 * label come from the fragment arguments read in onCreate and are written into the inflated layout
 * in onViewCreated. The static isShowing flag is set in show and cleared in onDismiss. While it is
 * true, a show call on any instance does nothing. The static callback receives "" when the main
 * button is pressed and "close" whenever the dialog is dismissed. The close icon only hides the
 * sheet.
 */
package app.modal;

import android.annotation.SuppressLint;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import org.jetbrains.annotations.NotNull;

import app.bottomsheet.BaseBottomSheetFragment;
import app.bottomsheet.BaseDialog;
import app.bottomsheet.ModalHelper;
import app.di.AppUtils;
import callbacks.ObjectListener;

public class CmrPointsSuccessModal extends BaseBottomSheetFragment implements View.OnClickListener {

	/**
	 * Static, so every instance shares it. It stays true from a successful show until onDismiss,
	 * and any show call made in between is ignored.
	 */
	public static boolean isShowing = false;

	/**
	 * Static and shared by all instances, so whichever caller set it last receives both the button
	 * result and the dismissal notice.
	 */
	public static ObjectListener callback;

	public Button button;

	/**
	 * This class never assigns it, so it must be set from outside before a click arrives. The hide
	 * calls in onClick catch any exception raised by using it.
	 */
	public BottomSheetBehavior bottomSheetBehavior;

	public String title = "";
	public String gender = "";
	public String buttonText = "";

	public String cmrPointsCheckText = "";

	public final ModalHelper modalHelper = new ModalHelper(4, this);

	@NonNull
	@Override
	public Dialog onCreateDialog(@Nullable final Bundle savedInstanceState) {
		final Dialog dialog = (BaseDialog) super.onCreateDialog(savedInstanceState);
		// Installed before the dialog is returned, so the listener is in place when the dialog
		// first shows.
		dialog.setOnShowListener(new BottomSheetShowListener2(this, 0));
		return dialog;
	}

	@Override
	public void show(final FragmentManager manager, final String tag) {
		// Returns silently while an instance is open and leaves isShowing unchanged. The flag is
		// set only after super.show, so a show that throws leaves it false.
		if (isShowing) {
			return;
		}
		super.show(manager, tag);
		isShowing = true;
	}

	@Override
	public void onClick(final View v) {
		final int id = v.getId();
		// The keyboard is hidden against the button's window before the sheet is hidden, and then
		// the callback gets an empty string. An exception from setState is caught and dropped, so
		// the callback is still notified.
		if (id == com.galnevik.android.R.id.btnModalButton) {
			final InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			inputMethodManager.hideSoftInputFromWindow(button.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			try {
				bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
			} catch (@NotNull final Exception ex) {
				ex.getLocalizedMessage();
			}
			if (callback != null) {
				callback.onObjectReceived("");
			}
		} else if (id == com.galnevik.android.R.id.ivModalButtonClose) {
			try {
				bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
			} catch (@NotNull final Exception ex) {
				ex.getLocalizedMessage();
			}
		}
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(STYLE_NO_FRAME, com.galnevik.android.R.style.FullModal);
		// getString with a default returns "" for a missing or null value, so these fields stay
		// non-null and the equals checks in onViewCreated cannot fail on null.
		if (getArguments() != null) {
			title = getArguments().getString("title", "");
			buttonText = getArguments().getString("buttonText", "");
			cmrPointsCheckText = getArguments().getString("checkCmrPoints", "");
			gender = getArguments().getString("gender", "");
		}
	}

	@Nullable
	@Override
	public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, final Bundle savedInstanceState) {
		// The soft keyboard starts hidden when the sheet opens.
		getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		return inflater.inflate(com.galnevik.android.R.layout.modal_active_cmr_points_success_page, container);
	}

	@Override
	public void onDismiss(final DialogInterface dialog) {
		// Cleared first, so a show started from the callback below is not rejected.
		isShowing = false;
		super.onDismiss(dialog);
		// Sent whenever the dialog is dismissed, whatever closed it. A listener that already got
		// "" from the button will also get "close" if that hide ends in a dismissal.
		if (callback != null) {
			callback.onObjectReceived("close");
		}
	}

	@SuppressLint("SetTextI18n")
	@Override
	public void onViewCreated(final View view, final Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		try {
			final String titleMessage = String.format(getContext().getResources().getString(com.galnevik.android.R.string.label_congratulations), title);
			((TextView) getView().findViewById(com.galnevik.android.R.id.tvModalButtonTitle)).setText(titleMessage);
			// The placeholder gets "inscrito" for gender "male", "inscrita" for "female", and
			// "inscrit@" for any other value, including the default "".
			final String cmrPointsLabelSuccess = gender.equals("male") ? String.format(getContext().getResources().getString(com.galnevik.android.R.string.label_cmrPointsLabelSuccessPage1), "inscrito") : gender.equals("female") ? String.format(getContext().getResources().getString(
					com.galnevik.android.R.string.label_cmrPointsLabelSuccessPage1), "inscrita") : String.format(getContext().getResources().getString(com.galnevik.android.R.string.label_cmrPointsLabelSuccessPage1), "inscrit@");
			((TextView) getView().findViewById(com.galnevik.android.R.id.tvCmrPointsGender)).setText(cmrPointsLabelSuccess);
			final String cmrPointCheck = String.format(getContext().getResources().getString(com.galnevik.android.R.string.label_cmrPointsLabelSuccessPage6), cmrPointsCheckText);
			app.di.AppUtils2.setHtmlText((TextView) getView().findViewById(com.galnevik.android.R.id.tvCheckCmrPoints), cmrPointCheck);
			((TextView) getView().findViewById(com.galnevik.android.R.id.tvCmrPointsIdentificationDocument)).setText(getContext().getResources().getString(com.galnevik.android.R.string.label_cmrPointsLabelSuccessPage4));
			final ImageView image = ((ImageView) getView().findViewById(com.galnevik.android.R.id.ivMainImage));
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			image.setImageResource(com.galnevik.android.R.drawable.modal_confirmation);

			// The button and the close icon are wired last, so an exception anywhere earlier in
			// this try block leaves them without click listeners.
			button = (Button) getView().findViewById(com.galnevik.android.R.id.btnModalButton);
			button.setText(buttonText);
			button.setOnClickListener(this);
			((ImageView) getView().findViewById(com.galnevik.android.R.id.ivModalButtonClose)).setOnClickListener(this);
		} catch (@NotNull final Exception ex) {
			ex.getLocalizedMessage();
		}
	}

	@Override
	public void onStop() {
		// Only forwards to the base class.
		super.onStop();
	}
}
