/*
 * Stateless PageAction shared as the single INSTANCE; it has no fields.
 */
package app.collections;

public final class ReloadPage extends PageAction {
  
  public static final ReloadPage INSTANCE = new ReloadPage();
}
