/*
 * Empty abstract type whose body declares no fields, methods or constructor.
 */
package app.address.actions;

public abstract class CardState {
}
