/*
 * Empty abstract base type that declares no fields or methods.
 */
package app.action;

public abstract class TrackingEvent {
}
