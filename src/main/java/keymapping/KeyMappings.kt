package keymapping

import android.view.KeyEvent
import androidx.compose.ui.input.key.key

/** The mapping used when no modifier picks a command: Home and End, with Shift selecting. */
object KeyMappings {
    @JvmField
    val defaultKeyMapping: KeyMapping = object : KeyMapping {
        override fun mapKeyToCommand(event: KeyEvent): KeyCommand? {
            val key = androidx.compose.ui.input.key.KeyEvent(event).key
            return when (key) {
                MappedKeys.homeKey -> if (event.isShiftPressed) KeyCommand.SELECT_HOME else KeyCommand.HOME
                MappedKeys.endKey -> if (event.isShiftPressed) KeyCommand.SELECT_END else KeyCommand.END
                else -> null
            }
        }
    }
}
