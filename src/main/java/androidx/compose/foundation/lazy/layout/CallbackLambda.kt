package androidx.compose.foundation.lazy.layout

import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntOffset
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.text.input.ImeAction
import kotlin.jvm.internal.Lambda
import kotlin.math.roundToInt

/**
 * Single-argument lambda shared by several call sites; [kind] selects what
 * [invoke] does with its argument and with [callback].
 */
internal class CallbackLambda(
    private val callback: () -> Any?,
    private val kind: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    // 0: index of the argument among the keys returned by the callback, or -1
    // 1: returns the Offset produced by the callback
    // 2: Offset argument is ignored, runs the callback
    // 3: IntOffset with the callback's Float rounded as x and 0 as y
    // 4: runs the callback when the focus state is not focused
    // 5, 6 and else: keyboard actions
    // 7: Boolean argument is ignored, runs the callback
    override fun invoke(p1: Any?): Any? {
        // Every branch returns Unit except kind 0, which returns an Int index, kind 1, which
        // returns an Offset, and kind 3, which returns an IntOffset.
        when (kind) {
            0 -> {
                val key = p1
                // The callback is read again on each call, so the search always runs over its
                // current keys.
                val keys = callback() as List<*>
                val count = keys.size
                var index = 0
                while (index < count) {
                    if (keys.get(index) == key) {
                        // The first match wins, so with duplicate keys the lowest index is
                        // returned.
                        return index
                    }
                    index++
                }
                // An empty key list, or a key that is not present, gives -1.
                return -1
            }
            1 -> {
                return callback() as Offset
            }
            2 -> {
                callback()
                return Unit
            }
            3 -> {
                // For example 2.5f rounds to 3 and -2.5f rounds to -2, since roundToInt rounds
                // halves up.
                val offset = (callback() as Number).toFloat()
                return IntOffset(offset.roundToInt(), 0)
            }
            4 -> {
                // The callback runs only when focus is not held, so a state that is focused does
                // nothing.
                if (!(p1 as FocusState).isFocused) {
                    callback()
                }
                return Unit
            }
            5 -> {
                runAction(p1 as KeyboardActionScope)
                return Unit
            }
            6 -> {
                runAction(p1 as KeyboardActionScope)
                return Unit
            }
            7 -> {
                callback()
                return Unit
            }
            else -> {
                // Any kind not listed above ends up here and only runs the callback, with no
                // action performed.
                runAction(p1 as KeyboardActionScope)
                return Unit
            }
        }
    }

    /**
     * The callback always runs before the action, so the action sees its effects.
     */
    private fun runAction(keyboardActionScope: KeyboardActionScope) {
        when (kind) {
            5 -> {
                callback()
                keyboardActionScope.defaultKeyboardAction(ImeAction.Done)
            }
            6 -> {
                callback()
                keyboardActionScope.defaultKeyboardAction(ImeAction.Next)
            }
            else -> {
                callback()
            }
        }
    }
}
