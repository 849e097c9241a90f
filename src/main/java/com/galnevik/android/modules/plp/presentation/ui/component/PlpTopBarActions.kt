package com.galnevik.android.modules.plp.presentation.ui.component

/** The product list top bar's buttons. */
sealed class PlpTopBarActions {
    object Back : PlpTopBarActions()
    object Cart : PlpTopBarActions()
}
