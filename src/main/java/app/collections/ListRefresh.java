/*
 * Two stateless ListAction instances, FIRST and SECOND, compared only by identity.
 */
package app.collections;

public final class ListRefresh extends ListAction {
  
  public static final ListRefresh FIRST = new ListRefresh();
  
  public static final ListRefresh SECOND = new ListRefresh();
}
