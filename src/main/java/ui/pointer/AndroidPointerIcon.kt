/*
 * Pointer icon identified only by its integer type, so two instances with the same type are equal
 * and hash alike.
 */
package ui.pointer

import androidx.compose.ui.input.pointer.PointerIcon

class AndroidPointerIcon(
    val type: Int
) : PointerIcon {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as AndroidPointerIcon
        return type == other.type
    }

    override fun hashCode() = type

    override fun toString() = "AndroidPointerIcon(type=$type)"
}
