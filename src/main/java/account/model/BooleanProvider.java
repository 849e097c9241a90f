/*
 * Abstract base whose subclasses answer one boolean availability query.
 */
package account.model;

public abstract class BooleanProvider {

    public abstract boolean isAvailable();
}
