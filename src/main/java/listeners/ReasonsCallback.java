package listeners;

import interfaces.ContactUsInterface;

/**
 * A contact-us screen that takes the contact reasons from the presenter.
 */
public interface ReasonsCallback extends ContactUsInterface {
}
