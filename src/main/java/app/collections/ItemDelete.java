/*
 * Stateless ChooseCollectionAction exposed as one shared instance, INSTANCE.
 */
package app.collections;

public final class ItemDelete extends ChooseCollectionAction {
  
  public static final ItemDelete INSTANCE = new ItemDelete();
}
