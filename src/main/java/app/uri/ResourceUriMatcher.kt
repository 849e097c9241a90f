package app.uri

import android.net.Uri

class ResourceUriMatcher(
    val kind: Int
) : UriPredicate {
    /**
     * kind 1 accepts a file URI or one with no scheme; any other kind is taken as an
     * android.resource URI.
     */
    override fun matches(uri: Uri): Boolean = when (kind) {
        // a file URI with an absolute path that does not point into the bundled assets
        1 -> !(uri.scheme == "file" && uri.pathSegments.firstOrNull() == "android_asset") &&
            uri.scheme.let { it == null || it == "file" } &&
            uri.path.orEmpty().startsWith('/') &&
            uri.pathSegments.firstOrNull() != null
        // an android.resource URI with an authority and exactly two path segments
        else -> uri.scheme == "android.resource" &&
            uri.authority.let { it != null && !it.isBlank() } &&
            uri.pathSegments.size == 2
    }
}
