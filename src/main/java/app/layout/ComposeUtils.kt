/*
 * Small top-level helpers for layout, animation timing, view sizing, composer bookkeeping and
 * string building, each forwarding to one or two calls on the objects it receives. The composer
 * helpers issue their group, record and set calls in a fixed order, which callers depend on. The
 * string helpers change the builder they are given and return its whole text, so repeated calls on
 * one builder build on earlier text. View sizing turns layout params and padding into pixel
 * dimensions, or null when an axis has no usable size.
 */
package app.layout

import android.view.View
import androidx.compose.foundation.layout.LayoutWeightElement
import animation.AnimationVector
import animation.DurationBasedSpec
import animation.TimedAnimation
import animation.VectorizedSpec
import app.reference.PaymentMethodPresenter
import blocks.UpdateBlock
import com.facebook.login.z_2
import com.huawei.secure.android.common.activity.a_2
import composable.ComposableContent
import constraints.BundleUtils
import functions.PropertyReference
import functions.ReflectionFactory
import gestures.ScrollPriority
import image.DimensionDefaults
import image.PixelDimension
import image.Size
import image.ViewSizeResolver
import layout.Measurable
import layout.MeasurePolicy
import layout.MeasureResult
import layout.MeasureScope
import modifier.CombinedModifier
import modifier.EmptyModifier
import modifier.Modifier
import modifier.ModifierElement
import node.SetLocalsBlock
import reflection.PropertyHandle
import runtime.Composer
import runtime.ComposerTrace
import runtime.LocalValueMap
import runtime.SkippableUpdater
import runtime.StringUtils
import scroll.ScrollableState
import sizing.IntrinsicSizeNode
import sizing.PlacementBlock
import snapshots.StateRecord
import java.util.concurrent.Executor
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Intrinsics

/**
 * Runs the transform inside a scroll at Default priority and returns whatever scroll returns.
 */
suspend fun ScrollableState.transformWithDefault(
    transform: Function2<Any?, Any?, Any?>
): Any? {
    return this.scroll(ScrollPriority.Default, transform)
}

/**
 * The weight is always 1.0 with fill on, so the element takes and fills its full share of the
 * space left after unweighted siblings.
 */
fun fillWeight(): Modifier {
    require(1.0f > 0.0) { "invalid weight 1.0; must be greater than zero" }
    return LayoutWeightElement(true, 1.0f)
}

/**
 * A single element has nothing to walk, so the answer is the predicate applied to itself.
 */
fun ModifierElement.anyElement(predicate: (ModifierElement) -> Boolean): Boolean {
    return predicate(this)
}

fun DurationBasedSpec.getDurationNanos(
    initialValue: AnimationVector,
    targetValue: AnimationVector,
    initialVelocity: AnimationVector
): Long {
    // The three vectors are ignored; delay plus duration in milliseconds becomes nanoseconds, e.g.
    // delay 100 and duration 300 give 400,000,000.
    return (this.delayMillis + this.durationMillis) * 1_000_000L
}

fun VectorizedSpec.getValueFromNanos(
    initialValue: AnimationVector,
    targetValue: AnimationVector,
    initialVelocity: AnimationVector
): AnimationVector {
    val durationNanos = this.getDurationNanos(initialValue, targetValue, initialVelocity)
    return this.getVelocityFromNanos(
        durationNanos,
        initialValue,
        targetValue,
        initialVelocity
    )
}

fun TimedAnimation.hasReachedDuration(
    playTimeNanos: Long
): Boolean {
    // The comparison is inclusive, so a play time exactly equal to durationNanos already counts as
    // finished.
    return playTimeNanos >= this.durationNanos
}

fun IntrinsicSizeNode.measureWrappedLayout(
    scope: MeasureScope,
    measurable: Measurable,
    constraints: Long
): MeasureResult {
    // Content constraints are computed and enforceIncoming runs before the child is measured
    // against both constraint sets combined by BundleUtils.constrain; the layout then takes
    // exactly the child's measured size.
    val contentConstraints = this.calculateContentConstraints(scope, measurable, constraints)
    this.enforceIncoming()
    val placeable =
        measurable.measure(BundleUtils.constrain(constraints, contentConstraints))
    return StringUtils.layout(
        scope,
        placeable.width,
        placeable.height,
        PlacementBlock(1, placeable)
    )
}

fun Modifier.thenModifier(other: Modifier): Modifier {
    // EmptyModifier is matched by identity and dropped, so a.thenModifier(EmptyModifier) returns a
    // itself instead of a new CombinedModifier.
    return if (other === EmptyModifier) this else CombinedModifier(this, other)
}

/**
 * Each axis tries WRAP_CONTENT first, then the layout-param size minus padding, then the measured
 * size minus padding, and any axis left without a positive size makes the result null; height is
 * not read once width fails. Example: params width 200, paddings 16 and 16, subtractPadding on
 * gives 168. Missing layout params count as -1, which is never positive after padding, so the
 * measured size decides.
 */
