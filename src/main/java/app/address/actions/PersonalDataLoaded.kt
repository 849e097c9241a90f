package app.address.actions

import com.galnevik.android.model.store.form.FormModel

/**
 * The personal data form with the customer's values by field name and the profile photo's address.
 */
data class PersonalDataLoaded(
    val form: FormModel,
    val values: Map<String, String>,
    val imageUrl: String
) : PersonalDataState()
