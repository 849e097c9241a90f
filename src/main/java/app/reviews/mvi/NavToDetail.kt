/*
 * Navigation event carrying the single ReviewItem to open; equality compares only that item.
 */
package app.reviews.mvi

import com.galnevik.android.modules.reviews.domain.entities.ReviewItem

data class NavToDetail(val reviewItem: ReviewItem) : NavigationEvent()
