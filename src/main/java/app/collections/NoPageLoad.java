/*
 * Stateless CollectionDetailAction shared as the single INSTANCE.
 */
package app.collections;

public final class NoPageLoad extends CollectionDetailAction {
  
  public static final NoPageLoad INSTANCE = new NoPageLoad();
}
