package com.galnevik.android.modules.favorites.presentation.business.viewmodels

import app.collection.FavoritesCollection
import app.collection.CollectionProductItem

/** What the favorites screens show, taken from the favorites view model's state. */
data class FavoritesUiState(
    val isLoading: Boolean = false,
    val requiresLogin: Boolean = false,
    val collections: List<FavoritesCollection> = emptyList(),
    val favorites: List<CollectionProductItem> = emptyList(),
)
