/*
 * Three stateless FilterOption instances, FIRST, SECOND and THIRD, distinguished only by identity
 * because equals is not overridden.
 */
package app.collections;

public final class FilterOptionDefault extends FilterOption {
  
  public static final FilterOptionDefault FIRST = new FilterOptionDefault();
  
  public static final FilterOptionDefault SECOND = new FilterOptionDefault();
  
  public static final FilterOptionDefault THIRD = new FilterOptionDefault();
}
