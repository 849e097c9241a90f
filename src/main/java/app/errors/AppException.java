/*
 * A final Throwable subclass with no members; since it extends neither Exception nor Error, it is
 * a checked type.
 */
package app.errors;

public final class AppException extends Throwable {
}
