/*
 * Shows a bottom sheet with one text input and optionally a payment form. It is configured from
 * fragment arguments in onCreate and from public fields the caller sets directly (hasCvv,
 * maxLength, wrapInput). When needsPaymentForm is set, onViewCreated requests the form through
 * PaymentForm, and showInputOrError then builds it or shows an error. Pressing the button or the
 * keyboard action validates the form and stores form and CVV values in StoreSessionCache's
 * regionMap. It then sends the text, an InputResult wrapping it, or null to the static callback
 * and hides the sheet. The static isShowing flag blocks a second show until dismissal.
 */
package app.modal;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.galnevik.android.model.order.PaymentForm;
import com.galnevik.android.views.BaseActivity;

import org.jetbrains.annotations.NotNull;

import app.bottomsheet.BaseBottomSheetFragment;
import app.bottomsheet.BaseDialog;
import app.bottomsheet.ModalHelper;
import app.callbacks.ResponseListener;
import app.di.AppUtils;
import app.di.StoreSessionCache;
import callbacks.ObjectListener;
import ei.InputResult;

public class ModalInputDialog extends BaseBottomSheetFragment implements View.OnClickListener, ResponseListener {

	/**
	 * Static and shared across instances. It is true from show until onDismiss, and while it is
	 * true show does nothing.
	 */
	public static boolean isShowing = false;
	/**
	 * Static, so the value most recently set by any caller receives the result of whichever
	 * instance is open. Dismissal alone sends it nothing.
	 */
	public static ObjectListener callback;
	public Button button;
	public BottomSheetBehavior bottomSheetBehavior;
	public String title = "";
	public String description = "";
	public String inputText = "";
	public String hintText = "";
	public String buttonText = "";
	public Integer imageResource = 0;
	/**
	 * When false, the button reports null instead of the typed text and skips all form and CVV
	 * handling.
	 */
	public Boolean returnValue = false;
	public EditText inputField;
	/**
	 * Read from the "needsDocType" argument. When true, the payment form is requested on view
	 * creation and must validate before any value is returned.
	 */
	public Boolean needsPaymentForm = false;
	public LinearLayout formContainer;
	public Boolean isPostalCode = false;
	/**
	 * No argument sets it, so it must be set on the instance before the view is created.
	 * onViewCreated uses it to switch the field to CVV entry, and onClick uses it to store the
	 * CVV.
	 */
	public Boolean hasCvv = false;
	/**
	 * Read only when hasCvv is true, and then unboxed, so it needs a value in that case. A value
	 * of -1 selects the four-digit default.
	 */
	public Integer maxLength;

	public PaymentForm paymentForm;

	/**
	 * When true, the callback receives an InputResult wrapping the text rather than the bare
	 * string.
	 */
	public Boolean wrapInput = false;
	public final ModalHelper modalHelper = new ModalHelper(5, this);

	@NonNull
	@Override
	public Dialog onCreateDialog(@Nullable final Bundle savedInstanceState) {
		final Dialog dialog = (BaseDialog) super.onCreateDialog(savedInstanceState);
		dialog.setOnShowListener(new BottomSheetShowListener2(this, 1));
		return dialog;
	}

	@Override
	public void show(final FragmentManager manager, final String tag) {
		if (isShowing) {
			return;
		} else {
			super.show(manager, tag);
			isShowing = true;
		}
	}

