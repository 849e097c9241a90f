package forms

import android.widget.EditText
import androidx.core.widget.doAfterTextChanged

/** Form field helpers: a field's error is cleared as soon as the user edits it. */
class ErrorMapper {

    fun init(field: EditText) {
        field.doAfterTextChanged { field.error = null }
    }
}
