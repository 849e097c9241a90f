package app.uri

import android.net.Uri

/**
 * Tells whether a URI is of the kind its implementation handles.
 */
interface UriPredicate {
    fun matches(uri: Uri): Boolean
}
