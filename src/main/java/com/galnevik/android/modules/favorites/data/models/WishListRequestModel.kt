/*
 * Carries a wish list's name and description, neither of them nullable.
 */
package com.galnevik.android.modules.favorites.data.models

import androidx.annotation.Keep

@Keep
data class WishListRequestModel(
    val name: String,
    val description: String
)
