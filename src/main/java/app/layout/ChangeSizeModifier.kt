/*
 * Holds the animation spec, alignment, size function and clip flag for animating a size change,
 * with value semantics: equals, hashCode and toString all cover the same four fields.
 */
package app.layout

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.ui.Alignment as LayoutAlignment
import androidx.compose.ui.unit.IntSize

class ChangeSizeModifier(
    val animationSpec: FiniteAnimationSpec<IntSize>,
    val alignment: LayoutAlignment,
    val size: Function1<*, *>,
    val clip: Boolean,
) {
    override fun toString(): String =
        StringBuilder("ChangeSize(alignment=").append(this.alignment).append(", size=").append(this.size)
            .append(", animationSpec=").append(this.animationSpec).append(", clip=")
            .append(this.clip).append(')').toString()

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
        // Folds alignment, size, animationSpec, then clip with multiplier 31, clip adding 1 or 0,
        // so instances that equals accepts always hash alike.
        return (((this.alignment.hashCode() * 31 + this.size.hashCode()) * 31 + this.animationSpec.hashCode()) * 31 + (if (this.clip) 1 else 0))
    }
}
