/*
 * Loads a store form by id and answers from the memory cache when an entry exists under that id.
 * On a miss it fetches the form through the API service inside CoroutineUtils.execute. It then
 * stores the result under the same id and returns it, so later calls for that id are served from
 * the cache.
 */
package app.myaccount.repository

import app.di.MemoryCacheManager
import com.galnevik.android.model.store.form.FormModel
import com.galnevik.android.modules.myaccount.data.source.StoreApiService
import datasource.StoreFormSource
import app.coroutines.CoroutineUtils
import com.google.gson.reflect.TypeToken

class StoreFormRepository(
    val storeApiService: StoreApiService,
    private val memoryCacheManager: MemoryCacheManager,
) : StoreFormSource {
    override suspend fun loadForm(formId: String): FormModel? {
        val cached = memoryCacheManager.get(
            formId,
            -1,
            object : TypeToken<FormModel>() {}.type,
        ) as FormModel?
        if (cached != null) return cached

        val loaded = CoroutineUtils.execute { storeApiService.getForm(formId) }
        memoryCacheManager.put(loaded, formId)
        return loaded
    }
}
