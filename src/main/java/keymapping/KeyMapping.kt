package keymapping

import android.view.KeyEvent

/** Turns a key event into a text field command, or null when the key does nothing. */
interface KeyMapping {
    fun mapKeyToCommand(event: KeyEvent): KeyCommand?
}
