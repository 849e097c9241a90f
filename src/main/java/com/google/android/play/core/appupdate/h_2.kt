// SessionEventsState and PersistedEvents are internal to the Facebook SDK, composeRuntimeError to Compose
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PARAMETER_TYPE")

package com.google.android.play.core.appupdate

import analytics.AnalyticsEventListener
import app.action.CheckoutEvent
import app.action.CheckoutEventData
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import app.measurement.EventLogger
import app.measurement.LogChannel
import app.measurement.MeasurementComponent
import app.measurement.MeasurementProxy
import app.measurement.MeasurementRuntime
import app.store2.LinearItemBinding
import com.facebook.FacebookSdk
import com.facebook.appevents.AccessTokenAppIdPair
import com.facebook.appevents.AppEvent
import com.facebook.appevents.AppEventsLogger
import com.facebook.appevents.PersistedEvents
import com.facebook.appevents.SessionEventsState
import com.facebook.internal.AttributionIdentifiers
import appset.AppSetClient
import appset.AppSetIdCallback
import appset.AppSetServiceProxy
import breadcrumb.BreadcrumbRegistry
import conditions.Condition
import crashlog.CrashReporter
import crashlog.WriteLogTask
import androidx.compose.runtime.composeRuntimeError
import files.FileResultListener
import files.FileTask
import filters.ValueFilter
import androidx.core.provider.FontsContractCompat
import gmsclient.ServiceClient
import logging.LogEventRunnable
import provider.ValueProvider
import com.google.android.gms.common.api.internal.RemoteCall
import storage.FileBatch
import com.google.android.gms.tasks.TaskCompletionSource
import typeface.FontStyleExtractor
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.text.TextUtils
import android.util.Base64
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.internal.ViewUtils
import com.google.gson.internal.ObjectConstructor
import androidx.core.provider.FontRequest
import androidx.emoji2.text.DefaultEmojiCompatConfig
import com.google.android.gms.appset.zza
import com.google.android.play.core.assetpacks.q1_2
import com.google.crypto.tink.shaded.protobuf.MessageLite as TinkMessageLite
import com.google.crypto.tink.shaded.protobuf.ByteString as TinkByteString
import com.google.crypto.tink.shaded.protobuf.LazyStringList as TinkLazyStringList
import com.google.crypto.tink.shaded.protobuf.CodedOutputStream as TinkCodedOutputStream
import com.google.protobuf.LazyStringList
import com.google.protobuf.MessageLite
import com.google.protobuf.CodedOutputStream
import java.io.File
import java.util.Collections
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONException
import org.json.JSONObject

/**
 * Serves several unrelated roles from one object, chosen by the constructor that fills type and
 * target: a protobuf field writer over Tink's shaded CodedOutputStream (type 22) or the standard
 * one, an int max-heap kept in a list, a synchronized map from AccessTokenAppIdPair to
 * SessionEventsState, a Parcel reader, and several listener callbacks. Most methods cast target to
 * the class their role needs, so calling one on an instance built for another role throws. Writers
 * emit a tag and then the value, and the list writers choose packed or per-element form from their
 * flag. onEvent writes nothing until register has stored a reporter.
 */
