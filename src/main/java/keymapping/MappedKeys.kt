package keymapping

import androidx.compose.ui.input.key.Key

/** The keys that the key mappings look at. */
object MappedKeys {
    @JvmField
    val leftKey: Key = Key.DirectionLeft

    @JvmField
    val rightKey: Key = Key.DirectionRight

    @JvmField
    val homeKey: Key = Key.MoveHome

    @JvmField
    val endKey: Key = Key.MoveEnd
}
