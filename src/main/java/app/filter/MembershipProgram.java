/*
 * Closed set of two membership programs carrying no extra data.
 */
package app.filter;

public enum MembershipProgram {
	GALNEVIK_PLUS,
	LIGHTHOUSE;
}
