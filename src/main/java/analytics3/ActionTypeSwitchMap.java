/*
 * Declares an empty abstract class with no fields, methods or constructors.
 */
package analytics3;

public abstract class ActionTypeSwitchMap {
}
