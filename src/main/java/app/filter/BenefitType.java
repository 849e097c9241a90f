/*
 * Closed set of three benefit categories carrying no extra data.
 */
package app.filter;

public enum BenefitType {
	BRAND,
	OTHER,
	INSTALLMENTS;
}
