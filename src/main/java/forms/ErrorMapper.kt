package forms

import android.text.InputFilter
import android.text.InputType
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import androidx.core.widget.doAfterTextChanged

/** Form field helpers: a field's error is cleared as soon as the user edits it. */
class ErrorMapper {

    fun init(field: EditText) {
        field.doAfterTextChanged { field.error = null }
    }

    /** An email field: email keyboard, error cleared on edit. */
    fun applyEmailFormat(layout: TextInputLayout) {
        layout.editText?.let {
            it.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            init(it)
        }
    }

    /** A password field: hidden text with the show/hide toggle, error cleared on edit. */
    fun applyPasswordFormat(layout: TextInputLayout) {
        layout.endIconMode = TextInputLayout.END_ICON_PASSWORD_TOGGLE
        layout.editText?.let {
            it.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            init(it)
        }
    }

    /** A loyalty account field: only letters and digits are kept as the user types. */
    fun EditText.applyInputFilter() {
        filters = arrayOf(InputFilter { source, start, end, _, _, _ ->
            source.subSequence(start, end).filter { it.isLetterOrDigit() }
        })
    }
}
