package datasource

import com.galnevik.android.model.store.form.FormModel

/**
 * The store's forms (profile update, address, ...), loaded by their type.
 */
interface StoreFormSource {

    suspend fun loadForm(type: String): FormModel?
}
