/*
 * Collects a shipping address in a bottom sheet by reusing the single-input layout, hiding its
 * text field and filling the form container instead. onStart creates a CartController once,
 * registers this fragment with it as the OrderView, and requests the cart's shipping address on
 * every start. showLoadedForm then builds that controller's form and enables the button, or hides
 * the sheet on failure. The button validates every field, then either shows the combined errors in
 * a ModalButtonDialog or passes the form values to the callback and hides the sheet. Here the
 * callback belongs to the instance rather than being static.
 */
package app.modal;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.galnevik.android.model.order.CartController;
import com.galnevik.android.model.store.form.ValidationDescription;
import com.galnevik.android.views.BaseActivity;

import org.jetbrains.annotations.NotNull;

import java.util.HashMap;
import java.util.List;

import app.bottomsheet.BaseBottomSheetFragment;
import app.bottomsheet.BaseDialog;
import app.bottomsheet.ModalHelper;
import app.di.AppUtils;
import app.di.FormViewBuilder;
import callbacks.ObjectListener;
import callbacks.OrderView;

public class ShippingAddressModal extends BaseBottomSheetFragment implements View.OnClickListener, OrderView {

	public ObjectListener callback;
	public Button button;
	public BottomSheetBehavior bottomSheetBehavior;
	public String title = "";
	public String description = "";
	public String buttonText = "";
	public Integer imageResource = 0;
	/**
	 * Handed to AppUtils2.sendNonEmptyMap together with the newly built form each time a load
	 * succeeds. This class adds no entries to it.
	 */
	public final HashMap formData = new HashMap();
	public FormViewBuilder loadFormsUtils;
	public LinearLayout formContainer;
	/**
	 * Created once in onStart and kept across restarts, so later starts reuse the same controller.
	 */
	public CartController shippingModel;
	public final ModalHelper modalHelper = new ModalHelper(6, this);

	@NonNull
	@Override
	public Dialog onCreateDialog(@Nullable final Bundle savedInstanceState) {
		final Dialog dialog = (BaseDialog) super.onCreateDialog(savedInstanceState);
		dialog.setOnShowListener(new BottomSheetShowListener(this, 2));
		return dialog;
	}

	/**
	 * Does nothing unless the fragment is added or visible and the controller exists. A failed
	 * load closes the sheet rather than showing an error.
	 */
	public void showLoadedForm(final boolean success) {
		if (isAdded() || isVisible()) {
			if (shippingModel != null) {
				if (success) {
					loadFormsUtils = shippingModel.getLoadFormsUtils();
					// The container is cleared first, so a reload after a later onStart replaces
					// the old fields instead of adding a second copy.
					formContainer.removeAllViews();
					loadFormsUtils.buildForm(getContext(), formContainer, 2);
					app.di.AppUtils2.sendNonEmptyMap(formData, loadFormsUtils);
					// The button is enabled only here, after a successful build, because onStart
					// disables it. As a result, button clicks reach onClick's use of
					// loadFormsUtils only after the form has been built.
					button.setEnabled(true);
				} else {
					try {
						bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
					} catch (@NotNull final Exception ex) {
						ex.getLocalizedMessage();
					}
				}
			}
		}
	}

	@Override
	public void onClick(final View v) {
		final int id = v.getId();
		if (id == com.galnevik.android.R.id.btnModalInput) {
			if (getActivity() != null) {
				((BaseActivity) getActivity()).hideKeyboard();
			}
			final List<ValidationDescription> errors = loadFormsUtils.validateAll();
			// The message starts with the label_youHaveErrors text, and each error's message is
			// appended in validation order with no separator added. For two errors it reads label,
			// then first error, then second error.
			String message = getContext().getString(com.galnevik.android.R.string.label_youHaveErrors);
			if (errors.size() > 0) {
				for (final ValidationDescription error : errors) {
					final String errorMessage = loadFormsUtils.buildErrorMessage(error.fieldName, error.error);
					message += errorMessage;
				}
				// The sheet stays open while errors are shown, so the fields keep their entered
				// values.
				if (getActivity() != null) {
					ModalButtonDialog errorModal = new ModalButtonDialog();
					errorModal.title = "";
					errorModal.extraDescription = message;
					errorModal.buttonText = getContext().getString(com.galnevik.android.R.string.label_accept);
					errorModal.imageResource = com.galnevik.android.R.drawable.modal_error;
					// The error modal goes on the activity's fragment manager, not this fragment's
					// child manager, under the tag "y".
					errorModal.show(getActivity().getSupportFragmentManager(), "y");
				}
			} else {
				// Nothing is sent when the form has no values, but the sheet is hidden either way.
				if (callback != null && loadFormsUtils != null && loadFormsUtils.formValues != null) {
					callback.onObjectReceived(loadFormsUtils.formValues.asDictionary());
				}
				try {
					bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
				} catch (@NotNull final Exception ex) {
					ex.getLocalizedMessage();
				}
			}
		} else if (id == com.galnevik.android.R.id.ivModalInputClose) {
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
		if (getArguments() != null) {
			title = getArguments().getString("title", "");
			description = getArguments().getString("description", "");
			buttonText = getArguments().getString("buttonText", "");
			imageResource = getArguments().getInt("imageResource", 0);
		}
	}

	@Nullable
	@Override
	public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, final Bundle savedInstanceState) {
		// Inflates the same layout as ModalInputDialog. onStart hides its text input and shows the
		// form container.
		getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		return inflater.inflate(com.galnevik.android.R.layout.mod_modal_input, container);
	}

	@Override
	public void onStart() {
		super.onStart();
		// With no activity, the controller is not created and the sheet is hidden instead.
		if (shippingModel == null) {
			if (getActivity() != null) {
				shippingModel = new CartController(getContext(), null, null, getView(), getActivity().getSupportFragmentManager());
				shippingModel.setShippingFeeInterface(this);
			} else {
				try {
					bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
				} catch (@NotNull final Exception ex) {
					ex.getLocalizedMessage();
				}
			}
		}
		// View binding is redone on every start, which resets the button to disabled until
		// showLoadedForm enables it again.
		try {
			formContainer = (LinearLayout) getView().findViewById(com.galnevik.android.R.id.llFormContainer);
			((TextView) getView().findViewById(com.galnevik.android.R.id.tvModalInputTitle)).setText(title);
			((TextView) getView().findViewById(com.galnevik.android.R.id.tvModalInputDescription)).setText(description);
			button = getView().findViewById(com.galnevik.android.R.id.btnModalInput);
			button.setText(buttonText);
			button.setEnabled(false);
			button.setOnClickListener(this);
			((ImageView) getView().findViewById(com.galnevik.android.R.id.ivMainImage)).setImageResource(imageResource);
			((ImageView) getView().findViewById(com.galnevik.android.R.id.ivModalInputClose)).setOnClickListener(this);
			getView().findViewById(com.galnevik.android.R.id.tilModalInput).setVisibility(View.GONE);
			formContainer.setVisibility(View.VISIBLE);
		} catch (@NotNull final Exception ex) {
			ex.getLocalizedMessage();
		}
		// Requested on every start, so returning to the fragment reloads the form through the
		// controller.
		shippingModel.requestCartShippingAddress();
	}
}
