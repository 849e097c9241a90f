/*
 * Abstract subtype of PersonalDataRequest that adds no members of its own.
 */
package app.address.actions;

public abstract class StartedBase extends PersonalDataRequest {
}
