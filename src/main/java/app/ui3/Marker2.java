/*
 * Empty interface with no members; implementing it adds no methods.
 */
package app.ui3;

public interface Marker2 {
}
