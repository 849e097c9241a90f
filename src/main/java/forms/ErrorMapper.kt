package forms

import android.text.InputFilter
import android.text.InputType
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import androidx.core.widget.doAfterTextChanged
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/** Form field helpers: a field's error is cleared as soon as the user edits it. */
class ErrorMapper {

    fun init(field: EditText) {
        field.doAfterTextChanged { field.error = null }
    }

    /** The keyboard offers no suggestions for the field. */
    fun EditText.disableTextSuggestions() {
        inputType = inputType or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
    }

    /**
     * The field's text is checked on every edit: the layout shows [errorMessage] while [isValid]
     * fails. The flow holds whether the text is valid.
     */
    fun TextInputLayout.bindValidation(errorMessage: String, isValid: String.() -> Boolean): Flow<Boolean> {
        val validity = MutableStateFlow(editText?.text.toString().isValid())
        editText?.doAfterTextChanged { text ->
            val valid = text.toString().isValid()
            error = if (valid) null else errorMessage
            validity.value = valid
        }
        return validity
    }

    /** The end icon of the field's layout opens the card scanner through [onScan]. */
    fun EditText.attachCardScanner(onScan: () -> Unit) {
        var layout = parent
        while (layout != null && layout !is TextInputLayout) layout = layout.parent
        (layout as? TextInputLayout)?.apply {
            endIconMode = TextInputLayout.END_ICON_CUSTOM
            setEndIconDrawable(android.R.drawable.ic_menu_camera)
            setEndIconOnClickListener { onScan() }
        }
    }

    /** The scanned number goes into the field, the cursor at its end. */
    fun cardNumberScanned(cardNumber: String, cardNumberEditText: EditText) {
        cardNumberEditText.setText(cardNumber)
        cardNumberEditText.setSelection(cardNumberEditText.length())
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
