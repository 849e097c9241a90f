/*
 * Stateless PageAction shared as the single INSTANCE, distinct from ReloadPage.
 */
package app.collections;

public final class ResetPage extends PageAction {
  
  public static final ResetPage INSTANCE = new ResetPage();
}
