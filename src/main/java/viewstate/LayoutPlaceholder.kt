package viewstate

/**
 * The application component's one shared layout placeholder; nothing reads members from it yet.
 */
class LayoutPlaceholder
