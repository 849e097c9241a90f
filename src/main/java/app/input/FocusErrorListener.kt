/*
 * On every focus change, validates the field's current text, sets or clears the layout's error,
 * and pushes the validation result into the given state holder.
 */
package app.input

import android.view.View
import com.google.android.material.textfield.TextInputLayout
import app.formutils.ErrorMapper
import jx.p_2
import jx.q_2

class FocusErrorListener<T>(
        private val onValueChange: (String) -> Boolean,
        private val inputLayout: TextInputLayout,
        private val focusTracker: ErrorMapper,
        private val errorMessage: String,
        private val stateFlow: q_2<T>
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        val typedValue = inputLayout.editText?.text.toString()
        val validationResult = onValueChange(typedValue)

        inputLayout.editText?.let {
            // The error stays hidden while the field is focused or valid. Only losing focus with
            // invalid text shows errorMessage.
            if (it.isFocused || validationResult) {
                inputLayout.error = null
                inputLayout.isErrorEnabled = false
            } else {
                inputLayout.error = errorMessage
            }
        }

        (stateFlow as p_2<Boolean>).y(validationResult)
    }
}
