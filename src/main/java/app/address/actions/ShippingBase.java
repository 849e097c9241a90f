/*
 * Empty abstract type with no members; subclasses inherit nothing from it.
 */
package app.address.actions;

public abstract class ShippingBase {
}
