package app.address.actions;

/**
 * Two error events, told apart only by reference.
 */
public final class ErrorEvent extends ErrorBase {
    public static final ErrorEvent FIRST = new ErrorEvent();
    public static final ErrorEvent SECOND = new ErrorEvent();
}
