/*
 * Stateless ListEvent subtype exposed as one shared instance, INSTANCE.
 */
package app.collections;

public final class ClearList extends ListEvent {
  
  public static final ClearList INSTANCE = new ClearList();
}
