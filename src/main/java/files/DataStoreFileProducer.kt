package files

import android.content.Context
import androidx.datastore.dataStoreFile
import androidx.datastore.preferences.preferencesDataStoreFile
import java.io.File

/**
 * Names the file of each DataStore by its index: 2 app settings, 3 store configuration,
 * 4 favorites preferences, 5 general preferences (the last two are preference files).
 */
class DataStoreFileProducer(private val context: Context, private val index: Int) : () -> File {
    override fun invoke(): File = when (index) {
        2 -> context.dataStoreFile("app_settings.cbor")
        3 -> context.dataStoreFile("store_config.cbor")
        4 -> context.preferencesDataStoreFile("favorites")
        5 -> context.preferencesDataStoreFile("preferences")
        else -> throw IllegalArgumentException("Unknown data store $index")
    }
}
