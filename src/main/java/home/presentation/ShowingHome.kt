/*
 * Home state holding the top menu items to display. Entries may be null.
 */
package home.presentation

import com.galnevik.android.model.cms.TopMenuItem

data class ShowingHome(
    val menuModels: List<@JvmSuppressWildcards TopMenuItem?>
) : HomeState()
