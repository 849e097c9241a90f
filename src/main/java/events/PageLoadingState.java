package events;

/**
 * Where a page load stands: the tracker times a page from its Started event to its Finished event.
 */
public enum PageLoadingState {
    Started,
    Finished
}
