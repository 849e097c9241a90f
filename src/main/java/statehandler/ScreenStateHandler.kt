package statehandler

import statemodel.ScreenState

/**
 * Draws a screen for each state it is handed.
 */
interface ScreenStateHandler {
    fun handle(state: ScreenState)

    companion object {
        @JvmStatic
        fun handle(handler: ScreenStateHandler, state: ScreenState) {
            handler.handle(state)
        }
    }
}
