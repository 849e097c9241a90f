/*
 * A ScreenEffect that holds an optional message, and equality compares only that message.
 */
package app.collections

import app.collections.ScreenEffect

data class ShowErrorState(val message: String = "") : ScreenEffect() {
  /**
   * Prints under the name ShowError instead of ShowErrorState.
   */
  override fun toString(): String = "ShowError(message=$message)"
}
