/*
 * Two stateless ScreenEffect instances, FIRST and SECOND, told apart only by identity.
 */
package app.collections;

public final class ItemChange extends ScreenEffect {
  
  public static final ItemChange FIRST = new ItemChange();
  
  public static final ItemChange SECOND = new ItemChange();
}
