/*
 * Collects lowercase text hints from Android views, builds Kotlin type objects, and implements a
 * set of unrelated callback interfaces on one class. For form fields, currentViewIndicators,
 * siblingIndicators and textIndicators gather short strings from a view and its neighbours, and
 * matchIndicators tests those strings against caller keys; each step runs under CrashGuard and
 * returns false or null instead of throwing. The type helpers all end in simpleTypeWithFactory or
 * simpleTypeWithScope: simpleTypeOf and integerLiteralType feed them after simpleType has chosen a
 * member scope. The error-code helpers build or parse FacebookRequestErrorClassification data, and
 * getDefaultErrorClassification caches the built one in a shared static field. isHardwareAllowed
 * shares FileDescriptorCounter's static fields under that class's lock.
 */
package app.formutils

import app.navigation.NavigationAction
import android.content.res.Resources
import android.os.SystemClock
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.k2_2
import collections.util.EmptyList
import collections.util.Maps
import app.reference.BoundaryLookup
import app.reference.RefinedTypeLambda
import bitmaps.FileDescriptorCounter
import bitmaps.HardwareBitmapPolicy
import callbacks.IndexedCallback
import channels.OverflowStrategy
import com.facebook.internal.FacebookRequestErrorClassification
import com.google.android.gms.internal.ads.cn_2
import com.google.android.gms.internal.ads.fn_2
import com.google.android.gms.internal.ads.gj0
import com.google.android.gms.internal.ads.ii1
import com.google.android.gms.internal.ads.l30
import com.google.android.gms.internal.ads.qi1
import com.google.android.gms.internal.ads.z50
import com.google.android.gms.internal.measurement.s6_2
import com.google.android.gms.internal.measurement.u6_2
import com.google.android.material.textfield.TextInputLayout
import com.galnevik.android.modules.myaccount.presentation.ui.screens.FieldValidator
import conversion.JsonConverter
import coroutines.ContextKey
import coroutines.EmptyContext
import app.crash.CrashGuard
import declarationfilter.DeclarationFilter
import declarationfilter.DeclarationFilterAnnotations
import descriptors.ClassDescriptor
import descriptors.TypeParameterDescriptor
import descriptorimpl.ModuleAwareClassDescriptor
import descriptorimpl.TypeAliasDescriptor
import descriptorutil.DescriptorUtils
import deserialization.DeserializedClassDescriptor
import deserialization.SimpleFunctionDescriptor
import errors.ErrorScopeKind
import errors.ErrorUtils
import flags.FlagReader
import flows.CallbackFlowSource
import formfields.DrawableTouchListener
import formfields.EndIconTouchHandler
import formfields.ValidationFlowBlock
import imagesize.ImageSize
import imagesize.PixelDimension
import intersection.TypeIntersectionScope
import java.io.ByteArrayInputStream
import java.io.IOException
import java.util.Locale
import jsonreader.StreamingJsonReader
import kotlin.text.Regex
import kotlin.text.v_2
import listeners.StageListener
import literals.IntegerLiteralTypeConstructor
import org.json.JSONObject
import ranges.RangeUtils
import reflection.ReflectionMarker
import refinement.DefaultTypeRefiner
import refinement.KotlinTypeRefiner
import scopes.MemberScope
import textlayout.LayoutInput
import textlayout.LayoutResult
import textlayout.PackedRange
import textselection.SelectionRanges
import typefactory.RefinedSimpleTypeFactory
import typemarkers.TypeMarker
import types.FlexibleTypeImpl
import types.IntersectionTypeConstructor
import types.SimpleType
import types.SimpleTypeImpl
import types.SimpleTypeWithAttributes
import types.TypeAttributes
import types.TypeConstructor
import types.TypeConstructorSubstitution
import types.UnwrappedType
import valueparsing.JsonValues
import valueparsing.ValueParser
import viewtree.ViewTree
import java.util.HashMap
import java.util.HashSet
import kotlin.Pair

/**
 * Holds no instance fields, so every instance behaves alike except as a distinct key for the
 * CrashGuard calls in textIndicators. The companion hosts the static helpers and the named
 * instances, and the instance methods implement the listed interfaces.
 */
