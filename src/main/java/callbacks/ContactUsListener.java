package callbacks;

/**
 * The FAQ sheet as its landing pages and static pages hold it: they cast it back to the sheet to
 * close it when a contact-us or back action is taken.
 */
public interface ContactUsListener {
}
