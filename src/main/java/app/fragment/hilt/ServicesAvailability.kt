/*
 * Holds a single Android Context and has no behaviour of its own.
 */
package app.fragment.hilt

import android.content.Context

class ServicesAvailability(
    val context: Context
)
