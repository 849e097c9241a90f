/*
 * Final class with no fields, so an instance signals only by its type.
 */
package app.events;

public final class ClearEvent { }
