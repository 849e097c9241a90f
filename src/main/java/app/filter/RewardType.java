/*
 * Closed set of three reward kinds carrying no extra data.
 */
package app.filter;

public enum RewardType {
	DISCOUNT,
	QUALIFICATION,
	SHIPMENT;
}
