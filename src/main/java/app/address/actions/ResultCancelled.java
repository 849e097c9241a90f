/*
 * Stateless CancelResultBase subclass shared through INSTANCE; it holds no data.
 */
package app.address.actions;

public final class ResultCancelled extends CancelResultBase {
    public static final ResultCancelled INSTANCE = new ResultCancelled();
}
