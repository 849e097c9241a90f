/*
 * Stateless RefreshBase subclass reached through its single INSTANCE constant.
 */
package app.address.actions;

public final class RefreshState extends RefreshBase {
    public static final RefreshState INSTANCE = new RefreshState();
}
