/*
 * Builds LandingCell entries for a list; the static companion helper appends one new cell per call
 * and needs no factory instance or its context, store and country.
 */
package cms

import account.model.ProfileSection
import android.content.Context
import app.store.StoreConfig
import com.galnevik.android.model.cms.LandingCell
import country.settings.Country

class CmsItemFactory(
    val context: Context,
    val store: StoreConfig,
    val country: Country
) {
    companion object {
        @JvmStatic
        fun addSelectableItem(items: MutableList<LandingCell>, section: ProfileSection, isSelected: Boolean): Boolean {
            val item = LandingCell()
            // The slug map holds exactly one entry, keyed "slug", carrying the section's action.
            item.slug = mapOf(
                "slug" to section.action
            )
            item.isSelectable = isSelected
            items.add(item)
            // Always returns true, so the result says nothing about the add.
            return true
        }
    }
}
