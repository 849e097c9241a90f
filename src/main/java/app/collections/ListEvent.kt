package app.collections

/**
 * Events of a paged collection list, such as ClearList and LoadedNewPageEvent.
 */
abstract class ListEvent
