package callbacks;

/**
 * Host of the contact-us category sheet. The sheet's rows cast it to the contact-us screen for
 * their actions, so it declares no members of its own.
 */
public interface ContactUsCallback {
}