class ErrorMapper : StageListener, cn_2, z50, JsonConverter, qi1, DeclarationFilter, ContextKey, ValueParser,
    TypeMarker, FlagReader, ReflectionMarker, HardwareBitmapPolicy {

    companion object {
        /**
         * Each field is a separate ErrorMapper exposed to Java as a plain static field. Inside
         * this class only INDICATOR_MATCHER is used, as the receiver and guard key for
         * textIndicators and as the guard key in matchIndicators.
         */
        @JvmField
        val INDICATOR_MATCHER: ErrorMapper = ErrorMapper()
        @JvmField
        val ERROR_CLASSIFICATION_PROVIDER: ErrorMapper = ErrorMapper()
        @JvmField
        val DECLARATION_FILTER: ErrorMapper = ErrorMapper()
        @JvmField
        val BITMAP_POLICY: ErrorMapper = ErrorMapper()
        @JvmField
        val JSON_CONVERTER: ErrorMapper = ErrorMapper()
        @JvmField
        val CODEC_SCORER: ErrorMapper = ErrorMapper()

        /**
         * Companion initializers run in source order, so this construction happens after the six
         * instances above and before PRIMARY_CALLBACK; moving the block changes when any side
         * effect of the IndexedCallback constructor occurs.
         */
        init {
            // constructed without keeping a reference
            IndexedCallback(2)
        }

        @JvmField
        val PRIMARY_CALLBACK: IndexedCallback = IndexedCallback(0)
        @JvmField
        val SECONDARY_CALLBACK: IndexedCallback = IndexedCallback(4)

        /**
         * Runs after SECONDARY_CALLBACK and before VALUE_PARSER, constructing index 3 before index
         * 1.
         */
        init {
            // constructed without keeping a reference
            IndexedCallback(3)
            IndexedCallback(1)
        }

        @JvmField
        val VALUE_PARSER: ErrorMapper = ErrorMapper()
        @JvmField
        val FLAG_SUPPLIER: ErrorMapper = ErrorMapper()
        @JvmField
        val CALLBACK_CONSUMER: ErrorMapper = ErrorMapper()
        @JvmField
        val STAGE_LISTENER: ErrorMapper = ErrorMapper()
        @JvmField
        val FORM_VALIDATOR: ErrorMapper = ErrorMapper()
        @JvmField
        val TYPE_FACTORY: ErrorMapper = ErrorMapper()

        /**
         * Returns true at the first indicator, in list order, for which v_2.r(indicator, key,
         * false) holds for any key; empty lists give false. If INDICATOR_MATCHER is blocked, or
         * the inner loop throws, that indicator counts as unmatched and the scan continues, so one
         * failing comparison does not end the whole call.
         */
        @JvmStatic
        fun matchIndicators(indicators: ArrayList<String>, keys: ArrayList<String>): Boolean {
            // A blocked class guard gives false, the same answer as "no match", so callers cannot
            // tell the two apart.
            if (CrashGuard.isBlocked(ErrorMapper::class.java)) {
                return false
            }
            try {
                for (indicator in indicators) {
                    val matcher = INDICATOR_MATCHER
                    var matched = false
                    // each indicator is checked against all keys under the matcher's own guard
                    if (!CrashGuard.isBlocked(matcher)) {
                        try {
                            for (key in keys) {
                                if (v_2.r(indicator, key, false)) {
                                    matched = true
                                    break
                                }
                            }
                        } catch (throwable: Throwable) {
                            CrashGuard.handle(matcher, throwable)
                        }
                    }
                    if (matched) {
                        return true
                    }
                }
                return false
            } catch (throwable: Throwable) {
                CrashGuard.handle(ErrorMapper::class.java, throwable)
                return false
            }
        }

        /**
         * Gathers the view's hint, tag, content description and resource entry name, in that
         * order, and keeps the usable ones lowercased. Returns null only when the class guard is
         * blocked or an unexpected throwable is caught, so null differs from an empty list.
         */
        @JvmStatic
        fun currentViewIndicators(view: View): ArrayList<String>? {
            if (CrashGuard.isBlocked(ErrorMapper::class.java)) {
                return null
            }
            try {
                val list = ArrayList<String>()
                list.add(ViewTree.hintOf(view))
                val tag = view.tag
                if (tag != null) {
                    list.add(tag.toString())
                }
                val contentDescription = view.contentDescription
                if (contentDescription != null) {
                    list.add(contentDescription.toString())
                }
                try {
                    // getResourceName returns "package:type/entry", so splitting on "/" leaves the
                    // entry in parts[1]. For example, "pkg:id/email" gives "email". A name without
                    // exactly one slash adds nothing.
                    if (view.id != -1) {
                        val resources = view.resources
                        val id = view.id
                        val resourceName = resources.getResourceName(id)
                        val parts: Array<String> = Regex("/").split(resourceName).toTypedArray()
                        if (parts.size == 2) {
                            list.add(parts[1])
                        }
                    }
                } catch (ignored: Resources.NotFoundException) {
                    // a view id without a resource name adds no indicator
                }
                // Keeps strings of 1 to 100 characters inclusive. textIndicators stops at 99, so a
                // 100-character text is kept here but dropped there.
                val result = ArrayList<String>()
                for (s: String in list) {
                    if (s.length > 0 && s.length <= 100) {
                        val lowered = s.lowercase(Locale.getDefault())
                        result.add(lowered)
                    }
                }
                return result
            } catch (throwable: Throwable) {
                CrashGuard.handle(ErrorMapper::class.java, throwable)
            }
            return null
        }

        /**
         * Returns the text indicators of every other child of the view's parent, and an empty list
         * for a view without a parent.
         */
        @JvmStatic
        fun siblingIndicators(view: View): ArrayList<String>? {
            if (CrashGuard.isBlocked(ErrorMapper::class.java)) {
                return null
            } else {
                try {
                    val list = ArrayList<String>()
                    val parent = ViewTree.parentOf(view)
                    if (parent != null) {
                        for (child in ViewTree.childrenOf(parent)) {
                            // Uses a reference check, so the view itself is skipped even if
                            // another child is equal to it.
                            if (view !== child) {
                                // If textIndicators returns null for a child, the !! throws, the
                                // outer handler records it, and the whole call returns null rather
                                // than a partial list.
                                list.addAll(INDICATOR_MATCHER.textIndicators(child)!!)
                            }
                        }
                    }

                    return list
                } catch (throwable: Throwable) {
                    CrashGuard.handle(ErrorMapper::class.java, throwable)
                }
            }
            return null
        }

        /**
         * Builds the fallback classification from fixed code sets. Every code maps to null, the
         * same value parseErrorCodes stores for an item without subcodes. The first set goes in
         * the second constructor argument, the second set in the third, and all other arguments
         * are null.
         */
        @JvmStatic
        fun createDefaultErrorClassification(): FacebookRequestErrorClassification {
            val primaryCodes =
                Maps.hashMapOf(
                    Pair(2, null),
                    Pair(4, null),
                    Pair(9, null),
                    Pair(17, null),
                    Pair(341, null)
                )
            val secondaryCodes =
                Maps.hashMapOf(Pair(102, null), Pair(190, null), Pair(412, null))
            return FacebookRequestErrorClassification(null, primaryCodes, secondaryCodes, null, null, null)
        }

        /**
         * Reads "items" into a map from each nonzero "code" to its nonzero "subcodes". For
         * example, [{"code":190,"subcodes":[459,0]},{"code":0}] gives {190={459}}.
         */
        @JvmStatic
        fun parseErrorCodes(json: JSONObject): HashMap<Int, HashSet<Int>?>? {
            val items = json.optJSONArray("items")
            // An empty items array gives null rather than an empty map.
            if (items.length() == 0) {
                return null
            }
            val map = HashMap<Int, HashSet<Int>?>()
            val length = items.length()
            for (index in 0 until length) {
                val item = items.optJSONObject(index)
                if (item != null) {
                    // optInt gives 0 for a missing or non-numeric code, so such items are skipped
                    // along with literal zeros.
                    val code = item.optInt("code")
                    if (code != 0) {
                        val subcodesArray = item.optJSONArray("subcodes")
                        val subcodes: HashSet<Int>?
                        if (subcodesArray != null && subcodesArray.length() > 0) {
                            subcodes = HashSet()
                            val subcodesLength = subcodesArray.length()
                            for (subIndex in 0 until subcodesLength) {
                                val subcode = subcodesArray.optInt(subIndex)
                                if (subcode != 0) {
                                    subcodes.add(subcode)
                                }
                            }
                        } else {
                            subcodes = null
                        }
                        // When two items share a code, the later item replaces the earlier entry
                        // instead of merging with it.
                        map[code] = subcodes
                    }
                }
            }
            return map
        }

        /**
         * Builds a SimpleType by first choosing the member scope from the kind of classifier, then
         * delegating to simpleTypeWithFactory with a RefinedSimpleTypeFactory over the same
         * inputs.
         */
        @JvmStatic
        fun simpleType(
            attributes: TypeAttributes,
            constructor: TypeConstructor,
            arguments: List<*>,
            nullable: Boolean,
            kotlinTypeRefiner: KotlinTypeRefiner?
        ): SimpleType {
            // With no attributes, no arguments and non-null, the classifier's cached default type
            // is reused and no new object is built.
            if (attributes.isEmpty() && arguments.isEmpty() && !nullable && constructor.declarationDescriptor != null) {
                val declarationDescriptor = constructor.declarationDescriptor
                return declarationDescriptor!!.defaultType
            } else {
                val declarationDescriptor = constructor.declarationDescriptor
                val memberScope: MemberScope
                if (declarationDescriptor is TypeParameterDescriptor) {
                    memberScope = declarationDescriptor.defaultType.memberScope
                } else {
                    if (declarationDescriptor is ClassDescriptor) {
                        // When no refiner is passed, DefaultTypeRefiner.INSTANCE is used.
                        val refiner = if (kotlinTypeRefiner == null) {
                            DescriptorUtils.refinerOf(DescriptorUtils.moduleOf(declarationDescriptor))
                            DefaultTypeRefiner.INSTANCE
                        } else {
                            kotlinTypeRefiner
                        }
                        // Without arguments, the unsubstituted scope is used. A module-aware
                        // descriptor is asked first, and its null answer falls back to the plain
                        // unsubstituted scope.
                        if (arguments.isEmpty()) {
                            val moduleAware = declarationDescriptor as? ModuleAwareClassDescriptor
                            if (moduleAware != null) {
                                memberScope = moduleAware.getUnsubstitutedMemberScope(refiner)
                                    ?: declarationDescriptor.unsubstitutedMemberScope
                            } else {
                                memberScope = declarationDescriptor.unsubstitutedMemberScope
                            }
                        } else {
                            // With arguments, the scope is substituted from the constructor's
                            // parameters to the given arguments, with the same module-aware
                            // preference and null fallback.
                            val substitution = TypeConstructorSubstitution.Companion.create(constructor, arguments)
                            val moduleAware = declarationDescriptor as? ModuleAwareClassDescriptor
                            if (moduleAware != null) {
                                memberScope = (moduleAware.getMemberScope(
                                    substitution,
                                    refiner
                                ) ?: declarationDescriptor.getMemberScope(substitution))
                            } else {
                                memberScope = declarationDescriptor.getMemberScope(substitution)
                            }
                        }
                    } else {
                        // A type alias gets an error scope named after the alias instead of real
                        // members.
                        if (declarationDescriptor is TypeAliasDescriptor) {
                            val name = declarationDescriptor.name.toString()
                            memberScope = ErrorUtils.createErrorScope(ErrorScopeKind.SCOPE_FOR_ABBREVIATION_TYPE, true, name)
                        } else {
                            // Any classifier other than a type parameter, class or alias must come
                            // from an intersection constructor; anything else throws
                            // IllegalStateException.
                            if (constructor !is IntersectionTypeConstructor) {
                                throw IllegalStateException("Unsupported classifier: $declarationDescriptor for constructor: $constructor")
                            }
                            memberScope = TypeIntersectionScope.create(
                                "member scope for intersection type",
                                constructor.intersectedTypes
                            )
                        }
                    }
                }
                return simpleTypeWithFactory(
                    attributes,
                    constructor,
                    arguments,
                    nullable,
                    memberScope,
                    RefinedSimpleTypeFactory(arguments, attributes, constructor, nullable)
                )
            }
        }

        /**
         * Wraps the SimpleTypeImpl in SimpleTypeWithAttributes only when attributes are present,
         * so empty attributes never add a wrapper layer.
         */
        @JvmStatic
        fun simpleTypeWithFactory(
            attributes: TypeAttributes,
            constructor: TypeConstructor,
            arguments: List<*>,
            nullable: Boolean,
            memberScope: MemberScope,
            refinedTypeFactory: Function1<*, *>
        ): SimpleType {
            val simpleTypeImpl: SimpleType = SimpleTypeImpl(constructor, arguments, nullable, memberScope, refinedTypeFactory)
            return if (attributes.isEmpty()) simpleTypeImpl else SimpleTypeWithAttributes(simpleTypeImpl, attributes)
        }

        /**
         * Like simpleTypeWithFactory, but builds its refinement function as a RefinedTypeLambda
         * over all five inputs, including the given scope.
         */
        @JvmStatic
        fun simpleTypeWithScope(
            attributes: TypeAttributes,
            constructor: TypeConstructor,
            arguments: List<*>,
            nullable: Boolean,
            memberScope: MemberScope
        ): SimpleType {
            val simpleTypeImpl: SimpleType = SimpleTypeImpl(
                constructor,
                arguments,
                nullable,
                memberScope,
                RefinedTypeLambda(constructor, arguments, attributes, nullable, memberScope, 3)
            )
            return if (attributes.isEmpty()) simpleTypeImpl else SimpleTypeWithAttributes(simpleTypeImpl, attributes)
        }

        /**
         * Adds a text watcher built by k2_2 and then replaces the field's touch listener with one
         * driven by NavigationAction.TOUCH_HANDLER.
         */
        @JvmStatic
        fun attachTextHandlers(text: EditText) {
            text.addTextChangedListener(k2_2(5, text))
            setDrawableTouchListener(text, NavigationAction.TOUCH_HANDLER)
        }

        /**
         * Builds a non-nullable, argument-free type whose members come from an integer-literal
         * error scope.
         */
        @JvmStatic
        fun integerLiteralType(attributes: TypeAttributes, constructor: IntegerLiteralTypeConstructor): SimpleType {
            return simpleTypeWithScope(
                attributes,
                constructor,
                EmptyList.INSTANCE,
                false,
                ErrorUtils.createErrorScope(ErrorScopeKind.INTEGER_LITERAL_TYPE_SCOPE, true, "unknown integer literal type")
            )
        }

        /**
         * Does nothing when the layout has no edit text yet.
         */
        @JvmStatic
        fun attachTextHandlersToLayout(layout: TextInputLayout) {
            val editText = layout.editText
            if (editText != null) {
                attachTextHandlers(editText)
            }
        }

        /**
         * A View holds one OnTouchListener, so this replaces any listener set by
         * attachTextHandlers on the same field, and the reverse also holds; the handler set last
         * wins.
         */
        @JvmStatic
        fun attachEndIconHandler(layout: TextInputLayout) {
            val editText = layout.editText
            if (editText != null) {
                setDrawableTouchListener(editText, EndIconTouchHandler.INSTANCE)
            }
        }

        /**
         * Every touch listener in this class is installed here, wrapping the given function in a
         * DrawableTouchListener bound to the field.
         */
        @JvmStatic
        fun setDrawableTouchListener(text: EditText, listener: Function1<*, *>) {
            text.setOnTouchListener(DrawableTouchListener(text, listener))
        }

        /**
         * Uses the descriptor's own constructor, no nullability and the default refiner.
         */
        @JvmStatic
        fun simpleTypeOf(attributes: TypeAttributes, descriptor: ClassDescriptor, arguments: List<*>): SimpleType {
            val typeConstructor = descriptor.typeConstructor
            return simpleType(attributes, typeConstructor, arguments, false, null)
        }

        /**
         * Equal bounds collapse to the lower bound, so a flexible type always has distinct bounds.
         */
        @JvmStatic
        fun flexibleType(lowerBound: SimpleType, upperBound: SimpleType): UnwrappedType {
            return if (lowerBound == upperBound) lowerBound else FlexibleTypeImpl(lowerBound, upperBound)
        }

        // maps both selection ends through the lookup and builds the resulting range
        @JvmStatic
        fun expandSelection(layoutResult: LayoutResult, selection: Long, boundaryLookup: BoundaryLookup): Long {
            val input: LayoutInput = layoutResult.layoutInput
            val range: Long = if (input.text.length == 0) {
                PackedRange.EMPTY
            } else {
                val lastIndex = input.text.lastIndex
                val startRange = (boundaryLookup.invoke(
                    RangeUtils.coerceIn(
                        (selection shr 32).toInt(),
                        0,
                        lastIndex
                    )
                ) as PackedRange).packedValue
                val endRange =
                    (boundaryLookup.invoke(RangeUtils.coerceIn(PackedRange.endOf(selection), 0, lastIndex)) as PackedRange).packedValue
                // For example, the selection runs from 3 to 7 and the lookup maps 3 to [0,5) and 7
                // to [6,10). A forward selection gives rangeOf(0, 10). If isReversed reports it
                // reversed, it gives rangeOf(5, 6), using the end of the first boundary and the
                // start of the second. Offsets past the text are clamped to lastIndex first.
                var start: Int
                start = if (PackedRange.isReversed(selection)) {
                    PackedRange.endOf(startRange)
                } else {
                    (startRange shr 32).toInt()
                }
                var end: Int
                end = if (PackedRange.isReversed(selection)) {
                    (endRange shr 32).toInt()
                } else {
                    PackedRange.endOf(endRange)
                }
                SelectionRanges.rangeOf(start, end)
            }
            return range
        }
    }

    /**
     * Returns a flow source whose producer is a ValidationFlowBlock holding the layout, the
     * validator, this mapper and the error message.
     */
    fun validationFlow(
        layout: TextInputLayout,
        errorMessage: String,
        validate: FieldValidator
    ): CallbackFlowSource {
        val block = ValidationFlowBlock(layout, validate, this, errorMessage, null)
        return CallbackFlowSource(block, EmptyContext.INSTANCE, -2, OverflowStrategy.SUSPEND)
    }

    /**
     * Filters out deserialized functions annotated as platform-dependent; every other function is
     * reported available.
     */
    override fun isFunctionAvailable(
        classDescriptor: DeserializedClassDescriptor,
        functionDescriptor: SimpleFunctionDescriptor
    ): Boolean {
        return !functionDescriptor.annotations.hasAnnotation(DeclarationFilterAnnotations.PLATFORM_DEPENDENT)
    }

    /**
     * The first call builds the default classification and stores it in the shared static field;
     * later calls return the stored object. The lock is this instance, not that static field.
     */
    @Synchronized
    fun getDefaultErrorClassification(): FacebookRequestErrorClassification {
        if (FacebookRequestErrorClassification.d == null) {
            FacebookRequestErrorClassification.d = createDefaultErrorClassification()
        }
        return FacebookRequestErrorClassification.d as FacebookRequestErrorClassification
    }

    // re-reads the descriptor count after 30 calls or 30 seconds
    override fun isHardwareAllowed(): Boolean {
        synchronized(FileDescriptorCounter.LOCK) {
            // Post-increment means a re-check happens when the count was 30 before this call, that
            // is, on the 31st call since the last reset, or as soon as the time condition holds.
            if (FileDescriptorCounter.decodesSinceCheck++ >= 30 || SystemClock.uptimeMillis() > FileDescriptorCounter.lastCheckTime + 30000) {
                FileDescriptorCounter.decodesSinceCheck = 0
                FileDescriptorCounter.lastCheckTime = SystemClock.uptimeMillis()
                // Allows hardware while the descriptor directory lists fewer than 800 entries. A
                // null listing counts as zero entries. The result is cached in hardwareAllowed
                // until the next re-check.
                FileDescriptorCounter.hardwareAllowed = FileDescriptorCounter.descriptorDirectory.list().orEmpty().size < 800
            }
            return FileDescriptorCounter.hardwareAllowed
        }
    }

    /**
     * Collects lowercase text from a view tree. An EditText contributes nothing, a TextView
     * contributes its own text, and any other view contributes the texts of its descendants, depth
     * first. Returns null when this instance's guard is blocked or a throwable is caught.
     */
    fun textIndicators(view: View): ArrayList<String>? {
        if (CrashGuard.isBlocked(this)) {
            return null
        } else {
            try {
                val list = ArrayList<String>()
                // EditText is itself a TextView, so it must be tested first; otherwise the field's
                // typed text would be collected.
                if (view is EditText) {
                    return list
                }
                if (view is TextView) {
                    val text: String = view.text.toString()
                    // Keeps texts of 1 to 99 characters.
                    if (text.length > 0 && text.length < 100) {
                        val s = text.lowercase(Locale.getDefault())
                        list.add(s)
                    }
                    return list
                }
                for (child in ViewTree.childrenOf(view)) {
                    // A null from any descendant throws at !!, and this call's handler turns it
                    // into null for the whole subtree.
                    list.addAll(textIndicators(child)!!)
                }

                return list
            } catch (throwable: Throwable) {
                CrashGuard.handle(this, throwable)
                return null
            }
        }
    }

    /**
     * Serializes the JSON object to its string form and exposes the encoded bytes, using fn_2.a,
     * as an in-memory stream.
     */
    override fun convert(json: JSONObject): Any {
        return ByteArrayInputStream(json.toString().toByteArray(fn_2.a))
    }

    /**
     * The discarded cast still throws ClassCastException unless s6_2.e.zza() is a u6_2; after
     * that, u6_2.l.b() is returned as a Long.
     */
    override fun zza_4(): Any {
        (s6_2.e.zza() as u6_2)
        return (u6_2.l.b() as Long).toLong()
    }

    /**
     * Scores by name prefix. Names starting "OMX.google" or "c2.android" score 1.
     * "OMX.MTK.AUDIO.DECODER.RAW" scores -1 only while gj0.a is below 26. Every other name scores
     * 0. Anything other than an ii1 makes the cast throw.
     */
    override fun zza(item: Any): Int {
        val codecInfo: ii1 = item as ii1
        val name: String = codecInfo.a
        val isGoogleCodec: Boolean = name.startsWith("OMX.google")
        var score = 1
        if (!isGoogleCodec) {
            val isAndroidCodec: Boolean = name.startsWith("c2.android")
            if (!isAndroidCodec) {
                if (gj0.a < 26) {
                    if (name != "OMX.MTK.AUDIO.DECODER.RAW") {
                        return 0
                    }
                    score = -1
                } else {
                    score = 0
                }
            }
        }
        return score
    }

    /**
     * Scales the number read and rounds to the nearest whole value, so 2.4 at scale 1.5 gives 3.6
     * and then 4.
     */
    @Throws(IOException::class)
    override fun parse(reader: StreamingJsonReader, scale: Float): Any {
        return Math.round(JsonValues.readNumber(reader) * scale)
    }

    /**
     * Anything other than an l30 makes the cast throw ClassCastException before l() runs.
     */
    override fun zza_3(item: Any) {
        (item as l30).l()
    }

    /**
     * Every stage callback is empty, so this listener ignores start, stop and reset.
     */
    override fun onStart() {
    }

    override fun onStop() {
    }

    override fun onReset() {
    }

    /**
     * Both sides must be more than 100 pixels, so 200 by 100 is rejected. A side that is not a
     * PixelDimension counts as Int.MAX_VALUE and therefore always passes.
     */
    override fun isSizeAllowed(size: ImageSize): Boolean {
        val width: Int = size.width.let {
            if (it is PixelDimension) it.px
            else null
        } ?: Int.MAX_VALUE

        return width > 100 && size.height.let {
            if (it is PixelDimension) it.px
            else null
        } ?: Int.MAX_VALUE > 100
    }
}
