package app.layout

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.togetherWith

// New content fades and scales in after a short delay while the old content fades out
val DefaultSizeSpec: AnimatedContentTransitionScope<*>.() -> ContentTransform = {
    (fadeIn(
        animationSpec = tween(
            durationMillis = 220,
            delayMillis = 90
        )
    ) + scaleIn(animationSpec = tween(220, delayMillis = 90))) togetherWith
        fadeOut(animationSpec = tween(90))
}
