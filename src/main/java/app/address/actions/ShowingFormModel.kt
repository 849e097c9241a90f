/*
 * A ResultState holding only a FormModel, unlike ShowingForm, which is a FormState.
 */
package app.address.actions

import com.galnevik.android.model.store.form.FormModel

data class ShowingFormModel(
    val formModel: FormModel
):ResultState() {
    override fun toString(): String = "ShowingForm(formModel=$formModel)"
}
