/*
 * Picks horizontal slide-and-fade animations for moves between category levels. A move back to the
 * previous level uses one offset pair; every other move uses the other, so forward and back steps
 * slide differently.
 */
package app.plp.category

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import app.category.CategoryState
import app.input.MultiLambda

internal object CategoryTransitionSpec : (AnimatedContentTransitionScope<CategoryState>) -> ContentTransform {
    /**
     * The move counts as backward only when the target is the initial state's previous category;
     * with no previous state the comparison is against null, so the forward branch applies.
     */
    override fun invoke(it: AnimatedContentTransitionScope<CategoryState>): ContentTransform =
        if (it.targetState.selectedCategory != it.initialState.previousState?.selectedCategory) {
            (slideInHorizontally(initialOffsetX = MultiLambda.INT_IDENTITY as (Int) -> Int) + fadeIn()) togetherWith
                (slideOutHorizontally(targetOffsetX = MultiLambda.INT_NEGATE as (Int) -> Int) + fadeOut())
        } else {
            (slideInHorizontally(initialOffsetX = MultiLambda.INT_NEGATE_ALT as (Int) -> Int) + fadeIn()) togetherWith
                (slideOutHorizontally(targetOffsetX = MultiLambda.INT_IDENTITY_ALT as (Int) -> Int) + fadeOut())
        }
}
