package app.categories2

/**
 * State of the categories screen: loading (SyncPair.PRIMARY), failed (SyncPair.SECONDARY) or
 * showing the categories.
 */
abstract class ProfilingEndNotifier
