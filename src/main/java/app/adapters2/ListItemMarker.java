/*
 * Empty marker interface; it declares no methods or constants.
 */
package app.adapters2;

public interface ListItemMarker {
}
