/*
 * Collects small helpers for building strings, checking parameters and computing arithmetic and
 * hash steps, plus a Compose remember bridge and a ViewModel factory call. The string helpers
 * start from a fresh StringBuilder or from the receiver, append in argument order, and return
 * either the builder or its text. The object has no fields, so no state survives between calls.
 * The check helpers rely on Intrinsics, which throws when a value is null and puts the given name
 * in the message.
 */
package app.navigation

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Intrinsics
import androidx.lifecycle.viewmodel.CreationExtras
import java.util.Arrays

object StringUtils {
    /**
     * Gives the same text as plus below; the only difference is that it goes through an explicit
     * builder.
     */
    infix fun String.concat(other: String): String {
        val sb = StringBuilder(this)
        sb.append(other)
        return sb.toString()
    }

    infix fun String.plus(other: String): String {
        return this + other
    }

    /**
     * Appends to the receiver and returns its whole content, not just the two parts: a builder
     * holding "a" returns "a1b" for appendTwo(1, "b"), and keeps that text afterwards.
     */
    fun StringBuilder.appendTwo(first: String, second: String): String {
        append(first)
        append(second)
        return toString()
    }

    fun StringBuilder.appendTwo(first: Int, second: String): String {
        append(first)
        append(second)
        return toString()
    }

    fun StringBuilder.appendTwo(first: Boolean, second: String): String {
        append(first)
        append(second)
        return toString()
    }

    /**
     * Returns the builder itself rather than its text, so callers can keep appending.
     */
    fun newBuilder(base: String): StringBuilder {
        val sb = StringBuilder()
        sb.append(base)
        return sb
    }

    fun newBuilderWith(base: String, suffix: String): StringBuilder {
        val sb = StringBuilder()
        sb.append(base).append(suffix)
        return sb
    }

    fun newBuilderWithAll(first: String, second: String, third: String): StringBuilder {
        val sb = StringBuilder(first)
        sb.append(second).append(third)
        return sb
    }

    /**
     * The capacity is only the initial size; the builder grows past it, and a negative capacity
     * throws NegativeArraySizeException.
     */
    fun newBuilderWithCapacity(capacity: Int, base: String): StringBuilder {
        val sb = StringBuilder(capacity)
        sb.append(base)
        return sb
    }

    fun appendAll(sb: StringBuilder, a: String, b: String, c: String, d: String) {
        sb.append(a).append(b).append(c).append(d)
    }

    fun <T : ViewModel> createViewModel(factory: ViewModelProvider.Factory, modelClass: Class<T>, extras: CreationExtras): T {
        return factory.create(modelClass)
    }

    fun concatChar(base: String, c: Char): String {
        val sb = StringBuilder(base)
        sb.append(c)
        return sb.toString()
    }

    fun concatFloatWithSuffix(prefix: String, value: Float, suffix: String): String {
        val sb = StringBuilder(prefix)
        sb.append(value).append(suffix)
        return sb.toString()
    }

    fun concatInt(base: String, value: Int): String {
        val sb = StringBuilder(base)
        sb.append(value)
        return sb.toString()
    }

    fun concatIntWithSuffix(prefix: String, value: Int, suffix: String): String {
        val sb = StringBuilder(prefix)
        sb.append(value).append(suffix)
        return sb.toString()
    }

    /**
     * A null fragment appends the text "null"; any other fragment appends its toString.
     */
    fun concatFragmentWithSuffix(prefix: String, fragment: Fragment?, suffix: String): String {
        val sb = StringBuilder(prefix)
        sb.append(fragment).append(suffix)
        return sb.toString()
    }

    fun concatWithChar(first: String, second: String, c: Char): String {
        val sb = StringBuilder(first)
        sb.append(second).append(c)
        return sb.toString()
    }

    fun concatThree(first: String, second: String, third: String): String {
        val sb = StringBuilder(first)
        sb.append(second).append(third)
        return sb.toString()
    }

    fun concatFour(first: String, second: String, third: String, fourth: String): String {
        val sb = StringBuilder(first)
        sb.append(second).append(third).append(fourth)
        return sb.toString()
    }

    /**
     * Only the first count arguments reach the format. A count larger than the array pads with
     * nulls, and a negative count throws NegativeArraySizeException.
     */
    fun formatArgs(args: Array<Any?>, count: Int, format: String, message: String): String {
        val result = String.format(format, *Arrays.copyOf(args, count))
        Intrinsics.checkNotNullExpressionValue(result, message)
        return result
    }

    /**
     * Creates a fresh source and stores it in the composer's current remembered slot, so the
     * composer holds the same object that is returned.
     */
    fun collectFrom(source: Composer): MutableInteractionSource {
        val target = MutableInteractionSource()
        source.updateRememberedValue(target)
        return target
    }

    fun noOp() {}

    /**
     * Checks each argument in order, so the first null one decides which name appears in the
     * error.
     */
    fun checkParameters(
        first: Applier<*>?,
        firstName: String,
        // The slot writer and remember manager of the runtime, internal types there.
        second: Any?,
        secondName: String,
        third: Any?,
        thirdName: String,
    ) {
        Intrinsics.checkNotNullParameter(first, firstName)
        Intrinsics.checkNotNullParameter(second, secondName)
        Intrinsics.checkNotNullParameter(third, thirdName)
    }

    // Any non-null value is treated as a failed cast.
    fun requireNull(value: Any?) {
        if (value != null) {
            throw ClassCastException()
        }
    }

    fun checkStringParameters(
        first: String?,
        firstName: String,
        second: String?,
        secondName: String,
        third: String?,
        thirdName: String,
    ) {
        Intrinsics.checkNotNullParameter(first, firstName)
        Intrinsics.checkNotNullParameter(second, secondName)
        Intrinsics.checkNotNullParameter(third, thirdName)
    }

    /**
     * Integer division runs first and truncates: 7, 2, 3, 1 gives 7 / 2 = 3, times 3 is 9, plus 1
     * is 10. A zero b throws ArithmeticException.
     */
    fun divideMultiplyAdd(a: Int, b: Int, c: Int, d: Int): Int {
        return a / b * c + d
    }

    /**
     * Multiplying before dividing keeps more precision: 7, 2, 3, 1 gives 14 / 3 = 4, plus 1 is 5.
     * A zero c throws ArithmeticException.
     */
    fun multiplyDivideAdd(a: Int, b: Int, c: Int, d: Int): Int {
        return a * b / c + d
    }

    fun sumOfFour(a: Int, b: Int, c: Int, d: Int): Int {
        return a + b + c + d
    }

    /**
     * Int arithmetic wraps on overflow. Example: "a" hashes to 97, so add 0 and factor 31 give
     * 3007.
     */
    fun stringHashStep(s: String, add: Int, factor: Int): Int {
        return (s.hashCode() + add) * factor
    }

    /**
     * List.hashCode combines the elements' hashes in order, so equal lists give equal steps.
     */
    fun listHashStep(list: List<*>, add: Int, factor: Int): Int {
        return (list.hashCode() + add) * factor
    }
}
