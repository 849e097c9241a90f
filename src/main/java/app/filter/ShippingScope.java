/*
 * Closed set of shipping reach options, where BOTH covers either scope.
 */
package app.filter;

public enum ShippingScope {
	INTERNATIONAL,
	NATIONAL,
	BOTH;
}
