/*
 * Checked Throwable subclass that declares no fields and no constructors.
 */
package app.exceptions;

public final class ValidationException extends Throwable{
}