	/**
	 * Hides the loading bar first. On success it builds the payment form into formContainer; on
	 * failure it shows the formUrl text as an error snackbar for 5000 ms. With no activity
	 * attached it does nothing.
	 */
	public void showInputOrError(final String formUrl, final boolean success) {
		if (getActivity() != null) {
			if (getActivity() != null) {
				((BaseActivity) getActivity()).hideLoadingBar(false);
			}
			if (success) {
				formContainer.setVisibility(View.VISIBLE);
				// The activity's fragment manager is handed to the form builder before buildForm
				// runs.
				paymentForm.getLoadFormsUtils().fragmentManager = getActivity().getSupportFragmentManager();
				paymentForm.getLoadFormsUtils().buildForm(getContext(), formContainer, 2);
				// Focus moves to the "docNumber" field, and the keyboard is toggled, only when the
				// built form contains that field.
				final View ed = paymentForm.getLoadFormsUtils().getFieldView("docNumber");
				if (ed != null) {
					ed.requestFocus();
					if (getActivity() != null) {
						final BaseActivity activity = (BaseActivity) getActivity();
						try {
							((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, 0);
						} catch (final Exception e) {
							e.printStackTrace();
						}
					}
				}
			} else {
				AppUtils.showSnackbarSimple(getContext(), app.ui.enums.SnackbarType.SNACKBAR_ERROR, getView(), formUrl, 5000);
			}
		}
	}

	@Override
	public void onClick(final View v) {
		final int id = v.getId();
		// Both this button and the input's editor action arrive here.
		if (id == com.galnevik.android.R.id.btnModalInput) {
			final InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			inputMethodManager.hideSoftInputFromWindow(inputField.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			if (returnValue) {
				if (needsPaymentForm) {
					final String formError = paymentForm.isValidInfo();
					// A null regionMap is treated like a validation failure. The error modal shows
					// formError, which can be "" in that case, and the sheet stays open with
					// nothing sent to the callback.
					if (!formError.isEmpty() || StoreSessionCache.getInstance().regionMap == null) {
						if (getActivity() != null) {
							app.di.AppUtils2.showErrorModal(getChildFragmentManager(), formError, getContext());
						}
						return;
					}
					// The form values are merged into the shared session map, overwriting existing
					// entries with the same keys.
					StoreSessionCache.getInstance().regionMap.putAll(paymentForm.getLoadFormsUtils().formValues.asDictionary());
				}
				// Runs after the merge, so a typed CVV replaces any "cvv" entry the form produced.
				// For example, if the form gave "111" and the field holds "123", the map ends with
				// "123".
				if (hasCvv && StoreSessionCache.getInstance().regionMap != null) {
					StoreSessionCache.getInstance().regionMap.put("cvv", inputField.getText().toString());
				}
				if (callback != null) {
					if (wrapInput) {
						callback.onObjectReceived(new InputResult(inputField.getText().toString()));
					} else {
						callback.onObjectReceived(inputField.getText().toString());
					}
				}
			} else {
				// With returnValue false, the typed text is ignored and the callback receives
				// null.
				if (callback != null) {
					callback.onObjectReceived(null);
				}
			}
			if (getActivity() != null) {
				((BaseActivity) getActivity()).hideKeyboard();
			}
			// The sheet is hidden only after the callback has run.
			bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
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
			// hasCvv, maxLength and wrapInput have no argument keys and keep whatever was set on
			// the instance.
			returnValue = getArguments().getBoolean("returnValue", false);
			title = getArguments().getString("title", "");
			description = getArguments().getString("description", "");
			inputText = getArguments().getString("inputText", "");
			hintText = getArguments().getString("hintText", "");
			buttonText = getArguments().getString("buttonText", "");
			imageResource = getArguments().getInt("imageResource", 0);
			isPostalCode = getArguments().getBoolean("isPostalCode", false);
			needsPaymentForm = getArguments().getBoolean("needsDocType", false);
		}
	}

	@Nullable
	@Override
	public View onCreateView(@NotNull final LayoutInflater inflater, @Nullable final ViewGroup container, final Bundle savedInstanceState) {
		getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		return inflater.inflate(com.galnevik.android.R.layout.mod_modal_input, container);
	}

	@Override
	public void onDismiss(final DialogInterface dialog) {
		isShowing = false;
		super.onDismiss(dialog);
	}

	@Override
	public void onViewCreated(@NotNull final View view, final Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		try {
			((TextView) getView().findViewById(com.galnevik.android.R.id.tvModalInputTitle)).setText(title);
			((TextView) getView().findViewById(com.galnevik.android.R.id.tvModalInputDescription)).setText(description);
			final TextInputLayout textInputLayout = (TextInputLayout) getView().findViewById(com.galnevik.android.R.id.tilModalInput);
			inputField = getView().findViewById(com.galnevik.android.R.id.tieModalInput);
			textInputLayout.setHint(hintText);
			inputField.setText(inputText);
			// Lets the keyboard's action key submit by replaying the button's click. The button
			// field is read when the action fires, so assigning it a few lines below is enough.
			// Returning true consumes the action.
			inputField.setOnEditorActionListener((v, actionId, event) -> {
				onClick(button);
				return true;
			});
			formContainer = (LinearLayout) getView().findViewById(com.galnevik.android.R.id.llFormContainer);
			button = (Button) getView().findViewById(com.galnevik.android.R.id.btnModalInput);
			button.setText(buttonText);
			((ImageView) getView().findViewById(com.galnevik.android.R.id.ivMainImage)).setImageResource(imageResource);
			button.setOnClickListener(this);
			((ImageView) getView().findViewById(com.galnevik.android.R.id.ivModalInputClose)).setOnClickListener(this);

			// CVV mode takes precedence, so postal-code limits never apply together with it.
			if (hasCvv) {
				inputField.setInputType(InputType.TYPE_CLASS_NUMBER);
				button.setEnabled(false);
				final InputFilter[] filterArray = new InputFilter[1];
				// -1 means no length was given; fall back to four digits
				filterArray[0] = new InputFilter.LengthFilter(maxLength.equals(-1) ? 4 : maxLength);
				inputField.setFilters(filterArray);
				// The button is enabled once a CVV of at least three digits has been typed.
				inputField.addTextChangedListener(new android.text.TextWatcher() {
					@Override
					public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					}

					@Override
					public void onTextChanged(CharSequence s, int start, int before, int count) {
					}

					@Override
					public void afterTextChanged(android.text.Editable s) {
						button.setEnabled(s.length() >= 3);
					}
				});
			} else if (isPostalCode && AppUtils.getCountryCode().equalsIgnoreCase("mx")) {
				inputField.setInputType(InputType.TYPE_CLASS_NUMBER);
				final InputFilter[] filterArray = new InputFilter[1];
				filterArray[0] = new InputFilter.LengthFilter(5);
				inputField.setFilters(filterArray);
			}
		} catch (@NotNull final Exception ex) {
			ex.getLocalizedMessage();
		}
		// Runs outside the try and uses the formContainer found above. The container is emptied
		// before PaymentForm, given this fragment as its listener, requests the form into it.
		if (needsPaymentForm) {
			if (getActivity() != null) {
				((BaseActivity) getActivity()).showProgressDialog(null);
			}
			formContainer.removeAllViews();
			paymentForm = new PaymentForm(ModalInputDialog.this, getContext());
			paymentForm.requestPaymentForm(formContainer);
		} else {
			// Without a payment form, the keyboard is toggled straight away. The window was set to
			// start with it hidden, so this opens it for the input.
			if (getActivity() != null) {
				final BaseActivity activity = (BaseActivity) getActivity();
				try {
					((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, 0);
				} catch (final Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public void onStop() {
		// Only forwards to the base class.
		super.onStop();
	}
}
