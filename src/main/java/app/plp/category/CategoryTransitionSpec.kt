package app.plp.category

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import app.category.CategoryState
import app.input.MultiLambda
import app.layout.r0

internal object CategoryTransitionSpec : (AnimatedContentTransitionScope<CategoryState>) -> ContentTransform {
    override fun invoke(it: AnimatedContentTransitionScope<CategoryState>): ContentTransform =
        if (it.c().selectedCategory != it.a().previousState?.selectedCategory) {
            com.facebook.share.internal.d_2.S0(
                r0.k(MultiLambda.INT_IDENTITY).c(
                    r0.d(null, 3),
                ),
                r0.m(MultiLambda.INT_NEGATE).c(
                    r0.e(null, 3),
                ),
            )
        } else {
            // Same enter and exit pair with the offset lambdas swapped, so the motion runs the
            // other way.
            com.facebook.share.internal.d_2.S0(
                r0.k(MultiLambda.INT_NEGATE_ALT).c(
                    r0.d(null, 3),
                ),
                r0.m(MultiLambda.INT_IDENTITY_ALT).c(
                    r0.e(null, 3),
                ),
            )
        }
}
