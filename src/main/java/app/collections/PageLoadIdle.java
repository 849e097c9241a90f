/*
 * Stateless PageLoadState shared as one INSTANCE, unlike LoadNewPage without a page.
 */
package app.collections;

public final class PageLoadIdle extends PageLoadState {
  
  public static final PageLoadIdle INSTANCE = new PageLoadIdle();
}
