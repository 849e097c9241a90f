package app.filter

import androidx.compose.runtime.staticCompositionLocalOf
import app.tracking3.ProductListTracker

/** The tracker that records the filters and sort order applied on a listing. */
val LocalSortTracking = staticCompositionLocalOf<ProductListTracker> {
    throw IllegalStateException("No sort tracker provided")
}
