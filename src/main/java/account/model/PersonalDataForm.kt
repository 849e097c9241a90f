/*
 * Pairs a personal-data form model with the user's profile values.
 */
package account.model

import com.galnevik.android.model.store.form.FormModel

data class PersonalDataForm(
    val form: FormModel,
    val userProfile: UserProfile
)
