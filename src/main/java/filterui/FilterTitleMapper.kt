package filterui

import android.content.Context

/**
 * Holds the context that filter titles are read from; the titles themselves are worked out by
 * CallbackLambda kind 13.
 */
class FilterTitleMapper(val context: Context)
