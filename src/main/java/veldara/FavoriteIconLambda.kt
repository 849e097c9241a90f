/*
 * Draws a favorite icon whose drawable follows a Boolean state, through the four-argument entry
 * point I. The companion holds one shared instance.
 */
package veldara

import com.galnevik.android.R
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import g0.a0_2
import hx.h0_2
import lu.m_2
import mu.r_2

class FavoriteIconLambda : r_2(4), m_2 {

    /**
     * o1 must be a Boolean and o2 a Composer, or the casts throw ClassCastException. The result is
     * always Unit.
     */
    override fun I(o: Any?, o1: Any?, o2: Any?, o3: Any?): Any {
        val scope = o as p.t_2
        val isFavorite = o1 as Boolean
        val composer = o2 as Composer
        (o3 as Number).toInt()
        if (a0_2.d()) {
            a0_2.h(
                -860960359,
                "com.galnevik.android.modules.plp.presentation.ui.component.product.ComposableSingletons${'$'}FavoriteButtonKt.lambda-1.<anonymous> (FavoriteButton.kt:50)",
            )
        }
        // Each state opens b0 with its own key before looking up its drawable and closes with
        // t(false). This keeps the on and off lookups under different keys.
        val painter = if (isFavorite) {
            val composerImpl = composer as ComposerImpl
            composerImpl.b0(-12533471)
            val p = h0_2.I(R.drawable.ic_fav_on_pink, composerImpl, 0)
            composerImpl.t(false)
            p
        } else {
            val composerImpl = composer as ComposerImpl
            composerImpl.b0(-12533383)
            val p = h0_2.I(R.drawable.ic_fav_off_fill_gray, composerImpl, 0)
            composerImpl.t(false)
            p
        }

        // The image gets the fixed description "Favorite icon" and a modifier built by c_2.i with
        // 24f.
        androidx.compose.foundation.a_2.b(
            painter,
            "Favorite icon",
            androidx.compose.foundation.layout.c_2.i(s0.j_2.c, 24f),
            null,
            null,
            0.0f,
            null,
            composer,
            440,
            120,
        )

        if (a0_2.d()) {
            a0_2.g()
        }
        return Unit
    }

    companion object {
        @JvmField
        val instance = FavoriteIconLambda()
    }
}
