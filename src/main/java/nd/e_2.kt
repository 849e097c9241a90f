/*
 * Holds one of two field layouts in a single object, with field a recording which constructor
 * filled it. The kind/version constructor spreads its arguments over the generic fields, while the
 * other constructor copies each argument into the field of the same name. toString and a() read
 * the fields in the kind/version layout, casting e to b_2 and returning b only for a multifile
 * class part.
 */
package nd

import hd.s_2
import uv.b_2
import zv.g_2
import java.io.Serializable

public class e_2 {
    // Tells which constructor filled the fields: 1 for the kind/version form, 0 for the other.
    public val a: Int
    public val b: String?
    public val d: String?
    public val e: Any?
    public val f: Any?
    public val j: Any?
    public val g: Serializable?
    public val h: Serializable?
    public val i: Serializable?
    public val c: Int

    public constructor(
        kind: b_2,
        metadataVersion: g_2,
        stringsTable: Array<String>?,
        localInnerClasses: Array<String>?,
        extraMembers: Array<String>?,
        multiFileName: String?,
        flags: Int,
        className: String?,
        serializedData: ByteArray?,
    ) {
        // Mapping: kind into e, metadataVersion into f, the three string arrays into g, h and i,
        // multiFileName into b, flags into c, className into d and serializedData into j.
        a = 1
        e = kind
        f = metadataVersion
        g = stringsTable
        h = localInnerClasses
        i = extraMembers
        b = multiFileName
        c = flags
        d = className
        j = serializedData
    }

    public constructor(
        b: String?,
        d: String?,
        e: String?,
        f: String?,
        j: s_2?,
        g: String?,
        h: String?,
        i: String?,
        c: Int,
    ) {
        a = 0
        this.b = b
        this.d = d
        this.e = e
        this.f = f
        this.j = j
        this.g = g
        this.h = h
        this.i = i
        this.c = c
    }

    /**
     * Tag 1 prints the kind, a space, then "version=" and the version; tag 0 falls back to
     * Object's default text.
     */
    public override fun toString(): String = when (a) {
        1 -> buildString {
            append("$e ")
            append("version=$f")
        }
        else -> super.toString()
    }

    /**
     * Returns null for any kind other than MULTIFILE_CLASS_PART.
     */
    public fun a(): String? = if ((e as b_2) == b_2.MULTIFILE_CLASS_PART) b else null
}
