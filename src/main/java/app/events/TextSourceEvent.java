package app.events;

import app.ui.enums.SnackbarType;

/**
 * Event that represents a snackbar type and its message.
 */
public final class TextSourceEvent {
    /**
     * The snackbar type that the message belongs to.
     */
    public final SnackbarType source;
    public final String text;

    public TextSourceEvent(SnackbarType source, String text) {
        this.text = text;
        this.source = source;
    }

    /**
     * Returns "" instead of null, so callers can use the text directly.
     */
    public final String getText() {
        return text != null ? text : "";
    }
}
