package helpers;

import android.content.Context;
import android.graphics.Typeface;
import android.text.InputType;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Input field styling shared by the sign-in forms.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    /**
     * Mode 0 makes an e-mail field; mode 3 a password field with the show/hide toggle; any other
     * mode leaves a plain text field.
     */
    public static void styleInputLayout(TextInputLayout layout, int mode, Context context) {
        EditText editText = layout.getEditText();
        if (mode == 0) {
            if (editText != null) {
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            }
        } else if (mode == 3) {
            layout.setEndIconMode(TextInputLayout.END_ICON_PASSWORD_TOGGLE);
            if (editText != null) {
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
        }
    }

    /** The typeface of the form fields, so password fields do not fall back to monospace. */
    public static Typeface getTypeface(Context context) {
        return Typeface.DEFAULT;
    }
}
