/*
 * Empty abstract type whose body declares no members at all.
 */
package app.address.actions;

public abstract class FormResult {
}
