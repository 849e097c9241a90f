/*
 * Stateless ContactBase subclass exposing one shared INSTANCE constant.
 */
package app.address.actions;

public final class ContactRequest extends ContactBase {
    public static final ContactRequest INSTANCE = new ContactRequest();
}
