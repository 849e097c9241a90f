/*
 * Empty abstract type with no fields, methods or declared constructor.
 */
package app.address.actions;

public abstract class AddressSuggestionBase {
}
