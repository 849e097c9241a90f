/*
 * Bundles an address form model with a post-code flag and initial field values.
 */
package account.model

import com.galnevik.android.model.store.form.FormModel

data class AddressForm(
    val form: FormModel,
    val hasPostCode: Boolean,
    val initialValues: Map<String, String>
)
