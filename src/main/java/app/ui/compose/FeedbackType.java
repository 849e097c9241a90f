package app.ui.compose;

/**
 * Kinds of feedback.
 */
public enum FeedbackType {
    /**
     * The declaration order fixes each constant's ordinal, so reordering changes any stored or
     * compared ordinal.
     */
    Success,
    Error,
    Warning,
    Favorite
}
