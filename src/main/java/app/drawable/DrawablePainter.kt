/*
 * Wraps an Android Drawable as a Compose Painter and forwards color filter, alpha, layout
 * direction and drawing to it. A Drawable.Callback turns the drawable's invalidations into changes
 * of two snapshot states, invalidateCount and size. onDraw and intrinsicSize read those states, so
 * Compose redraws and re-measures when they change, and frame scheduling is posted to the main
 * looper. The RememberObserver hooks control lifetime: onRemembered attaches the callback, shows
 * the drawable and starts any animation. onForgotten and onAbandoned stop the animation, hide the
 * drawable and detach the callback.
 */
package app.drawable

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asAndroidColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.roundToInt

class DrawablePainter(
    private val drawable: Drawable,
) : Painter(), RememberObserver {
    /**
     * Incremented on each invalidateDrawable; the number itself is never used, and only its read
     * in onDraw matters.
     */
    private val invalidateCount = mutableStateOf(0)

    private val size = mutableStateOf(drawable.toSize())

    private val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    private val callback: Drawable.Callback by lazy {
        object : Drawable.Callback {
            override fun invalidateDrawable(d: Drawable) {
                invalidateCount.value++
                size.value = drawable.toSize()
            }

            override fun scheduleDrawable(
                d: Drawable,
                what: Runnable,
                whenMillis: Long,
            ) {
                val handler = mainHandler
                // whenMillis is on the uptimeMillis clock that postAtTime expects, so animation
                // frames run on the main thread at their requested time.
                handler.postAtTime(what, whenMillis)
            }

            override fun unscheduleDrawable(
                d: Drawable,
                what: Runnable,
            ) {
                val handler = mainHandler
                handler.removeCallbacks(what)
            }
        }
    }

    init {
        // A negative intrinsic dimension, such as the -1 that a plain color drawable reports,
        // means there is no natural size, so the bounds are left for onDraw to set.
        if (drawable.intrinsicWidth >= 0 &&
            drawable.intrinsicHeight >= 0
        ) {
            drawable.setBounds(
                0,
                0,
                drawable.intrinsicWidth,
                drawable.intrinsicHeight,
            )
        }
    }

    override val intrinsicSize: Size get() = size.value

    override fun onForgotten() {
        if (drawable is Animatable) {
            drawable.stop()
        }
        drawable.setVisible(false, false)
        drawable.callback = null
    }

    override fun onRemembered() {
        drawable.callback = callback
        drawable.setVisible(true, true)
        if (drawable is Animatable) {
            drawable.start()
        }
    }

    override fun onAbandoned() {
        onForgotten()
    }

    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        drawable.colorFilter = colorFilter?.asAndroidColorFilter()
        return true
    }

    override fun applyLayoutDirection(layoutDirection: LayoutDirection): Boolean {
        return drawable.setLayoutDirection(
            when (layoutDirection) {
                LayoutDirection.Ltr -> android.util.LayoutDirection.LTR
                LayoutDirection.Rtl -> android.util.LayoutDirection.RTL
            }
        )
    }

    override fun applyAlpha(alpha: Float): Boolean {
        // Compose alpha in 0..1 becomes 0..255, so 0.5 gives 127.5 and rounds to 128; coerceIn
        // clamps any value outside that range.
        drawable.alpha = (alpha * 255).roundToInt().coerceIn(0, 255)
        return true
    }

    /**
     * Inside this DrawScope, size is the draw area rather than the size state, so the bounds
     * follow the area on every frame, rounded to whole pixels, for example 100.4×50.6 becomes
     * 100×51.
     */
    override fun DrawScope.onDraw() {
        // Reading this ensures that Compose will recompose if the drawable state variable changes
        invalidateCount.value

        // Update the Drawable's bounds
        drawable.setBounds(
            0,
            0,
            size.width.roundToInt(),
            size.height.roundToInt(),
        )

        drawContext.canvas.let { canvas ->
            try {
                // save, with restore in finally, stops canvas changes made by the drawable from
                // reaching later drawing, even if draw throws.
                canvas.save()
                drawable.draw(canvas.nativeCanvas)
            } finally {
                canvas.restore()
            }
        }
    }
}

/** The drawable's intrinsic size, or an unspecified size when it has none. */
private fun Drawable.toSize(): Size =
    if (intrinsicWidth >= 0 && intrinsicHeight >= 0) {
        Size(intrinsicWidth.toFloat(), intrinsicHeight.toFloat())
    } else {
        Size.Unspecified
    }
