/*
 * Memberless interface; it gives implementers nothing but an extra type.
 */
package app.di;

public interface TagInterface {
}
