package interfaces;

/**
 * The my-account screen that the CMS menu is handed to.
 */
public interface MyAccountViewModelInterface {
}
