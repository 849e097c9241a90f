/*
 * Lets view-based layouts show Compose content by hosting the AddressHelper composable inside a
 * classic Android view.
 */
package com.galnevik.android.compat

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.AbstractComposeView
import ui.AddressHelper

class RecommendedGalnevikComposeView @JvmOverloads constructor(
    contex: Context,
    attrs: AttributeSet?
) : AbstractComposeView(contex, attrs) {
    @Composable
    override fun Content() {
        AddressHelper()
    }
}
