/*
 * Only icon, label and isSelectable must be passed; action, slug and children default to null.
 */
package app.address.actions

import account.model.ProfileSection

data class MenuOptionUi(
    val icon: Int?,
    val label: String,
    val isSelectable: Boolean,
    val action: ProfileSection? = null,
    val slug: String? = null,
    val children: List<*>? = null
)
