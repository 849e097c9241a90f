/*
 * Attaches a FocusErrorListener to the layout's EditText, with the receiver as the state it
 * updates, then passes the receiver to k_2.b with a callback that clears the layout error. Without
 * an EditText, no listener is set.
 */
package app.input

import com.google.android.material.textfield.TextInputLayout
import app.formutils.ErrorMapper
import jx.q_2
import app.config2.k_2

internal suspend fun q_2<Boolean>.validateFocus(
        inputLayout: TextInputLayout,
        onValueChange: (String) -> Boolean,
        focusTracker: ErrorMapper,
        errorMessage: String
) {
    inputLayout.editText?.setOnFocusChangeListener(
            FocusErrorListener(
                    onValueChange,
                    inputLayout,
                    focusTracker,
                    errorMessage,
                    this
            )
    )

    k_2.b(this) { _ ->
        inputLayout.error = null
    }
}
