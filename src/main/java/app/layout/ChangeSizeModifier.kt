package app.layout

import app.animation.core.AnimationSpecModel
import app.ui.modifier.LayoutAlignment

class ChangeSizeModifier(
    val animationSpec: AnimationSpecModel,
    val alignment: LayoutAlignment,
    val size: Function1<*, *>,
    val clip: Boolean,
) {
    override fun toString(): String =
        ComposeUtils.appendBooleanWithChar(
            StringBuilder("ChangeSize(alignment=").append(this.alignment).append(", size=").append(this.size)
                .append(", animationSpec=").append(this.animationSpec).append(", clip="),
            this.clip,
            ')'
        )

    /**
     * Equality covers all four fields, matching hashCode, so instances built from equal values
     * compare equal and hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ChangeSizeModifier) {
            return false
        }
        val modifier = other
        return this.alignment == modifier.alignment && this.size == modifier.size && this.animationSpec == modifier.animationSpec && this.clip == modifier.clip
    }

    override fun hashCode(): Int {
        // Fields combine with multiplier 31; the last term adds 1 when clip is true and 0 when it
        // is false.
        return (((this.alignment.hashCode() * 31 + this.size.hashCode()) * 31 + this.animationSpec.hashCode()) * 31 + (if (this.clip) 1 else 0))
    }
}
