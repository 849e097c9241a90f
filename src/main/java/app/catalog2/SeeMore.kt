/*
 * Wraps one ContentAction alone as a ContentSection variant, with no title or items.
 */
package app.catalog2

data class SeeMore(val action: ContentAction): ContentSection()
