/*
 * Empty abstract supertype that ErrorEvent extends; it declares nothing.
 */
package app.address.actions;

public abstract class ErrorBase {
}
