/*
 * Draws the my-account screen as one padded, full-size column that scrolls vertically. What goes
 * in it depends on the UI state: a full-screen loader, a guest header with options, a loaded
 * profile with optional banners and a live selected option, or an action prompt. The retry,
 * dismiss and select callbacks go straight to child composables. The banner and prompt actions
 * wrap onChange in callbacks tagged with a number.
 */
package com.galnevik.android.modules.myaccount.presentation.ui.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import banners.SecondaryBanner
import callbacks.ActionCallback
import app.layout.ComposeUtils
import components.ActionPrompt
import components.OptionsList
import components.PromoBanner
import headers.HeaderActions
import loaders.FullScreenLoader
import profile.ProfileHeader
import states.GuestMyAccountState
import app.address.actions.LoadedMyAccountState
import states.MyAccountStates
import app.address.actions.MyAccountUiState

class MyAccountContent(
    private val state: MyAccountUiState,
    private val onRetry: () -> Unit,
    private val onDismiss: () -> Unit,
    private val flags: Int,
    private val onSelect: (Int) -> Unit,
    private val onChange: (Int) -> Unit,
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        Column(
            modifier = Modifier.padding(paddingValues).fillMaxSize().verticalScroll(rememberScrollState())
        ) {
            // A state that matches no branch leaves the column empty.
            when (state) {
                MyAccountStates.Loading -> {
                    FullScreenLoader(Modifier.fillMaxSize())
                }
                is GuestMyAccountState -> {
                    HeaderActions(onRetry, onDismiss)
                    // For guests the option at index 0 is always the selected one.
                    OptionsList(state.options, 0, onSelect)
                }
                is LoadedMyAccountState -> {
                    val customer = state.customer
                    // The shown name is the first and last names joined by one space.
                    ProfileHeader("${customer.firstName} ${customer.lastName}", customer.email, state.headerDetails)
                    if (state.showBanners) {
                        // remember keyed on onChange keeps one callback object across
                        // recompositions until onChange itself changes, so the banner is not
                        // handed a new instance each time.
                        PromoBanner(remember(onChange) { ActionCallback(3, onChange) })
                        val bannerModifier = Modifier.padding(start = 8.dp)
                        SecondaryBanner(bannerModifier, remember(onChange) { ActionCallback(4, onChange) })
                    }
                    // Reads 0 until the flow emits and collects only while the lifecycle is
                    // active; each new index recomposes this branch.
                    val selectedIndex = state.selectedIndex.collectAsStateWithLifecycle(0).value
                    OptionsList(state.options, selectedIndex, onSelect)
                }
                MyAccountStates.NoOp -> {
                    val modifier = ComposeUtils.defaultModifier()
                    ActionPrompt(remember(onChange) { ActionCallback(5, onChange) }, modifier)
                }
                else -> {}
            }
        }
    }
}
