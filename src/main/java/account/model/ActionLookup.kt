/*
 * Returns the first profile section whose action equals the slug; an unknown slug throws
 * IllegalStateException.
 */
package account.model

object ActionLookup {
    fun findActionBySlug(slug: String): ProfileSection {
        return ProfileSection.values().firstOrNull { slug == it.action }
                ?: error("Slug not expected $slug")
    }
}
