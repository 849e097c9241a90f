/*
 * Controls the look and value of one TextInputLayout field. As text changes it clears errors,
 * swaps the trailing icon and stores the text in the FormValidator under fieldName. On focus
 * changes it resizes the text, shows or hides the icon and validates on leaving. A
 * PasswordToggleListener handles taps on the icon and reports the eye icon to show through
 * onObjectReceived. The watcher keeps that icon in currentIcon, and password fields (fieldType 3)
 * show it in place of the clear or blank icon.
 */
package app.ui.input;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import app.config.NumericConstants;
import app.di.AppUtils2;
import app.events.OrderStatusModel;

import com.google.android.material.textfield.TextInputLayout;
import com.galnevik.android.R;
import com.galnevik.android.model.store.form.FormValidator;
import com.galnevik.android.utils.GalnevikApplication;

import callbacks.ObjectListener;

import org.greenrobot.eventbus.EventBus;

import app.icons.ArrowDrawable;

public final class FieldTextWatcher implements TextWatcher, View.OnFocusChangeListener, ObjectListener {
    public TextInputLayout layout;
    public FormValidator formStore;
    public EditText editText;
    public Context context;
    public Integer fieldType;
    public String fieldName;
    public PasswordToggleListener touchListener;
    /**
     * When themeId equals THEME_LIGHT, icons are built with -1 in place of the gray_600 color.
     */
    public int themeId;
    /**
     * Starts as ic_eye and is replaced by any Integer drawable id the toggle listener reports.
     */
    public Integer currentIcon;
    /**
     * Both sizes are read as pixel values from dimension resources once and applied with
     * COMPLEX_UNIT_PX: text_m when unfocused, text_l when focused.
     */
    public Float normalTextSize;
    public Float focusedTextSize;

    public FieldTextWatcher(FormValidator formStore, TextInputLayout layout, String fieldName, Integer fieldType, Context context, int theme) {
        this.formStore = formStore;
        this.layout = layout;
        this.editText = layout.getEditText();
        this.fieldName = fieldName;
        this.fieldType = fieldType;
        this.context = context;
        this.themeId = theme;
        // The listener gets this watcher as its callback, so eye-icon changes flow back into
        // currentIcon. It also captures the EditText's right drawable at this moment.
        this.touchListener = new PasswordToggleListener(this.editText, fieldType, this);
        this.currentIcon = R.drawable.ic_eye;
        this.normalTextSize = GalnevikApplication.appContext.getResources().getDimension(R.dimen.text_m);
        this.focusedTextSize = GalnevikApplication.appContext.getResources().getDimension(R.dimen.text_l);
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Any edit clears an error left by a failed validation on focus loss.
        if (this.layout != null) {
            this.layout.setErrorEnabled(false);
            this.layout.setError("");
        }

        // An empty field shows the blank icon and a non-empty one shows the close icon, but
        // fieldType 3 always shows currentIcon.
        Integer iconRes = R.drawable.nd_ic_blank_32;
        if (s.length() == 0) {
            if (this.fieldType == 3) {
                iconRes = currentIcon;
            }
        } else {
            iconRes = R.drawable.ic_close;
            if (this.fieldType == 3) {
                iconRes = currentIcon;
            }
        }

        ArrowDrawable icon = new ArrowDrawable(iconRes, themeId == NumericConstants.THEME_LIGHT ? -1 : R.color.gray_600, 32, 32);

        Drawable iconTinted = AppUtils2.getIconDrawable(icon, this.context);
        // setCompoundDrawables uses the drawable's own bounds, unlike the WithIntrinsicBounds
        // variant used for plain resource ids elsewhere.
        this.editText.setCompoundDrawables(null, null, iconTinted, null);
        // The listener is attached again after every edit, because onFocusChange clears it and
        // restores it only on gaining focus.
        this.editText.setOnTouchListener(this.touchListener);

        if (this.formStore != null) {
            // Every edit, including clearing the field to empty, is written to the form under
            // fieldName.
            String changed_value = this.editText.getText().toString();
            this.formStore.setValueForField(this.fieldName, changed_value);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Touch handling is removed first and restored only on the focused path, so an unfocused
        // field ignores taps on its icon.
        this.editText.setOnTouchListener(null);
        this.layout.setErrorEnabled(false);

        Integer iconRes = R.drawable.nd_ic_blank_32;

        if (hasFocus) {
            try {
                // Posts an OrderStatusModel on the default EventBus each time the field gains
                // focus; a failure is swallowed so focus handling continues.
                EventBus.getDefault().post(new OrderStatusModel());
            } catch (Exception e) {
                String err = e.getLocalizedMessage();
            }

            this.editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.focusedTextSize);
            iconRes = R.drawable.ic_close;

            if (this.fieldType == 3) {
                iconRes = currentIcon;
            }

            /*Do not show the X if empty. */
            String value = this.editText.getText().toString();
            if (value == null) {
                value = "";
            }

            if (value.isEmpty()) {
                iconRes = R.drawable.nd_ic_blank_32;
                if (this.fieldType == 3) {
                    iconRes = currentIcon;
                }
            }
            // The close and eye icons go through the tinted ArrowDrawable path, while the blank
            // icon is set directly with intrinsic bounds.
            if (iconRes == R.drawable.ic_close || iconRes == R.drawable.ic_eye || iconRes == R.drawable.ic_eye_crossed) {
                ArrowDrawable drawable = new ArrowDrawable(iconRes, themeId == NumericConstants.THEME_LIGHT ? -1 : R.color.gray_600, 32, 32);
                this.editText.setCompoundDrawables(null, null, AppUtils2.getIconDrawable(drawable, this.context), null);
            } else {
                this.editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, iconRes, 0);
            }

            this.editText.setOnTouchListener(this.touchListener);

            try {
                // toggleSoftInput is passed HIDE_IMPLICIT_ONLY as its hide flag; any failure here
                // is swallowed.
                InputMethodManager inputMethodManager = (InputMethodManager) this.context.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);
            } catch (Exception e) {
                String err = e.getLocalizedMessage();
            }
        } else {
            this.editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.normalTextSize);

            // A blank field skips validation, so leaving it empty never shows an error.
            if (!this.editText.getText().toString().equals("")) {
                if (this.formStore != null) {
                    // Validation runs only on focus loss. A pass shows the blank icon, or
                    // currentIcon for fieldType 3, unless the text is all whitespace.
                    if (this.formStore.validateField(this.fieldName).validated) {
                        if (this.editText.getText().toString().trim().length() != 0) {
                            iconRes = this.fieldType == 3 ? this.currentIcon : R.drawable.nd_ic_blank_32;
                            this.editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, iconRes, 0);
                        }
                    } else {
                        // A failed check shows a warning icon chosen by theme: white for the light
                        // theme, red otherwise. Password fields keep the eye icon, and the layout
                        // error is enabled with a fixed message.
                        Integer defaultIcon = themeId == NumericConstants.THEME_LIGHT ? R.drawable.nd_ic_warning_white_32 : R.drawable.nd_ic_warning_red;
                        Integer defaultPassIcon = fieldType == 3 ? this.currentIcon : defaultIcon;
                        this.editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, defaultPassIcon, 0);
                        this.layout.setError("");
                        this.layout.setErrorEnabled(true);
                        this.layout.setError("Error de validación");
                    }
                }

            }
        }
    }

    @Override
    public void onObjectReceived(Object object) {
        // Only Integer payloads are accepted as drawable ids, and other objects are ignored. The
        // new icon appears at the next edit or focus change.
        if (object instanceof Integer) {
            this.currentIcon = (Integer) object;
        }
    }
}
