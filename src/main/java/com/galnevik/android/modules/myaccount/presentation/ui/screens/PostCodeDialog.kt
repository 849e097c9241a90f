package com.galnevik.android.modules.myaccount.presentation.ui.screens

import android.app.Dialog
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.galnevik.android.R

/**
 * Asks for the five-digit post code before a form that needs one; the typed code goes to
 * [onPostCode] when the user accepts.
 */
class PostCodeDialog : DialogFragment() {

    var onPostCode: ((String) -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val input = EditText(requireContext()).apply {
            inputType = InputType.TYPE_CLASS_NUMBER
            filters = arrayOf(InputFilter.LengthFilter(5))
            setHint(R.string.label_postCode)
        }
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.label_postCodeDialogTitle)
            .setView(input)
            .setPositiveButton(R.string.label_accept) { _, _ -> onPostCode?.invoke(input.text.toString()) }
            .setNegativeButton(R.string.label_cancel, null)
            .create()
    }
}
