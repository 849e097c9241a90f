/*
 * Two stateless ListState instances, FIRST and SECOND, compared only by identity.
 */
package app.collections;

public final class ListSort extends ListState {
  
  public static final ListSort FIRST = new ListSort();
  
  public static final ListSort SECOND = new ListSort();
}
