/*
 * Implements a composable three-argument function that draws a snack bar host for the host state
 * stored at construction. The body repeats for index 0, 1, 2 and any other value, and only the
 * trace key and label differ. Each call first tests the change flags: if they show nothing changed
 * and the composer is skipping, it jumps to the group end and draws nothing. Otherwise it opens a
 * trace section when tracing is on, calls SnackBarHost and closes the section.
 */
package com.galnevik.android.modules.myaccount.presentation.ui.screens

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda
import app.ui.compose.SnackBarHost
import app.ui.compose.SnackBarHostState

// One snack bar host lambda shared by several screens; index selects the screen.
class ScreenContentLambda : Lambda<Unit>, Function3<SnackbarHostState, Composer, Int, Unit> {
    
    /**
     * Picks the trace key and label a call reports; any value other than 0, 1 or 2 takes the last
     * branch.
     */
    private val index: Int
    private val content: SnackBarHostState
    /**
     * Shifting right by 3 and masking with 14 keeps bits 1 to 3 of the result, e.g. 48 becomes 6.
     */
    private val changed: Int
    /**
     * super(3) gives the lambda an arity of three parameters.
     */
    constructor(content: SnackBarHostState, changed: Int, index: Int) : super(3) {
        this.index = index
        this.content = content
        this.changed = changed
    }
    
    fun renderContent(hostState: SnackbarHostState, composer: Composer, flags: Int) {
        when (index) {
            0 -> {

            // Masking with 0x51 keeps bits 0, 4 and 6, and a result of 16 means only bit 4 is set.
            // For example, 0x12 gives 16 and may skip, while 0x02 gives 0 and always draws.
            if ((flags and 0x51) == 16) {
                 if (composer.skipping) {
                     composer.skipToGroupEnd()
                     return
                 }
            }
            if (isTraceInProgress()) {
                traceEventStart(136344698, "com.galnevik.android.modules.myaccount.presentation.ui.screens.MyAccountScreen.<anonymous> (MyAccountScreen.kt:66)")
            }
            SnackBarHost(content, composer, changed shr 3 and 14)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
            return
            }
            1 -> {

            if ((flags and 0x51) == 16) {
                 if (composer.skipping) {
                     composer.skipToGroupEnd()
                     return
                 }
            }
            if (isTraceInProgress()) {
                traceEventStart(-1605389824, "com.galnevik.android.modules.notification.presentation.ui.screens.SettingsScreen.<anonymous> (SettingsScreen.kt:41)")
            }
            SnackBarHost(content, composer, changed shr 3 and 14)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
            return
            }
            2 -> {

            if ((flags and 0x51) == 16) {
                 if (composer.skipping) {
                     composer.skipToGroupEnd()
                     return
                 }
            }
            if (isTraceInProgress()) {
                traceEventStart(1171833808, "com.galnevik.android.modules.plp.presentation.ui.screens.ProductListPageScreen.<anonymous> (ProductListPageScreen.kt:64)")
            }
            SnackBarHost(content, composer, changed shr 3 and 14)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
            return
            }
            else -> {

            if ((flags and 0x51) == 16) {
                 if (composer.skipping) {
                     composer.skipToGroupEnd()
                     return
                 }
            }
            if (isTraceInProgress()) {
                traceEventStart(-1698266537, "com.galnevik.android.modules.search.presentation.ui.SearchScreen.<anonymous> (SearchScreen.kt:76)")
            }
            SnackBarHost(content, composer, changed shr 3 and 14)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
            return
            }
        }
    }
    
    override fun invoke(hostState: SnackbarHostState, composer: Composer, flags: Int) {
        renderContent(hostState, composer, flags)
    }
}
