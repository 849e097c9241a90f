/*
 * Declares an empty abstract type that holds no state or behavior.
 */
package app.events;

public abstract class AbstractEvent { }
