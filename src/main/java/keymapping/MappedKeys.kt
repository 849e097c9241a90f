package keymapping

import androidx.compose.ui.input.key.Key

/** The keys that the key mappings look at. */
object MappedKeys {
    val leftKey: Key = Key.DirectionLeft

    val rightKey: Key = Key.DirectionRight

    val homeKey: Key = Key.MoveHome

    val endKey: Key = Key.MoveEnd
}
