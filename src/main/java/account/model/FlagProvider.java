/*
 * Abstract base whose subclasses report an active state through one boolean.
 */
package account.model;

public abstract class FlagProvider {

    public abstract boolean isActive();
}
