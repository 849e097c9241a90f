package overlay

/**
 * The screen's messages over its content (snackbars and error dialogs); the fragment framework
 * injects one per fragment.
 */
class OverlayManager
