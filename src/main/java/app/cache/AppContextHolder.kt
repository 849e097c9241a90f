/*
 * Wraps an Android Context so it can be passed around as one value.
 */
package app.cache

import android.content.Context

class AppContextHolder(
    val context: Context
)
