/*
 * Holds one shared PageState instance, Default, created at class load.
 */
package app.scope;

public final class DefaultPageState extends PageState {
    public static final DefaultPageState Default;

    static {
        Default = new DefaultPageState();
    }
}
