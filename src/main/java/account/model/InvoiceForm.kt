/*
 * Holds a form model together with a post-code flag.
 */
package account.model

import com.galnevik.android.model.store.form.FormModel

data class InvoiceForm(val form: FormModel, val hasPostCode: Boolean)