fun ViewSizeResolver.getFixedConstraints(): Size? {
    val layoutParams = this.view.layoutParams
    val width = layoutParams?.width ?: -1
    val view: View = this.view
    val measuredWidth = view.width
    val additionalHorizontalPadding = if (this.subtractPadding) {
        view.paddingLeft + view.paddingRight
    } else {
        0
    }

    // -2 is ViewGroup.LayoutParams.WRAP_CONTENT.
    val horizontal: z_2? = when {
        width == -2 -> DimensionDefaults.undefined
        width - additionalHorizontalPadding > 0 -> PixelDimension(width - additionalHorizontalPadding)
        measuredWidth - additionalHorizontalPadding > 0 -> PixelDimension(measuredWidth - additionalHorizontalPadding)
        else -> null
    }
    if (horizontal == null) return null
    val layoutParams2 = view.layoutParams
    val height = layoutParams2?.height ?: -1
    val measuredHeight = view.height
    val additionalVerticalPadding =
        if (this.subtractPadding) view.paddingTop + view.paddingBottom else 0
    val vertical: z_2? = when {
        height == -2 -> DimensionDefaults.undefined
        height - additionalVerticalPadding > 0 -> PixelDimension(height - additionalVerticalPadding)
        measuredHeight - additionalVerticalPadding > 0 -> PixelDimension(measuredHeight - additionalVerticalPadding)
        else -> null
    }
    if (vertical == null) return null
    return Size(horizontal, vertical)
}

fun Composer.createNodeOf(
    paramName: String,
    target: Composer
): SkippableUpdater {
    // Throws if the receiver is null, naming paramName; the returned updater wraps target, not the
    // receiver.
    Intrinsics.checkNotNullParameter(this, paramName)
    return SkippableUpdater(target)
}

fun StringBuilder.concatStringFloatChar(
    value: Float,
    char: Char
): String {
    // Appends to the caller's builder and returns its full text, e.g. a builder holding "w=" with
    // 1.5f and ';' yields "w=1.5;" and keeps it for later appends.
    this.append(value)
    this.append(char)
    return this.toString()
}

fun StringBuilder.concatStringIntChar(
    index: Int,
    char: Char
): String {
    this.append(index)
    this.append(char)
    return this.toString()
}

fun StringBuilder.concatStringBooleanChar(
    value: Boolean,
    char: Char
): String {
    this.append(value)
    this.append(char)
    return this.toString()
}

fun buildWithInt(prefix: String, value: Int, suffix: String): StringBuilder {
    return StringBuilder(prefix).append(value).append(suffix)
}

fun buildWithTwoInts(
    prefix: String,
    first: Int,
    middle: String,
    second: Int,
    suffix: String
): StringBuilder {
    // E.g. ("(", 3, ",", 4, ")") builds "(3,4)"; the builder is returned for further appends.
    return StringBuilder(prefix).append(first).append(middle).append(second).append(suffix)
}

fun createKotlinProperty(
    owner: Class<*>,
    name: String,
    signature: String
): PropertyHandle {
    return ReflectionFactory.property(PropertyReference(owner, name, signature))
}

fun emptyInit() {
}

fun setSizeAndLayout(
    groupKey: Int,
    composer: Composer,
    blockKey: Int,
    block: UpdateBlock
) {
    composer.startGroup(groupKey)
    composer.recordBlock(blockKey, block)
}

fun setSpacingAndIndex(
    changed: Int,
    content: ComposableContent,
    updater: SkippableUpdater,
    composer: Composer,
    groupKey: Int
) {
    content.invoke(updater, composer, changed)
    composer.startReplaceableGroup(groupKey)
}

fun Composer.setupWithLayout(
    paramName: String,
    policyComposer: Composer,
    policy: MeasurePolicy,
    policyBlock: UpdateBlock,
    localsComposer: Composer,
    locals: LocalValueMap,
    localsBlock: SetLocalsBlock
) {
    // After the receiver null check, the measure policy is set before the locals, each on its own
    // composer with its own block.
    Intrinsics.checkNotNullParameter(this, paramName)
    PaymentMethodPresenter.set(policyComposer, policy, policyBlock)
    PaymentMethodPresenter.set(localsComposer, locals, localsBlock)
}

fun Composer.setFlagsQuad(
    flag1: Boolean,
    flag2: Boolean,
    flag3: Boolean,
    flag4: Boolean
) {
    this.endGroup(flag1)
    this.endGroup(flag2)
    this.endGroup(flag3)
    this.endGroup(flag4)
}

fun appendErrorAndLog(
    error: Throwable,
    builder: StringBuilder,
    tag: String,
    flag: Boolean
) {
    // A null message is appended as the text null; the builder's whole text, including anything
    // already in it, goes to a_2.a with the tag and flag.
    builder.append(error.message)
    a_2.a(tag, builder.toString(), flag)
}

fun Composer.setFlagsAndCheck(
    flag1: Boolean,
    flag2: Boolean,
    flag3: Boolean,
    flag4: Boolean
): Boolean {
    this.endGroup(flag1)
    this.endGroup(flag2)
    this.endGroup(flag3)
    this.endGroup(flag4)
    // Ends the same four groups as setFlagsQuad, in argument order, then reports whether composer
    // tracing is active.
    return ComposerTrace.isTraceInProgress()
}

fun validateSnapshots(
    previous: StateRecord,
    current: StateRecord,
    applied: StateRecord
) {
}

fun combineHash(
    value: Float,
    hash: Int,
    multiplier: Int
): Int {
    // Float bits are added to hash before multiplying, and Int overflow wraps; e.g. 0f, hash 5,
    // multiplier 31 gives 155.
    return (value.toBits() + hash) * multiplier
}

// Any non-null executor is rejected.
fun Executor?.rejectExecutor() {
    if (this != null) {
        throw ClassCastException()
    }
}

// Any non-null context element is rejected.
fun CoroutineContext.Element?.rejectContextElement() {
    if (this != null) {
        throw ClassCastException()
    }
}

fun emptyCleanup() {
}
