package firebase

/**
 * The scope that Firebase entry points hang from as extensions (for example the tracker's lazily
 * created FirebaseAnalytics).
 */
object AnalyticsScope
