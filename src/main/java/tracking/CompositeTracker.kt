package tracking

/**
 * The tracker that fans each event out to every tracker of its set.
 */
typealias CompositeTracker = app.tracking.Analytics2
