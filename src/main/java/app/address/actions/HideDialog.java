/*
 * Stateless DialogBase subclass shared through INSTANCE; unlike ShowLoaderDialog, it carries no
 * flag.
 */
package app.address.actions;

public final class HideDialog extends DialogBase {
    public static final HideDialog INSTANCE = new HideDialog();
}
