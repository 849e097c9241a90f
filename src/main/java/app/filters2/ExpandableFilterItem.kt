/*
 * One filter row on screen: its list-index id, title, expanded flag and whether it may be
 * unselected.
 */
package app.filters2

import app.filter.FilterItem

data class ExpandableFilterItem(
    val id: Int,
    val filter: FilterItem,
    val title: String,
    val isExpanded: Boolean = false,
    val canUnselect: Boolean
)
