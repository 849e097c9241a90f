/*
 * A ListEvent value recording whether more pages remain, with equality and hash based only on that
 * flag.
 */
package app.collections;

public final class LoadedNewPageEvent extends ListEvent {
  public final boolean hasMorePages;
  
  public LoadedNewPageEvent(boolean paramBoolean) {
    hasMorePages = paramBoolean;
  }
  
  @Override
  public final String toString() {
    return "LoadedNewPage(hasMorePages=" + hasMorePages + ")";
  }
  
  @Override
  public final int hashCode() {
    // Maps true to 1 and false to 0, with the next check keeping 1 as 1, so two objects with equal
    // flags share a hash.
    int i = hasMorePages ? 1 : 0;
    if (i != 0)
      i = 1; 
    return i;
  }
  
  @Override
  public final boolean equals(Object paramObject) {
    boolean bool1;
    boolean bool = true;
    // Matches only another LoadedNewPageEvent with the same flag, so a LoadedNewPage outcome with
    // an equal flag still compares false.
    if (this != paramObject) {
      if (paramObject instanceof LoadedNewPageEvent) {
        LoadedNewPageEvent loadednewpageevent = (LoadedNewPageEvent)paramObject;
        if (hasMorePages == loadednewpageevent.hasMorePages) {
          bool1 = bool;
        } else {
          bool1 = false;
        } 
      } else {
        bool1 = false;
      } 
    } else {
      bool1 = true;
    } 
    return bool1;
  }
}
