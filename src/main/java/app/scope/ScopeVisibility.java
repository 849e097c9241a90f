/*
 * Provides two shared PageScope instances, Hidden and Visible, created once at class load.
 */
package app.scope;

public final class ScopeVisibility extends PageScope {
    public static final ScopeVisibility Hidden;
    public static final ScopeVisibility Visible;

    static {
        Hidden = new ScopeVisibility();
        Visible = new ScopeVisibility();
    }
}
