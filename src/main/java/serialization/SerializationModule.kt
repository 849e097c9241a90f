package serialization

import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.Serializer
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import java.io.File

/**
 * Hilt module of the typed DataStores (store configuration, app settings), each kept in its own
 * file.
 */
class SerializationModule {
    companion object {
        @JvmStatic
        fun <T> createDataStore(
            serializer: Serializer<T>,
            corruptionHandler: ReplaceFileCorruptionHandler<T>,
            produceFile: () -> File,
        ): DataStore<T> = DataStoreFactory.create(serializer, corruptionHandler, produceFile = produceFile)
    }
}
