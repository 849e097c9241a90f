/*
 * Pairs a label with an integer kind. toString returns the label only for kind 2 and the default
 * object text for every other kind.
 */
package app.naming

import androidx.appcompat.app.j0_2

class TaggedName(
    label: String,
    kind: Int,
) {
    val label: String
    val kind: Int

    constructor(source: j0_2) : this(source.e as String, kind = 0)

    override fun toString(): String {
        var t: String
        when (this.kind) {
            2 -> t = this.label

            0, 1 -> t = super.toString()

            else -> t = super.toString()
        }
        return t
    }

    init {
        this.label = label
        this.kind = kind
    }
}
