package app.common

import app.catalog2.FilterType

/**
 * The tags a catalog product shows (international, alcohol, coupon by seller and the like), as a
 * set.
 */
data class TagList(val tags: Set<FilterType>) {

    operator fun contains(type: FilterType): Boolean = type in tags

    companion object {
        @JvmField
        val EMPTY = TagList(emptySet())

        fun from(tags: Set<FilterType>) = TagList(tags)
    }
}
