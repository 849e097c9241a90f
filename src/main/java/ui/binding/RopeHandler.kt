/*
 * What this class does depends on which constructor built it. With a Stack target (the Int
 * constructor with any value except 7), addRope pushes the leaves of an InvoiceDataModel tree onto
 * the stack and merges neighbours into InvoiceTaxRegimeParams nodes by size, using lengthBreaks.
 * With a map target (the value 7), the extension methods keep one map of extensions per
 * descriptor. apply and run forward to a BiConsumerCompat or ConsumerCompat target. Each method
 * casts target and throws if the instance was built for another role.
 */
package ui.binding

import app.navigation.StringUtils
import app.favorites.collection.NavigationActionReference
import android.content.Context
import bw.InvoiceDataModel
import bw.InvoiceTaxRegimeParams
import fs.CollectItem
import fs.ReviewsCollectContinuation
import java.util.Arrays
import java.util.Stack
import java.util.concurrent.ConcurrentHashMap
import js.BiConsumerCompat
import js.BiFunctionCompat
import js.ConsumerCompat
import js.RunnableCompat
import ux.SerialDescriptor
import yx.ExtensionKeys
import yx.IntervalContent

class RopeHandler : RunnableCompat, BiFunctionCompat {
    val target: Any

    constructor(target: Any) {
        this.target = target
    }

    constructor(context: Context) {
        this.target = context
    }

    constructor(block: IntervalContent) {
        this.target = block
    }

    /**
     * Any value except 7 gives an empty Stack for addRope. 7 gives a ConcurrentHashMap for the
     * extension methods.
     */
    constructor(i: Int) {
        if (i != 7) {
            this.target = java.util.Stack<Any>()
        } else {
            this.target = java.util.concurrent.ConcurrentHashMap<Any, Any>(1)
        }
    }

    /**
     * Recurses left before right, so leaves reach the stack in tree order. Only leaves and
     * InvoiceTaxRegimeParams nodes are accepted.
     */
    fun addRope(rope: InvoiceDataModel) {
        if (rope.isLeaf) {
            val ropeLength = rope.size()
            val lengthBreaks = InvoiceTaxRegimeParams.lengthBreaks
            // Finds the largest break at or below the length. If the breaks were 1, 2, 3, 5, 8 and
            // the length 4, binarySearch returns -4, which becomes -(-3)-1 = 2, the index of break
            // 3.
            val minSpanIndex =
                { var index = java.util.Arrays.binarySearch(lengthBreaks, ropeLength); if (index < 0) { index = -(index + 1) - 1 }; index }()
            // Needs an entry after minSpanIndex, so the length must be below the last break.
            val maxLength = lengthBreaks[minSpanIndex + 1]
            
            val prefixesStack = target as Stack<InvoiceDataModel>
            // The leaf is pushed unmerged when the stack is empty or its top already reaches the
            // break above the leaf's range.
            if (prefixesStack.isEmpty() || prefixesStack.peek().size() >= maxLength) {
                prefixesStack.push(rope)
            } else {
                val minLength = lengthBreaks[minSpanIndex]
                // Merge the stacked ropes that are shorter than the lower limit of this rope's range
                var stackFirstRope = prefixesStack.pop()
                while (!prefixesStack.isEmpty() && prefixesStack.peek().size() < minLength) {
                    val leftRope = prefixesStack.pop()
                    stackFirstRope = InvoiceTaxRegimeParams(leftRope, stackFirstRope)
                }
                // The merged prefix stays on the left of the new leaf, so the order is kept.
                var newRope = InvoiceTaxRegimeParams(stackFirstRope, rope)
                // We scan the stack for ropes of fewer bytes than the lower limit of the range of result.
                while (!prefixesStack.isEmpty()) {
                    // The limit for the merged result is the break after the one found for its
                    // byte length.
                    val depth = newRope.size()
                    var binarySearch1 = java.util.Arrays.binarySearch(InvoiceTaxRegimeParams.lengthBreaks, depth)
                    if (binarySearch1 < 0) { binarySearch1 = (-(binarySearch1 + 1)) - 1 }
                    val newminLengthIndex = binarySearch1 + 1
                    val newMinLength = InvoiceTaxRegimeParams.lengthBreaks[newminLengthIndex]

                    if (prefixesStack.peek().size() < newMinLength) {
                        // Append the two ropes
                        val leftRope = prefixesStack.pop()
                        newRope = InvoiceTaxRegimeParams(leftRope, newRope)
                    } else {
                        // Stops at the first rope that is large enough and leaves every rope
                        // beneath it untouched.
                        break
                    }
                }
                // The merged rope goes back on the stack
                prefixesStack.push(newRope)
            }
        } else if (rope is InvoiceTaxRegimeParams) {
            addRope(rope.left)
            addRope(rope.right)
        } else {
            // Any other node type is rejected, with its class description in the message.
            val simpleName = rope.javaClass.toString()
            throw IllegalArgumentException(
                simpleName.length.let { size ->
                    StringUtils.appendTwo(
                        StringBuilder(size + 49),
                        "Has a new type of ByteString been created? Found ", simpleName
                    )
                }
            )
        }
    }

    /**
     * Mutates accumulator through the BiConsumerCompat and returns that same object, so it only
     * suits folds with an accumulator changed in place. element must be a CollectItem.
     */
    override fun apply(accumulator: Any?, element: Any?): Any? {
        val item = element as CollectItem
        (target as BiConsumerCompat).accept(accumulator, item)
        return accumulator
    }

    fun getExtension(descriptor: SerialDescriptor): Any? {
        // A descriptor with no entry gives null rather than an error.
        val extensions = (target as Map<*, *>)[descriptor] as Map<*, *>?
        return extensions?.get(ExtensionKeys.key)
    }

    fun getOrPutExtension(descriptor: SerialDescriptor, defaultValue: NavigationActionReference): Any? {
        val currentExtension = getExtension(descriptor)
        if (currentExtension != null) {
            return currentExtension
        }
        // defaultValue runs only when getExtension found nothing.
        val value = defaultValue.invoke()
        val extensionsByDescriptor = target as MutableMap<Any?, Any?>
        var extensions = extensionsByDescriptor[descriptor]
        if (extensions == null) {
            // Each descriptor's inner map is a ConcurrentHashMap, which throws on a null value, so
            // defaultValue must not return null.
            extensions = ConcurrentHashMap<Any?, Any?>(1)
            extensionsByDescriptor[descriptor] = extensions
        }
        (extensions as MutableMap<Any?, Any?>)[ExtensionKeys.key] = value
        return value
    }

    /**
     * target must be a ConsumerCompat, which means this instance came from the Any constructor.
     */
    override fun run() {
        (target as ConsumerCompat).accept(ReviewsCollectContinuation.DEFAULT)
    }
}
