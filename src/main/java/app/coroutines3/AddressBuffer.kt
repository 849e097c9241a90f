package app.coroutines3

import com.galnevik.android.modules.favorites.data.models.CollectionModel

/**
 * A value loaded on demand and kept for a while (the unread notification count, the user's
 * wish lists); each caller reads it under its own name.
 */
abstract class AddressBuffer {
    /** The kept value, loaded again once it is older than the buffer's time to live. */
    abstract suspend fun get(): Any?

    @Suppress("UNCHECKED_CAST")
    suspend fun fetchCollections(): List<CollectionModel> = (get() as? List<CollectionModel>).orEmpty()

    suspend fun getCollections(): List<CollectionModel> = fetchCollections()

    suspend fun fetchUnreadCount(): Int = (get() as? Int) ?: 0
}