class h_2 :
    FontStyleExtractor,
    RemoteCall<Any, Any>,
    EventLogger,
    ViewUtils.OnApplyWindowInsetsListener,
    ValueFilter,
    ValueProvider,
    FileResultListener,
    BreadcrumbRegistry,
    AnalyticsEventListener,
    ObjectConstructor<Any>,
    Condition {

    // Selects the behaviour; the writer methods use the Tink output for 22 and the protobuf output otherwise
    @JvmField
    var type: Int = 0

    /**
     * Holds the object the current role works on. Its class depends on the constructor: a Parcel
     * for type 5, a list for type 4, a coded output for 22 or 26, and a map for most int-only
     * types. register can replace it with a CrashReporter at any time.
     */
    @JvmField
    var target: Any? = null

    /**
     * Sets only type and leaves target null, so any method that casts target fails on such an
     * instance. The LinearItemBinding constructor delegates here with type 24.
     */
    constructor(type: Int, ignored: Int) {
        this.type = type
    }

    /**
     * Stores type and target as given, with no check that they match. The caller must pass a
     * target of the class that the intended methods cast to.
     */
    constructor(type: Int, target: Any?) {
        this.type = type
        this.target = target
    }

    /**
     * The g_2 argument is not read. The instance gets type 19 and a null target.
     */
    constructor(source: g_2) {
        type = 19
    }

    /**
     * Rebuilds a Parcel from a Base64 string so that readTextUnit, readFloat and dataAvailable can
     * read from it. A malformed string makes Base64.decode throw IllegalArgumentException before
     * anything is unmarshalled.
     */
    constructor(string: String) {
        type = 5
        val parcel = Parcel.obtain()
        target = parcel
        // Flag 0 is Base64.DEFAULT. After unmarshall the read position is rewound to 0, so the
        // first read starts at the first decoded value and not at the end of the data.
        val bytes = Base64.decode(string, 0)
        (target as Parcel).unmarshall(bytes, 0, bytes.size)
        (target as Parcel).setDataPosition(0)
    }

    /**
     * Uses the given list as heap storage for insert and removeMax. The list must support add, set
     * and removeAt, and its elements must be Numbers.
     */
    constructor(list: List<*>) {
        type = 4
        target = list
    }

    /**
     * Type 12 leaves target null, and type 27 gets a CheckoutEventData for handler. Any other
     * value gets an empty HashMap used by the session-state methods, so h_2(3), for example,
     * produces a map-backed instance.
     */
    constructor(type: Int) {
        this.type = type
        target = if (type != 12) {
            if (type != 27) HashMap<Any?, Any?>() else CheckoutEventData()
        } else {
            null
        }
    }

    /**
     * A null output throws NullPointerException before anything is stored.
     */
    constructor(output: TinkCodedOutputStream?) {
        // Type 22 sends every writer that branches on type to the Tink output. writeBytes,
        // writeGroup and writeMessage also need an instance built this way.
        type = 22
        if (output == null) {
            throw NullPointerException("output")
        }
        target = output
    }

    /**
     * A null output throws NullPointerException before anything is stored.
     */
    constructor(output: CodedOutputStream?) {
        // Any type other than 22 takes the else branch of the writers, so 26 selects the standard
        // protobuf output. writeBytesProto, writeGroupProto and writeMessageProto need an instance
        // built this way.
        type = 26
        if (output == null) {
            throw NullPointerException("output")
        }
        target = output
    }

    /**
     * The binding is not read. The result has type 24 and a null target.
     */
    constructor(binding: LinearItemBinding) : this(24, 0)

    /**
     * The argument is ignored. target becomes the API 28 helper on Android P and later and the API
     * 19 helper below it, and generateFontRequest reads signatures through whichever one was
     * chosen.
     */
    constructor(ignored: Any?) {
        type = 8
        target = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) DefaultEmojiCompatConfig.DefaultEmojiCompatConfigHelper_API28() else DefaultEmojiCompatConfig.DefaultEmojiCompatConfigHelper_API19()
    }

    /**
     * Starts with an empty ArrayList, which gives an empty heap for insert and removeMax.
     */
    constructor() : this(ArrayList<Any?>() as List<*>)

    /**
     * Ignores type and target and returns a new, empty LinkedHashMap on each call, so maps Gson
     * builds through this constructor keep their keys in insertion order.
     */
    override fun construct(): Any {
        return LinkedHashMap<Any?, Any?>()
    }

    /**
     * Wire type 0 marks a varint. A single raw byte of 1 or 0 is already the complete varint for
     * true or false, so no varint encoder is needed.
     */
    fun writeBool(i: Int, z: Boolean) {
        when (type) {
            22 -> {
                (target as TinkCodedOutputStream).writeTag(i, 0)
                (target as TinkCodedOutputStream).write(if (z) 1.toByte() else 0.toByte())
            }
            else -> {
                (target as CodedOutputStream).writeTag(i, 0)
                (target as CodedOutputStream).write(if (z) 1.toByte() else 0.toByte())
            }
        }
    }

    /**
     * With z true the list goes out packed: one tag of wire type 2, a byte length, then the
     * payloads. With z false each element gets its own tag. For field 4 and [true, false, true] in
     * packed form, the length is 3, followed by the bytes 1, 0, 1.
     */
    fun writeBoolList(i: Int, list: List<*>, z: Boolean) {
        when (type) {
            22 -> {
                // A packed empty list still writes the tag and a length of 0, while the unpacked
                // branch writes nothing for it.
                if (z) {
                    (target as TinkCodedOutputStream).writeTag(i, 2)
                    // The first pass only counts and casts the elements. A non-Boolean element
                    // throws ClassCastException after the tag is out but before the length is
                    // written.
                    var i2 = 0
                    var i5 = 0
                    while (i5 < list.size) {
                        // Each boolean takes one byte
                        list[i5] as Boolean
                        i2++
                        i5++
                    }
                    (target as TinkCodedOutputStream).writeUInt32NoTag(i2)
                    var i3 = 0
                    while (i3 < list.size) {
                        (target as TinkCodedOutputStream).write(if (list[i3] as Boolean) 1.toByte() else 0.toByte())
                        i3++
                    }
                } else {
                    // The unpacked form repeats the field number for every element, which costs
                    // one tag per value.
                    var i4 = 0
                    while (i4 < list.size) {
                        val booleanValue = if (list[i4] as Boolean) 1 else 0
                        (target as TinkCodedOutputStream).writeTag(i, 0)
                        (target as TinkCodedOutputStream).write(booleanValue.toByte())
                        i4++
                    }
                }
            }
            else -> {
                // Same packed and unpacked layouts as the Tink branch, written to the standard
                // CodedOutputStream.
                if (z) {
                    (target as CodedOutputStream).writeTag(i, 2)
                    var i2 = 0
                    var i5 = 0
                    while (i5 < list.size) {
                        list[i5] as Boolean
                        i2++
                        i5++
                    }
                    (target as CodedOutputStream).writeUInt32NoTag(i2)
                    var i3 = 0
                    while (i3 < list.size) {
                        (target as CodedOutputStream).write(if (list[i3] as Boolean) 1.toByte() else 0.toByte())
                        i3++
                    }
                } else {
                    var i4 = 0
                    while (i4 < list.size) {
                        val booleanValue = if (list[i4] as Boolean) 1 else 0
                        (target as CodedOutputStream).writeTag(i, 0)
                        (target as CodedOutputStream).write(booleanValue.toByte())
                        i4++
                    }
                }
            }
        }
    }

    /**
     * Needs target to be the TinkCodedOutputStream output set by the type 22 constructor. There is no branch on type
     * here.
     */
    fun writeBytes(i: Int, bytes: TinkByteString) {
        (target as TinkCodedOutputStream).writeTag(i, 2)
        (target as TinkCodedOutputStream).writeBytesNoTag(bytes)
    }

    /**
     * Length-delimited values cannot be packed, so each element gets its own wire type 2 tag. An
     * empty list writes nothing.
     */
    fun writeBytesList(i: Int, list: List<*>) {
        when (type) {
            22 -> {
                var i4 = 0
                while (i4 < list.size) {
                    // Elements must be the Tink shaded ByteString here and
                    // com.google.protobuf.ByteString in the other branch, because the two classes
                    // are unrelated.
                    val bytes = list[i4] as TinkByteString
                    (target as TinkCodedOutputStream).writeTag(i, 2)
                    (target as TinkCodedOutputStream).writeBytesNoTag(bytes)
                    i4++
                }
            }
            else -> {
                var i2 = 0
                while (i2 < list.size) {
                    val bytes = list[i2] as com.google.protobuf.ByteString
                    (target as CodedOutputStream).writeTag(i, 2)
                    (target as CodedOutputStream).writeBytesNoTag(bytes)
                    i2++
                }
            }
        }
    }

    /**
     * Needs target to be the CodedOutputStream output set by the type 26 constructor.
     */
    fun writeBytesProto(i: Int, bytes: com.google.protobuf.ByteString) {
        (target as CodedOutputStream).writeTag(i, 2)
        (target as CodedOutputStream).writeBytesNoTag(bytes)
    }

    /**
     * A double goes out as fixed64 of its raw IEEE 754 bits. doubleToRawLongBits keeps NaN
     * payloads unchanged, and the value always takes eight bytes after the tag.
     */
    fun writeDouble(i: Int, d: Double) {
        when (type) {
            22 -> (target as TinkCodedOutputStream).writeFixed64(i, java.lang.Double.doubleToRawLongBits(d))
            else -> (target as CodedOutputStream).writeFixed64(i, java.lang.Double.doubleToRawLongBits(d))
        }
    }

    /**
     * The packed length is eight bytes per element, so three doubles give a length of 24 followed
     * by 24 payload bytes.
     */
    fun writeDoubleList(i: Int, list: List<*>, z: Boolean) {
        when (type) {
            22 -> {
                if (z) {
                    (target as TinkCodedOutputStream).writeTag(i, 2)
                    var i2 = 0
                    var i5 = 0
                    while (i5 < list.size) {
                        // Each double takes eight bytes
                        list[i5] as Double
                        i2 += 8
                        i5++
                    }
                    (target as TinkCodedOutputStream).writeUInt32NoTag(i2)
                    var i3 = 0
                    while (i3 < list.size) {
                        (target as TinkCodedOutputStream).writeFixed64NoTag(java.lang.Double.doubleToRawLongBits(list[i3] as Double))
                        i3++
                    }
                } else {
                    var i4 = 0
                    while (i4 < list.size) {
                        (target as TinkCodedOutputStream).writeFixed64(i, java.lang.Double.doubleToRawLongBits(list[i4] as Double))
                        i4++
                    }
                }
            }
            else -> {
                if (z) {
                    (target as CodedOutputStream).writeTag(i, 2)
                    var i2 = 0
                    var i5 = 0
                    while (i5 < list.size) {
                        list[i5] as Double
                        i2 += 8
                        i5++
                    }
                    (target as CodedOutputStream).writeUInt32NoTag(i2)
                    var i3 = 0
                    while (i3 < list.size) {
                        (target as CodedOutputStream).writeFixed64NoTag(java.lang.Double.doubleToRawLongBits(list[i3] as Double))
                        i3++
                    }
                } else {
                    var i4 = 0
                    while (i4 < list.size) {
                        (target as CodedOutputStream).writeFixed64(i, java.lang.Double.doubleToRawLongBits(list[i4] as Double))
                        i4++
                    }
                }
            }
        }
    }

    /**
     * Closes a group opened by writeStartGroup. The field number must match the opening tag so
     * that a reader can find where the group ends.
     */
    fun writeEndGroup(i: Int) {
        when (type) {
            22 -> (target as TinkCodedOutputStream).writeTag(i, 4)
            else -> (target as CodedOutputStream).writeTag(i, 4)
        }
    }

    /**
     * Enums go out as int32 varints, so a negative enum value is sign-extended and takes ten
     * bytes.
     */
    fun writeEnum(i: Int, i2: Int) {
        when (type) {
            22 -> {
                (target as TinkCodedOutputStream).writeTag(i, 0)
                (target as TinkCodedOutputStream).writeInt32NoTag(i2)
            }
            else -> {
                (target as CodedOutputStream).writeTag(i, 0)
                (target as CodedOutputStream).writeInt32NoTag(i2)
            }
        }
    }

    /**
     * Same packed or unpacked choice as the other list writers, but with varint payloads whose
     * size depends on the value.
     */
    fun writeEnumList(i: Int, list: List<*>, z: Boolean) {
        when (type) {
            22 -> {
                if (z) {
                    (target as TinkCodedOutputStream).writeTag(i, 2)
                    // Sizes vary per value, so the length is summed through TinkCodedOutputStream.L0. It must agree
                    // with the bytes f1 writes for each value, since the length goes out first.
                    var i2 = 0
                    var i5 = 0
                    while (i5 < list.size) {
                        // For [1, 300] the sizes are 1 and 2, so the length is 3. Any negative
                        // value counts ten bytes, which matches what writeInt32NoTag emits.
                        i2 += TinkCodedOutputStream.computeInt32SizeNoTag(list[i5] as Int)
                        i5++
                    }
                    (target as TinkCodedOutputStream).writeUInt32NoTag(i2)
                    var i3 = 0
                    while (i3 < list.size) {
                        (target as TinkCodedOutputStream).writeInt32NoTag(list[i3] as Int)
                        i3++
                    }
                } else {
                    var i4 = 0
                    while (i4 < list.size) {
                        val intValue = list[i4] as Int
                        (target as TinkCodedOutputStream).writeTag(i, 0)
                        (target as TinkCodedOutputStream).writeInt32NoTag(intValue)
                        i4++
                    }
                }
            }
            else -> {
                if (z) {
                    (target as CodedOutputStream).writeTag(i, 2)
                    var i2 = 0
                    var i5 = 0
                    while (i5 < list.size) {
                        // The standard library's size helper does the same job here and must agree
                        // with writeInt32NoTag below.
                        i2 += CodedOutputStream.computeInt32SizeNoTag(list[i5] as Int)
                        i5++
                    }
                    (target as CodedOutputStream).writeUInt32NoTag(i2)
                    var i3 = 0
                    while (i3 < list.size) {
                        (target as CodedOutputStream).writeInt32NoTag(list[i3] as Int)
                        i3++
                    }
                } else {
                    var i4 = 0
                    while (i4 < list.size) {
                        val intValue = list[i4] as Int
                        (target as CodedOutputStream).writeTag(i, 0)
                        (target as CodedOutputStream).writeInt32NoTag(intValue)
                        i4++
                    }
                }
            }
        }
    }

    /**
     * Fixed32 always takes four bytes after the tag, whatever the value, unlike the varint
     * writers.
     */
    fun writeFixed32(i: Int, i2: Int) {
        when (type) {
            22 -> (target as TinkCodedOutputStream).writeFixed32(i, i2)
            else -> (target as CodedOutputStream).writeFixed32(i, i2)
        }
    }

    /**
     * The packed length is four bytes per element, so five values give a length of 20.
     */
    fun writeFixed32List(i: Int, list: List<*>, z: Boolean) {
        when (type) {
            22 -> {
                if (z) {
                    (target as TinkCodedOutputStream).writeTag(i, 2)
                    var i2 = 0
                    var i5 = 0
                    while (i5 < list.size) {
                        // Each fixed32 takes four bytes
                        list[i5] as Int
                        i2 += 4
                        i5++
                    }
                    (target as TinkCodedOutputStream).writeUInt32NoTag(i2)
                    var i3 = 0
                    while (i3 < list.size) {
                        (target as TinkCodedOutputStream).writeFixed32NoTag(list[i3] as Int)
                        i3++
                    }
                } else {
                    var i4 = 0
                    while (i4 < list.size) {
                        (target as TinkCodedOutputStream).writeFixed32(i, list[i4] as Int)
                        i4++
                    }
                }
            }
            else -> {
                if (z) {
                    (target as CodedOutputStream).writeTag(i, 2)
                    var i2 = 0
                    var i5 = 0
                    while (i5 < list.size) {
                        list[i5] as Int
                        i2 += 4
                        i5++
                    }
                    (target as CodedOutputStream).writeUInt32NoTag(i2)
                    var i3 = 0
                    while (i3 < list.size) {
                        (target as CodedOutputStream).writeFixed32NoTag(list[i3] as Int)
                        i3++
                    }
                } else {
                    var i4 = 0
                    while (i4 < list.size) {
                        (target as CodedOutputStream).writeFixed32(i, list[i4] as Int)
                        i4++
                    }
                }
            }
        }
    }

    /**
     * Writes the eight-byte little-endian form after a wire type 1 tag, whatever the value.
     */
    fun writeFixed64(i: Int, l: Long) {
        when (type) {
            22 -> (target as TinkCodedOutputStream).writeFixed64(i, l)
            else -> (target as CodedOutputStream).writeFixed64(i, l)
        }
    }

    /**
     * The packed length is eight bytes per element. With z false each value gets its own fixed64
     * tag.
     */
    fun writeFixed64List(i: Int, list: List<*>, z: Boolean) {
        when (type) {
            22 -> {
                if (z) {
                    (target as TinkCodedOutputStream).writeTag(i, 2)
                    var i2 = 0
                    var i5 = 0
                    while (i5 < list.size) {
                        // Each fixed64 takes eight bytes
                        list[i5] as Long
                        i2 += 8
                        i5++
                    }
                    (target as TinkCodedOutputStream).writeUInt32NoTag(i2)
                    var i3 = 0
                    while (i3 < list.size) {
                        (target as TinkCodedOutputStream).writeFixed64NoTag(list[i3] as Long)
                        i3++
                    }
                } else {
                    var i4 = 0
                    while (i4 < list.size) {
                        (target as TinkCodedOutputStream).writeFixed64(i, list[i4] as Long)
                        i4++
                    }
                }
            }
            else -> {
                if (z) {
                    (target as CodedOutputStream).writeTag(i, 2)
                    var i2 = 0
                    var i5 = 0
                    while (i5 < list.size) {
                        list[i5] as Long
                        i2 += 8
                        i5++
                    }
                    (target as CodedOutputStream).writeUInt32NoTag(i2)
                    var i3 = 0
                    while (i3 < list.size) {
                        (target as CodedOutputStream).writeFixed64NoTag(list[i3] as Long)
                        i3++
                    }
                } else {
                    var i4 = 0
                    while (i4 < list.size) {
                        (target as CodedOutputStream).writeFixed64(i, list[i4] as Long)
                        i4++
                    }
                }
            }
        }
    }

    /**
     * A float goes out as fixed32 of its raw IEEE 754 bits, always four bytes after the tag.
     */
    fun writeFloat(i: Int, f: Float) {
        when (type) {
            22 -> (target as TinkCodedOutputStream).writeFixed32(i, java.lang.Float.floatToRawIntBits(f))
            else -> (target as CodedOutputStream).writeFixed32(i, java.lang.Float.floatToRawIntBits(f))
        }
    }

    /**
     * The packed length is four bytes per float, so [1.5f, 2.0f] gives a length of 8.
     */
    fun writeFloatList(i: Int, list: List<*>, z: Boolean) {
        when (type) {
            22 -> {
                if (z) {
                    (target as TinkCodedOutputStream).writeTag(i, 2)
                    var i2 = 0
                    var i5 = 0
                    while (i5 < list.size) {
                        // Each float takes four bytes
                        list[i5] as Float
                        i2 += 4
                        i5++
                    }
                    (target as TinkCodedOutputStream).writeUInt32NoTag(i2)
                    var i3 = 0
                    while (i3 < list.size) {
                        (target as TinkCodedOutputStream).writeFixed32NoTag(java.lang.Float.floatToRawIntBits(list[i3] as Float))
                        i3++
                    }
                } else {
                    var i4 = 0
                    while (i4 < list.size) {
                        (target as TinkCodedOutputStream).writeFixed32(i, java.lang.Float.floatToRawIntBits(list[i4] as Float))
                        i4++
                    }
                }
            }
            else -> {
                if (z) {
                    (target as CodedOutputStream).writeTag(i, 2)
                    var i2 = 0
                    var i5 = 0
                    while (i5 < list.size) {
                        list[i5] as Float
                        i2 += 4
                        i5++
                    }
                    (target as CodedOutputStream).writeUInt32NoTag(i2)
                    var i3 = 0
                    while (i3 < list.size) {
                        (target as CodedOutputStream).writeFixed32NoTag(java.lang.Float.floatToRawIntBits(list[i3] as Float))
                        i3++
                    }
                } else {
                    var i4 = 0
                    while (i4 < list.size) {
                        (target as CodedOutputStream).writeFixed32(i, java.lang.Float.floatToRawIntBits(list[i4] as Float))
                        i4++
                    }
                }
            }
        }
    }

    /**
     * A group has no length prefix: a start marker with wire type 3, the message body, then an end
     * marker with wire type 4 under the same field number. Needs the TinkCodedOutputStream output.
     */
    fun writeGroup(i: Int, schema: Any, any: Any) {
        // The schema argument is not read, and the message serializes itself. A value that is not
        // a Tink MessageLite throws ClassCastException before any tag is written.
        val message = any as TinkMessageLite
        (target as TinkCodedOutputStream).writeTag(i, 3)
        message.writeTo(target as TinkCodedOutputStream)
        (target as TinkCodedOutputStream).writeTag(i, 4)
    }

    /**
     * Same group layout as writeGroup, on the CodedOutputStream output.
     */
    fun writeGroupProto(i: Int, schema: Any, any: Any) {
        // The schema argument is not read. The value must be a standard MessageLite, or the cast
        // throws before any tag is written.
        val message = any as MessageLite
        (target as CodedOutputStream).writeTag(i, 3)
        message.writeTo(target as CodedOutputStream)
        (target as CodedOutputStream).writeTag(i, 4)
    }

    /**
     * Same encoding as writeEnum: a varint in which negative values are sign-extended to ten
     * bytes. writeSInt32 gives a shorter encoding for small negative numbers.
     */
    fun writeInt32(i: Int, i2: Int) {
        when (type) {
            22 -> {
                (target as TinkCodedOutputStream).writeTag(i, 0)
                (target as TinkCodedOutputStream).writeInt32NoTag(i2)
            }
            else -> {
                (target as CodedOutputStream).writeTag(i, 0)
                (target as CodedOutputStream).writeInt32NoTag(i2)
            }
        }
    }

    /**
     * Packed lengths are summed per value with the int32 size helper. For [-1, 5] that is 10 + 1 =
     * 11.
     */
    fun writeInt32List(i: Int, list: List<*>, z: Boolean) {
        when (type) {
            22 -> {
                if (z) {
                    (target as TinkCodedOutputStream).writeTag(i, 2)
                    // Summed through TinkCodedOutputStream.L0 for the same reason as the enum list. The total must
                    // match what f1 writes.
                    var i2 = 0
                    var i5 = 0
                    while (i5 < list.size) {
                        i2 += TinkCodedOutputStream.computeInt32SizeNoTag(list[i5] as Int)
                        i5++
                    }
                    (target as TinkCodedOutputStream).writeUInt32NoTag(i2)
                    var i3 = 0
                    while (i3 < list.size) {
                        (target as TinkCodedOutputStream).writeInt32NoTag(list[i3] as Int)
                        i3++
                    }
                } else {
                    var i4 = 0
                    while (i4 < list.size) {
                        val intValue = list[i4] as Int
                        (target as TinkCodedOutputStream).writeTag(i, 0)
                        (target as TinkCodedOutputStream).writeInt32NoTag(intValue)
                        i4++
                    }
                }
            }
            else -> {
                if (z) {
                    (target as CodedOutputStream).writeTag(i, 2)
                    var i2 = 0
                    var i5 = 0
                    while (i5 < list.size) {
                        i2 += CodedOutputStream.computeInt32SizeNoTag(list[i5] as Int)
                        i5++
                    }
                    (target as CodedOutputStream).writeUInt32NoTag(i2)
                    var i3 = 0
                    while (i3 < list.size) {
                        (target as CodedOutputStream).writeInt32NoTag(list[i3] as Int)
                        i3++
                    }
                } else {
                    var i4 = 0
                    while (i4 < list.size) {
                        val intValue = list[i4] as Int
                        (target as CodedOutputStream).writeTag(i, 0)
                        (target as CodedOutputStream).writeInt32NoTag(intValue)
                        i4++
                    }
                }
            }
        }
    }

    /**
     * int64 and uint64 produce the same varint bytes on the wire, so the unsigned writer serves
     * both. A value of -1 takes ten bytes.
     */
    fun writeInt64(i: Int, l: Long) {
        when (type) {
            22 -> (target as TinkCodedOutputStream).writeUInt64(i, l)
            else -> (target as CodedOutputStream).writeUInt64(i, l)
        }
    }

    /**
     * The packed length sums each value's varint size. For [1L, 1000L] that is 1 + 2 = 3.
     */
    fun writeInt64List(i: Int, list: List<*>, z: Boolean) {
        when (type) {
            22 -> {
                if (z) {
                    (target as TinkCodedOutputStream).writeTag(i, 2)
                    // Summed through TinkCodedOutputStream.X0, which must agree with the bytes k1 writes for each
                    // value.
                    var i2 = 0
                    var i5 = 0
                    while (i5 < list.size) {
                        i2 += TinkCodedOutputStream.computeUInt64SizeNoTag(list[i5] as Long)
                        i5++
                    }
                    (target as TinkCodedOutputStream).writeUInt32NoTag(i2)
                    var i3 = 0
                    while (i3 < list.size) {
                        (target as TinkCodedOutputStream).writeUInt64NoTag(list[i3] as Long)
                        i3++
                    }
                } else {
                    var i4 = 0
                    while (i4 < list.size) {
                        (target as TinkCodedOutputStream).writeUInt64(i, list[i4] as Long)
                        i4++
                    }
                }
            }
            else -> {
                if (z) {
                    (target as CodedOutputStream).writeTag(i, 2)
                    var i2 = 0
                    var i5 = 0
                    while (i5 < list.size) {
                        i2 += CodedOutputStream.computeUInt64SizeNoTag(list[i5] as Long)
                        i5++
                    }
                    (target as CodedOutputStream).writeUInt32NoTag(i2)
                    var i3 = 0
                    while (i3 < list.size) {
                        (target as CodedOutputStream).writeUInt64NoTag(list[i3] as Long)
                        i3++
                    }
                } else {
                    var i4 = 0
                    while (i4 < list.size) {
                        (target as CodedOutputStream).writeUInt64(i, list[i4] as Long)
                        i4++
                    }
                }
            }
        }
    }

    /**
     * A String is written as UTF-8, and anything else must be the ByteString of the active
     * library. Both use wire type 2, so a reader sees the same field either way.
     */
    fun writeStringOrBytes(i: Int, any: Any) {
        when (type) {
            22 -> if (any is String) {
                (target as TinkCodedOutputStream).writeTag(i, 2)
                (target as TinkCodedOutputStream).writeStringNoTag(any)
            } else {
                // A value that is neither a String nor a Tink ByteString throws ClassCastException
                // here, before the tag is written.
                val bytes = any as TinkByteString
                (target as TinkCodedOutputStream).writeTag(i, 2)
                (target as TinkCodedOutputStream).writeBytesNoTag(bytes)
            }
            else -> if (any is String) {
                (target as CodedOutputStream).writeTag(i, 2)
                (target as CodedOutputStream).writeStringNoTag(any)
            } else {
                val bytes = any as com.google.protobuf.ByteString
                (target as CodedOutputStream).writeTag(i, 2)
                (target as CodedOutputStream).writeBytesNoTag(bytes)
            }
        }
    }

    /**
     * Length-delimited: the message's serialized size goes out before the body, so it must equal
     * the bytes writeTo then writes.
     */
    fun writeMessage(i: Int, schema: Any, any: Any) {
        // The schema argument is not read. Tag, length and body must go out in this order, because
        // a reader takes the length before it reads the body.
        val message = any as TinkMessageLite
        (target as TinkCodedOutputStream).writeTag(i, 2)
        (target as TinkCodedOutputStream).writeUInt32NoTag(message.serializedSize)
        message.writeTo(target as TinkCodedOutputStream)
    }

    /**
     * Same length-then-body layout on the CodedOutputStream output. The serialized size must match
     * what writeTo writes.
     */
    fun writeMessageProto(i: Int, schema: Any, any: Any) {
        // The schema argument is not read. The value must be a standard MessageLite, or the cast
        // throws before any tag is written.
        val message = any as MessageLite
        (target as CodedOutputStream).writeTag(i, 2)
        (target as CodedOutputStream).writeUInt32NoTag(message.serializedSize)
        message.writeTo(target as CodedOutputStream)
    }

    /**
     * sfixed32 and fixed32 produce the same four wire bytes, and only the reader's view of the
     * sign differs, so the fixed32 writer serves both.
     */
    fun writeSFixed32(i: Int, i2: Int) {
        when (type) {
            22 -> (target as TinkCodedOutputStream).writeFixed32(i, i2)
            else -> (target as CodedOutputStream).writeFixed32(i, i2)
        }
    }

    /**
     * The packed length is four bytes per element, as for fixed32.
     */
    fun writeSFixed32List(i: Int, list: List<*>, z: Boolean) {
        when (type) {
            22 -> {
                if (z) {
                    (target as TinkCodedOutputStream).writeTag(i, 2)
                    var i2 = 0
                    var i5 = 0
                    while (i5 < list.size) {
                        // Each sfixed32 takes four bytes
                        list[i5] as Int
                        i2 += 4
                        i5++
                    }
                    (target as TinkCodedOutputStream).writeUInt32NoTag(i2)
                    var i3 = 0
                    while (i3 < list.size) {
                        (target as TinkCodedOutputStream).writeFixed32NoTag(list[i3] as Int)
                        i3++
                    }
                } else {
                    var i4 = 0
                    while (i4 < list.size) {
                        (target as TinkCodedOutputStream).writeFixed32(i, list[i4] as Int)
                        i4++
                    }
                }
            }
            else -> {
                if (z) {
                    (target as CodedOutputStream).writeTag(i, 2)
                    var i2 = 0
                    var i5 = 0
                    while (i5 < list.size) {
                        list[i5] as Int
                        i2 += 4
                        i5++
                    }
                    (target as CodedOutputStream).writeUInt32NoTag(i2)
                    var i3 = 0
                    while (i3 < list.size) {
                        (target as CodedOutputStream).writeFixed32NoTag(list[i3] as Int)
                        i3++
                    }
                } else {
                    var i4 = 0
                    while (i4 < list.size) {
                        (target as CodedOutputStream).writeFixed32(i, list[i4] as Int)
                        i4++
                    }
                }
            }
        }
    }

    /**
     * Writes the same eight bytes as writeFixed64. Whether the value is signed depends on the
     * field type the reader expects.
     */
    fun writeSFixed64(i: Int, l: Long) {
        when (type) {
            22 -> (target as TinkCodedOutputStream).writeFixed64(i, l)
            else -> (target as CodedOutputStream).writeFixed64(i, l)
        }
    }

    /**
     * The packed length is eight bytes per element, as for fixed64.
     */
    fun writeSFixed64List(i: Int, list: List<*>, z: Boolean) {
        when (type) {
            22 -> {
                if (z) {
                    (target as TinkCodedOutputStream).writeTag(i, 2)
                    var i2 = 0
                    var i5 = 0
                    while (i5 < list.size) {
                        // Each sfixed64 takes eight bytes
                        list[i5] as Long
                        i2 += 8
                        i5++
                    }
                    (target as TinkCodedOutputStream).writeUInt32NoTag(i2)
                    var i3 = 0
                    while (i3 < list.size) {
                        (target as TinkCodedOutputStream).writeFixed64NoTag(list[i3] as Long)
                        i3++
                    }
                } else {
                    var i4 = 0
                    while (i4 < list.size) {
                        (target as TinkCodedOutputStream).writeFixed64(i, list[i4] as Long)
                        i4++
                    }
                }
            }
            else -> {
                if (z) {
                    (target as CodedOutputStream).writeTag(i, 2)
                    var i2 = 0
                    var i5 = 0
                    while (i5 < list.size) {
                        list[i5] as Long
                        i2 += 8
                        i5++
                    }
                    (target as CodedOutputStream).writeUInt32NoTag(i2)
                    var i3 = 0
                    while (i3 < list.size) {
                        (target as CodedOutputStream).writeFixed64NoTag(list[i3] as Long)
                        i3++
                    }
                } else {
                    var i4 = 0
                    while (i4 < list.size) {
                        (target as CodedOutputStream).writeFixed64(i, list[i4] as Long)
                        i4++
                    }
                }
            }
        }
    }

    fun writeSInt32(i: Int, i2: Int) {
        // ZigZag maps signed values to unsigned ones so that small magnitudes stay short. The shr
        // 31 spreads the sign bit, giving 0→0, -1→1, 1→2 and -2→3. For -1, shr gives all ones, shl
        // gives -2, and their xor is 1.
        val encodeZigZag32 = i2 shr 31 xor (i2 shl 1)
        when (type) {
            22 -> {
                (target as TinkCodedOutputStream).writeTag(i, 0)
                (target as TinkCodedOutputStream).writeUInt32NoTag(encodeZigZag32)
            }
            else -> {
                (target as CodedOutputStream).writeTag(i, 0)
                (target as CodedOutputStream).writeUInt32NoTag(encodeZigZag32)
            }
        }
    }

    /**
     * Sizes are taken from the zigzag value, the same value that is written, so the packed length
     * matches the bytes. [-1, 64] encodes as 1 and 128, giving 1 + 2 = 3.
     */
    fun writeSInt32List(i: Int, list: List<*>, z: Boolean) {
        when (type) {
            22 -> {
                if (z) {
                    (target as TinkCodedOutputStream).writeTag(i, 2)
                    var i2 = 0
                    var i5 = 0
                    while (i5 < list.size) {
                        val intValue = list[i5] as Int
                        i2 += TinkCodedOutputStream.computeUInt32SizeNoTag(intValue shr 31 xor (intValue shl 1))
                        i5++
                    }
                    (target as TinkCodedOutputStream).writeUInt32NoTag(i2)
                    var i3 = 0
                    while (i3 < list.size) {
                        val intValue = list[i3] as Int
                        (target as TinkCodedOutputStream).writeUInt32NoTag(intValue shr 31 xor (intValue shl 1))
                        i3++
                    }
                } else {
                    var i4 = 0
                    while (i4 < list.size) {
                        val intValue = list[i4] as Int
                        (target as TinkCodedOutputStream).writeTag(i, 0)
                        (target as TinkCodedOutputStream).writeUInt32NoTag(intValue shr 31 xor (intValue shl 1))
                        i4++
                    }
                }
            }
            else -> {
                if (z) {
                    (target as CodedOutputStream).writeTag(i, 2)
                    var i2 = 0
                    var i5 = 0
                    while (i5 < list.size) {
                        val intValue = list[i5] as Int
                        i2 += CodedOutputStream.computeUInt32SizeNoTag(intValue shr 31 xor (intValue shl 1))
                        i5++
                    }
                    (target as CodedOutputStream).writeUInt32NoTag(i2)
                    var i3 = 0
                    while (i3 < list.size) {
                        val intValue = list[i3] as Int
                        (target as CodedOutputStream).writeUInt32NoTag(intValue shr 31 xor (intValue shl 1))
                        i3++
                    }
                } else {
                    var i4 = 0
                    while (i4 < list.size) {
                        val intValue = list[i4] as Int
                        (target as CodedOutputStream).writeTag(i, 0)
                        (target as CodedOutputStream).writeUInt32NoTag(intValue shr 31 xor (intValue shl 1))
                        i4++
                    }
                }
            }
        }
    }

    fun writeSInt64(i: Int, l: Long) {
        // 64-bit ZigZag, using shr 63 for the sign. -3 becomes 5 and 3 becomes 6, and the result
        // goes out as an unsigned varint.
        val encodeZigZag64 = l shr 63 xor (l shl 1)
        when (type) {
            22 -> (target as TinkCodedOutputStream).writeUInt64(i, encodeZigZag64)
            else -> (target as CodedOutputStream).writeUInt64(i, encodeZigZag64)
        }
    }

    /**
     * The packed form sums the sizes of the zigzag values. [-1L, -65L] maps to 1 and 129, giving 1
     * + 2 = 3.
     */
    fun writeSInt64List(i: Int, list: List<*>, z: Boolean) {
        when (type) {
            22 -> {
                if (z) {
                    (target as TinkCodedOutputStream).writeTag(i, 2)
                    var i2 = 0
                    var i5 = 0
                    while (i5 < list.size) {
                        val longValue = list[i5] as Long
                        i2 += TinkCodedOutputStream.computeUInt64SizeNoTag(longValue shr 63 xor (longValue shl 1))
                        i5++
                    }
                    (target as TinkCodedOutputStream).writeUInt32NoTag(i2)
                    var i3 = 0
                    while (i3 < list.size) {
                        val longValue = list[i3] as Long
                        (target as TinkCodedOutputStream).writeUInt64NoTag(longValue shr 63 xor (longValue shl 1))
                        i3++
                    }
                } else {
                    var i4 = 0
                    while (i4 < list.size) {
                        val longValue = list[i4] as Long
                        (target as TinkCodedOutputStream).writeUInt64(i, longValue shr 63 xor (longValue shl 1))
                        i4++
                    }
                }
            }
            else -> {
                if (z) {
                    (target as CodedOutputStream).writeTag(i, 2)
                    var i2 = 0
                    var i5 = 0
                    while (i5 < list.size) {
                        val longValue = list[i5] as Long
                        i2 += CodedOutputStream.computeUInt64SizeNoTag(longValue shr 63 xor (longValue shl 1))
                        i5++
                    }
                    (target as CodedOutputStream).writeUInt32NoTag(i2)
                    var i3 = 0
                    while (i3 < list.size) {
                        val longValue = list[i3] as Long
                        (target as CodedOutputStream).writeUInt64NoTag(longValue shr 63 xor (longValue shl 1))
                        i3++
                    }
                } else {
                    var i4 = 0
                    while (i4 < list.size) {
                        val longValue = list[i4] as Long
                        (target as CodedOutputStream).writeUInt64(i, longValue shr 63 xor (longValue shl 1))
                        i4++
                    }
                }
            }
        }
    }

    /**
     * Opens a group with wire type 3. The caller then writes the fields and calls writeEndGroup
     * with the same number.
     */
    fun writeStartGroup(i: Int) {
        when (type) {
            22 -> (target as TinkCodedOutputStream).writeTag(i, 3)
            else -> (target as CodedOutputStream).writeTag(i, 3)
        }
    }

    /**
     * Strings are never packed: each element gets its own wire type 2 tag, and an empty list
     * writes nothing.
     */
    fun writeStringList(i: Int, list: List<*>) {
        when (type) {
            // Elements of a lazy string list are read raw and sent through writeStringOrBytes, since
            // each may be a String or bytes. A plain list must hold only Strings.
            22 -> if (list is TinkLazyStringList) {
                var i3 = 0
                while (i3 < list.size) {
                    // getRaw returns the stored element without converting it, so bytes held in
                    // the list are written as bytes rather than first being decoded to a String.
                    writeStringOrBytes(i, (list as TinkLazyStringList).getRaw(i3))
                    i3++
                }
            } else {
                var i2 = 0
                while (i2 < list.size) {
                    // A non-String element in a plain list throws ClassCastException, and the
                    // elements before it have already been written.
                    val s = list[i2] as String
                    (target as TinkCodedOutputStream).writeTag(i, 2)
                    (target as TinkCodedOutputStream).writeStringNoTag(s)
                    i2++
                }
            }
            else -> if (list is LazyStringList) {
                var i3 = 0
                while (i3 < list.size) {
                    writeStringOrBytes(i, (list as LazyStringList).getRaw(i3))
                    i3++
                }
            } else {
                var i2 = 0
                while (i2 < list.size) {
                    val s = list[i2] as String
                    (target as CodedOutputStream).writeTag(i, 2)
                    (target as CodedOutputStream).writeStringNoTag(s)
                    i2++
                }
            }
        }
    }

    /**
     * The Int is treated as unsigned, so a negative value writes five bytes rather than the ten
     * that writeInt32 would use.
     */
    fun writeUInt32(i: Int, i2: Int) {
        when (type) {
            22 -> {
                (target as TinkCodedOutputStream).writeTag(i, 0)
                (target as TinkCodedOutputStream).writeUInt32NoTag(i2)
            }
            else -> {
                (target as CodedOutputStream).writeTag(i, 0)
                (target as CodedOutputStream).writeUInt32NoTag(i2)
            }
        }
    }

    /**
     * The packed length sums unsigned varint sizes. [127, 128] gives 1 + 2 = 3.
     */
    fun writeUInt32List(i: Int, list: List<*>, z: Boolean) {
        when (type) {
            22 -> {
                if (z) {
                    (target as TinkCodedOutputStream).writeTag(i, 2)
                    var i2 = 0
                    var i5 = 0
                    while (i5 < list.size) {
                        i2 += TinkCodedOutputStream.computeUInt32SizeNoTag(list[i5] as Int)
                        i5++
                    }
                    (target as TinkCodedOutputStream).writeUInt32NoTag(i2)
                    var i3 = 0
                    while (i3 < list.size) {
                        (target as TinkCodedOutputStream).writeUInt32NoTag(list[i3] as Int)
                        i3++
                    }
                } else {
                    var i4 = 0
                    while (i4 < list.size) {
                        val intValue = list[i4] as Int
                        (target as TinkCodedOutputStream).writeTag(i, 0)
                        (target as TinkCodedOutputStream).writeUInt32NoTag(intValue)
                        i4++
                    }
                }
            }
            else -> {
                if (z) {
                    (target as CodedOutputStream).writeTag(i, 2)
                    var i2 = 0
                    var i5 = 0
                    while (i5 < list.size) {
                        i2 += CodedOutputStream.computeUInt32SizeNoTag(list[i5] as Int)
                        i5++
                    }
                    (target as CodedOutputStream).writeUInt32NoTag(i2)
                    var i3 = 0
                    while (i3 < list.size) {
                        (target as CodedOutputStream).writeUInt32NoTag(list[i3] as Int)
                        i3++
                    }
                } else {
                    var i4 = 0
                    while (i4 < list.size) {
                        val intValue = list[i4] as Int
                        (target as CodedOutputStream).writeTag(i, 0)
                        (target as CodedOutputStream).writeUInt32NoTag(intValue)
                        i4++
                    }
                }
            }
        }
    }

    /**
     * Writes the long as an unsigned varint of one to ten bytes after a wire type 0 tag.
     */
    fun writeUInt64(i: Int, l: Long) {
        when (type) {
            22 -> (target as TinkCodedOutputStream).writeUInt64(i, l)
            else -> (target as CodedOutputStream).writeUInt64(i, l)
        }
    }

    /**
     * The packed length sums unsigned 64-bit varint sizes before any value is written.
     */
    fun writeUInt64List(i: Int, list: List<*>, z: Boolean) {
        when (type) {
            22 -> {
                if (z) {
                    (target as TinkCodedOutputStream).writeTag(i, 2)
                    var i2 = 0
                    var i5 = 0
                    while (i5 < list.size) {
                        i2 += TinkCodedOutputStream.computeUInt64SizeNoTag(list[i5] as Long)
                        i5++
                    }
                    (target as TinkCodedOutputStream).writeUInt32NoTag(i2)
                    var i3 = 0
                    while (i3 < list.size) {
                        (target as TinkCodedOutputStream).writeUInt64NoTag(list[i3] as Long)
                        i3++
                    }
                } else {
                    var i4 = 0
                    while (i4 < list.size) {
                        (target as TinkCodedOutputStream).writeUInt64(i, list[i4] as Long)
                        i4++
                    }
                }
            }
            else -> {
                if (z) {
                    (target as CodedOutputStream).writeTag(i, 2)
                    var i2 = 0
                    var i5 = 0
                    while (i5 < list.size) {
                        i2 += CodedOutputStream.computeUInt64SizeNoTag(list[i5] as Long)
                        i5++
                    }
                    (target as CodedOutputStream).writeUInt32NoTag(i2)
                    var i3 = 0
                    while (i3 < list.size) {
                        (target as CodedOutputStream).writeUInt64NoTag(list[i3] as Long)
                        i3++
                    }
                } else {
                    var i4 = 0
                    while (i4 < list.size) {
                        (target as CodedOutputStream).writeUInt64(i, list[i4] as Long)
                        i4++
                    }
                }
            }
        }
    }

    /**
     * Needs a MeasurementProxy target. An empty or null name is rejected with an error log and
     * never reaches the scheduler. Otherwise the event is posted as a LogEventRunnable that
     * carries this instance, the name and the params.
     */
    override fun logEvent(name: String?, params: Bundle?) {
        if (TextUtils.isEmpty(name)) {
            // When there is no runtime, the rejection happens without any log.
            val runtime = (target as MeasurementProxy).runtime
            if (runtime != null) {
                val log = runtime.logger
                MeasurementRuntime.checkInitialized(log)
                log.error.logWithArg("AppId not known when logging event", "_err")
            }
            return
        }
        (target as MeasurementProxy).scheduler().post(LogEventRunnable(this, name, params))
    }

    /**
     * Makes a synchronous Binder call to the App Set service. The data parcel holds the interface
     * token, a presence flag, the request and the callback binder. Transaction code 1 with flags 0
     * blocks until the reply arrives.
     */
    override fun accept(client: Any, source: Any) {
        val serviceClient: ServiceClient = client as AppSetClient
        // The completion source is passed only to the callback; this method sets no result on it.
        val completionSource = source as TaskCompletionSource<Any>
        val service = serviceClient.getService() as AppSetServiceProxy
        val request = zza(null, null)
        val callback = AppSetIdCallback(completionSource)
        val data = Parcel.obtain()
        // The interface token lets the remote side check that the call is meant for the interface
        // it implements.
        data.writeInterfaceToken("com.google.android.gms.appset.internal.IAppSetService")
        // Marks the request parcelable as present
        data.writeInt(1)
        request.writeToParcel(data, 0)
        data.writeStrongBinder(callback)
        val reply = Parcel.obtain()
        try {
            // readException rethrows any exception the remote side wrote into the reply, so remote
            // failures show up here as exceptions.
            service.remote.transact(1, data, reply, 0)
            reply.readException()
        } finally {
            // Both parcels are recycled in finally, so they go back to the pool even when the
            // transaction or readException throws.
            data.recycle()
            reply.recycle()
        }
    }

    /**
     * Records every reported file whatever its outcome. A single failure clears the batch's
     * success flag, and this method never sets it back to true. The task argument is not read.
     */
    override fun onResult(task: FileTask, file: File, success: Boolean) {
        ((target as FileBatch).collected as MutableSet<Any?>).add(file)
        if (!success) {
            ((target as FileBatch).succeeded as AtomicBoolean).set(false)
        }
    }

    /**
     * Grows the padding by the system window insets, leaving top unchanged, and applies it with
     * setPaddingRelative so that start and end follow the layout direction. The padding object is
     * changed in place, and the insets are returned unconsumed.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat, padding: ViewUtils.RelativePadding): WindowInsetsCompat {
        val bottom = padding.bottom
        // For a base bottom of 16 and a bottom inset of 48, bottom becomes 64.
        padding.bottom = insets.systemWindowInsetBottom + bottom
        // In right-to-left layout the right inset goes to the start side: with left 8 and right 0,
        // start gains 0 and end gains 8.
        val isRtl = ViewCompat.getLayoutDirection(view) == View.LAYOUT_DIRECTION_RTL
        val left = insets.systemWindowInsetLeft
        val right = insets.systemWindowInsetRight
        padding.start += if (isRtl) right else left
        padding.end += if (isRtl) left else right
        ViewCompat.setPaddingRelative(view, padding.start, padding.top, padding.end, padding.bottom)
        return insets
    }

    /**
     * Reads the weight straight from a FontsContractCompat.FontInfo; any other argument throws.
     */
    override fun getWeight(font: Any?): Int {
        return (font as FontsContractCompat.FontInfo).weight
    }

    /**
     * Uses the same cast as getWeight and returns the font's italic flag.
     */
    override fun isItalic(font: Any?): Boolean {
        return (font as FontsContractCompat.FontInfo).isItalic
    }

    // Adds a value to the max-heap kept in the list, skipping it when it equals the first or last entry
    fun insert(value: Int) {
        // The list is the backing array of the heap. Entry 0 is the maximum, and the children of
        // index k sit at 2k+1 and 2k+2.
        val heap = target as MutableList<Any?>
        if (!heap.isEmpty()) {
            // Only the root and the last slot are compared, so a value equal to a middle entry is
            // still added. removeMax takes out every copy of the maximum.
            if ((heap[0] as Number).toInt() == value) {
                return
            }
            if ((heap[heap.size - 1] as Number).toInt() == value) {
                return
            }
        }
        // size is the hole where the new value belongs. The value is appended here only to grow
        // the list by one.
        var size = heap.size
        heap.add(value)
        while (size > 0) {
            // ((size + 1) ushr 1) - 1 equals (size - 1) / 2, so hole 4 has parent 1 and hole 5 has
            // parent 2.
            val parent = ((size + 1) ushr 1) - 1
            val parentValue = (heap[parent] as Number).toInt()
            if (value <= parentValue) {
                break
            }
            // Smaller parents move down into the hole instead of being swapped, and the value is
            // written once at its final slot. Inserting 8 into [9, 5, 7] moves 5 from slot 1 to
            // slot 3 and gives [9, 8, 7, 5].
            heap[size] = parentValue
            size = parent
        }
        heap[size] = value
    }

    // Removes every copy of the largest value from the heap and returns it
    fun removeMax(): Int {
        val heap = target as MutableList<Any?>
        // An empty heap is reported through Compose's runtime error.
        if (heap.size <= 0) {
            // composeRuntimeError never returns, so an empty heap throws before slot 0 is read.
            composeRuntimeError("Set is empty")
        }
        val max = (heap[0] as Number).toInt()
        // Each round moves the last element to the root and sifts it down, repeating while the
        // root still equals max. [9, 9, 4] becomes [4] and 9 is returned. A heap with one element
        // empties, and the loop stops.
        while (!heap.isEmpty() && (heap[0] as Number).toInt() == max) {
            heap[0] = heap.last()
            heap.removeAt(heap.size - 1)
            val size = heap.size
            // Only slots below half have a left child, so the sift stops there. With 5 entries,
            // slots 0 and 1 have children.
            val half = heap.size ushr 1
            var index = 0
            while (index < half) {
                val current = (heap[index] as Number).toInt()
                // right is 2k+2 and left is 2k+1 for the current slot k.
                val right = (index + 1) * 2
                val left = right - 1
                val leftValue = (heap[left] as Number).toInt()
                if (right < size) {
                    val rightValue = (heap[right] as Number).toInt()
                    // When the right child is larger, only it can replace the parent. If it is not
                    // bigger than the parent, the smaller left child is not either, so the sift
                    // ends.
                    if (rightValue > leftValue) {
                        if (rightValue > current) {
                            heap[index] = rightValue
                            heap[right] = current
                            index = right
                            continue
                        }
                        break
                    }
                }
                // Reached when there is no right child or the left one is at least as large, so
                // ties go to the left.
                if (leftValue <= current) {
                    break
                }
                heap[index] = leftValue
                heap[left] = current
                index = left
            }
        }
        return max
    }

    /**
     * Synchronized on this instance, the same lock used by getState, getEventCount,
     * getOrCreateState and keySet. The nested getOrCreateState call re-enters that lock.
     */
    @Synchronized
    fun addPersistedEvents(persisted: PersistedEvents?) {
        // A null argument adds nothing.
        if (persisted == null) {
            return
        }
        // When persisted is flagged as crashing, keys is null and the !! on the loop throws
        // NullPointerException. The same happens when keySet throws and handleThrowable returns.
        val keys: Set<*>? = if (!CrashShieldHandler.isObjectCrashing(persisted)) {
            try {
                persisted.keySet()
            } catch (e: Throwable) {
                CrashShieldHandler.handleThrowable(e, persisted)
                null
            }
        } else {
            null
        }
        for (key in keys!!) {
            val accessTokenAppIdPair = key as AccessTokenAppIdPair
            // A pair for which no state can be created is skipped, so its persisted events are
            // dropped.
            val state = getOrCreateState(accessTokenAppIdPair)
            if (state != null) {
                // The same crash shield guards the lookup. A null result, including a missing
                // entry for a key that keySet returned, ends in IllegalStateException.
                val events: List<*>? = if (!CrashShieldHandler.isObjectCrashing(persisted)) {
                    try {
                        persisted.get(accessTokenAppIdPair)
                    } catch (e: Throwable) {
                        CrashShieldHandler.handleThrowable(e, persisted)
                        null
                    }
                } else {
                    null
                }
                if (events == null) {
                    throw IllegalStateException("Required value was null.")
                }
                for (event in events) {
                    // Events are appended in the order the persisted list holds them.
                    SessionEventsAccess.addEvent(state, event as AppEvent)
                }
            }
        }
    }

    // Picks the log channel for the level and the flags, then logs with as many arguments as given
    fun dispatchLog(level: Int, message: String?, args: List<*>, monitored: Boolean, reported: Boolean) {
        // Needs a MeasurementComponent target whose runtime is a MeasurementRuntime.
        val log = ((target as MeasurementComponent).runtime as MeasurementRuntime).logger
        MeasurementRuntime.checkInitialized(log)
        // level is shifted by one: 1 gives verbose, 2 error, 4 debug and 5 warning, while 3 or any
        // other value falls to info. For the error and warning levels monitored takes priority;
        // otherwise reported false picks the not-monitored channel. Level 5 with monitored false
        // and reported true uses log.warning.
        val channel: LogChannel = when (level - 1) {
            0 -> log.verbose
            1 -> if (monitored) log.errorMonitored else if (!reported) log.errorNotMonitored else log.error
            3 -> log.debug
            4 -> if (monitored) log.warningMonitored else if (!reported) log.warningNotMonitored else log.warning
            else -> log.info
        }
        // Zero arguments, or more than three, log only the message and drop any arguments. The
        // two-argument call takes the message last, unlike the others.
        when (args.size) {
            1 -> channel.logWithArg(message, args[0])
            2 -> channel.logWithTwoArgs(args[0], args[1], message)
            3 -> channel.logWithThreeArgs(message, args[0], args[1], args[2])
            else -> channel.logMessage(message)
        }
    }

    // The unit type is packed into the upper 32 bits of the result
    fun readTextUnit(): Long {
        // Byte 1 maps to 1 shl 32 and byte 2 to 2 shl 32; any other byte gives 0.
        val readByte = (target as Parcel).readByte().toInt()
        val unitType = if (readByte == 1) {
            4294967296L
        } else if (readByte == 2) {
            8589934592L
        } else {
            0L
        }
        // For an unspecified unit no float is read, so the parcel position moves past the byte
        // only.
        if (TextUnitType(unitType) == TextUnitType.Unspecified) {
            return TextUnit.Unspecified.packedValue
        }
        // Otherwise the next float in the parcel is the value, packed together with the unit type
        // into one Long.
        return androidx.compose.ui.unit.pack(unitType, readFloat()).packedValue
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun generateFontRequest(info: ProviderInfo, manager: PackageManager): FontRequest {
        val authority = info.authority
        val packageName = info.packageName
        // Declared to throw NameNotFoundException. target must be the helper stored by the emoji
        // constructor.
        val signatures = (target as DefaultEmojiCompatConfig.DefaultEmojiCompatConfigHelper).getSigningSignatures(manager, packageName)
        val list = ArrayList<ByteArray>()
        for (signature in signatures) {
            list.add(signature.toByteArray())
        }
        // FontRequest takes a list of certificate sets, so all signatures go in as one set inside
        // a single-element list.
        val list1 = Collections.singletonList(list)
        // The query string is fixed, so every request asks the provider for that one font.
        return FontRequest(authority, packageName, "emojicompat-emoji-font", list1 as List<List<ByteArray>>)
    }

    @Synchronized
    fun getState(accessTokenAppIdPair: AccessTokenAppIdPair): SessionEventsState? {
        // Looks the pair up without creating anything; an unknown pair gives null.
        return (target as HashMap<*, *>)[accessTokenAppIdPair] as SessionEventsState?
    }

    @Synchronized
    fun getEventCount(): Int {
        var i = 0
        // Adds up accumulatedEventCount over every state in the map; an empty map gives 0.
        for (state in (target as HashMap<*, *>).values) {
            i += (state as SessionEventsState).accumulatedEventCount
        }
        return i
    }

    override fun onEvent(name: String?, params: Bundle?) {
        // target stays null until register stores a reporter, and until then events are ignored.
        val reporter = target as CrashReporter?
        if (reporter != null) {
            try {
                // params must not be null: the !! throws NullPointerException, which the
                // JSONException catch does not cover. The message is the "$A$:" prefix followed by
                // the JSON from bundleToJson.
                val message = "\$A\$:" + bundleToJson(params!!, name)
                val core = reporter.core
                // The milliseconds elapsed since the reporter core's start time are stored with
                // the message.
                val elapsed = System.currentTimeMillis() - core.startTime
                val controller = core.controller
                val task = WriteLogTask(controller, elapsed, message)
                // The write is handed to the controller's worker as a WriteLogTask. A
                // JSONException while building the JSON drops the event with no trace.
                controller.worker.submit(task)
            } catch (e: JSONException) {
            }
        }
    }

    /**
     * State is created only when AttributionIdentifiers yields identifiers for the application context.
     * Otherwise nothing is stored and null is returned, so callers must handle null.
     */
    @Synchronized
    fun getOrCreateState(accessTokenAppIdPair: AccessTokenAppIdPair): SessionEventsState? {
        // An existing state is reused. Only a missing one triggers the lookup of attribution
        // identifiers.
        var state = (target as HashMap<*, *>)[accessTokenAppIdPair] as SessionEventsState?
        if (state == null) {
            val context = FacebookSdk.getApplicationContext()
            val identifiers = AttributionIdentifiers.getAttributionIdentifiers(context)
            state = if (identifiers != null) {
                // The new state pairs the identifiers with the anonymous app device GUID of the
                // application context.
                SessionEventsState(identifiers, AppEventsLogger.getAnonymousAppDeviceGUID(context))
            } else {
                null
            }
        }
        if (state == null) {
            return null
        }
        (target as HashMap<Any?, Any?>)[accessTokenAppIdPair] = state
        return state
    }

    @Synchronized
    fun keySet(): Set<*> {
        // Returns the map's live key view, not a copy, so later additions to the map show up in
        // it.
        return (target as HashMap<*, *>).keys
    }

    /**
     * Without PackageManager.GET_META_DATA metaData is null. Returns null when the package is not
     * found, has no meta-data, or lacks the "local_testing_dir" key.
     */
    override fun get(): Any? {
        val context = (target as q1_2).a()
        val metaData = try {
            // GET_META_DATA is needed for metaData to be filled in, and the lookup targets this
            // app's own package.
            context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData
        } catch (e: PackageManager.NameNotFoundException) {
            return null
        }
        if (metaData == null) {
            return null
        }
        // getString also returns null when the key holds a value that is not a String.
        return metaData.getString("local_testing_dir")
    }

    override fun register(handler: CrashReporter?) {
        // Replaces target with the reporter, or with null to stop onEvent from writing; any
        // earlier target is discarded.
        target = handler
    }

    fun dataAvailable(): Int {
        // Returns the number of bytes left between the current read position and the end of the
        // parcel.
        return (target as Parcel).dataAvail()
    }

    fun readFloat(): Float {
        // Reads four bytes at the current position and moves past them.
        return (target as Parcel).readFloat()
    }

    /**
     * Replaces the action on the CheckoutEventData made by the type 27 constructor.
     */
    fun handler(action: CheckoutEvent) {
        (target as CheckoutEventData).action = action
    }

    override fun test(value: Any?): Boolean {
        java.util.Objects.requireNonNull(target)
        throw NullPointerException()
    }

    /**
     * JvmStatic also exposes bundleToJson as a static method on h_2 for Java callers.
     */
    companion object {

        @JvmStatic
        @Throws(JSONException::class)
        fun bundleToJson(bundle: Bundle, s: String?): String {
            val event = JSONObject()
            val parameters = JSONObject()
            // Each bundle entry is copied into parameters. For the bundle {a=1} and the name "x",
            // the result is {"name":"x","parameters":{"a":1}}.
            for (key in bundle.keySet()) {
                parameters.put(key, bundle.get(key))
            }
            // With a null name, org.json's put removes the key, so the output then holds only
            // parameters.
            event.put("name", s)
            event.put("parameters", parameters)
            return event.toString()
        }
    }
}
