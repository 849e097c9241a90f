/*
 * Pairs a snackbar type with its message text. Both are stored as given, so the text may be null.
 */
package app.events;

import app.ui.enums.SnackbarType;

public final class SourceTextEvent {
    public final SnackbarType source;
    public final String text;

    public SourceTextEvent(SnackbarType source, String text) {
        this.source = source;
        this.text = text;
    }
}
