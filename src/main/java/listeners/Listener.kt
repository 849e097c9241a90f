package listeners

/** A listener that the app registers for its events. */
interface Listener
