/*
 * Empty marker type; HiltBaseFragment casts its generated component to it before injecting.
 */
package app.favorites.collection;

public interface ComponentMarker {
}
