/*
 * Stateless PageLoadOutcome shared as the single INSTANCE, carrying no flag.
 */
package app.collections;

public final class NoNewPage extends PageLoadOutcome {
  
  public static final NoNewPage INSTANCE = new NoNewPage();
}
