package cache

import android.content.Context

/**
 * Deletes everything in the app's cache folder (cached responses and images), keeping the folder.
 */
fun clearCache(context: Context) {
    context.cacheDir.listFiles()?.forEach { it.deleteRecursively() }
}
