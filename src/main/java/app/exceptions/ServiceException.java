/*
 * Checked Throwable subclass with no fields and only the default constructor.
 */
package app.exceptions;

public final class ServiceException extends Throwable{
}
