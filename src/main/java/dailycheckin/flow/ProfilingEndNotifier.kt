package dailycheckin.flow

/**
 * The request that loads the check-in: sent when the screen starts collecting.
 */
object ProfilingEndNotifier : ProfileId()
