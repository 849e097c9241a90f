package app.form

import android.view.View
import android.widget.TextView

import com.galnevik.android.model.store.form.FormElement

import app.di.FormViewBuilder

import callbacks.TextViewBinder

/**
 * The form's spinner callback: a value picked in the variants sheet is written to the field's
 * text view, passed on to the builder's spinner callback, the sheet is dismissed and the focus
 * moves to the next field.
 */
class FieldCallback(private val formBuilder: FormViewBuilder, private val name: String) : TextViewBinder {

    var enabled: Boolean = true

    override fun bindText(text: String, textView: TextView, index: Int) {
        // Any exception here is swallowed, so the text may stay set when a later step throws.
        try {
            textView.text = text
            if (enabled) {
                formBuilder.parent?.spinnerOptionSelected(name, text)
            }
            formBuilder.validator?.dismiss()
            focusMatchingField()
        } catch (ex: Exception) {
        }
    }

    /** Moves the focus to the view of the element that follows the selected one. */
    fun focusMatchingField() {
        val iterator = formBuilder.form.elements.iterator()
        var next: FormElement? = null
        while (iterator.hasNext()) {
            // Takes the element right after the first one named name; if that one is last or
            // absent, nothing is focused.
            if (iterator.next().name == name && iterator.hasNext()) {
                next = iterator.next()
                break
            }
        }
        // Focus moves only when a view is registered under that element's name.
        if (next != null && formBuilder.fieldViews.containsKey(next.name)) {
            (formBuilder.fieldViews[next.name] as View).requestFocus()
        }
    }
}
