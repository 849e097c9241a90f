/*
 * Stateless CollectionDetailAction shared as one INSTANCE, holding no page number.
 */
package app.collections;

public final class PageLoadEmpty extends CollectionDetailAction {
  
  public static final PageLoadEmpty INSTANCE = new PageLoadEmpty();
}
