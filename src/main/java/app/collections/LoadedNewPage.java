/*
 * A PageLoadOutcome value recording whether more pages remain, with equality and hash based only
 * on that flag.
 */
package app.collections;

public final class LoadedNewPage extends PageLoadOutcome {
  public final boolean hasMorePages;
  
  public LoadedNewPage(boolean paramBoolean) {
    hasMorePages = paramBoolean;
  }
  
  @Override
  public final String toString() {
    return "LoadedNewPage(hasMorePages=" + hasMorePages + ")";
  }
  
  @Override
  public final int hashCode() {
    // true becomes 1 and false becomes 0. The following check leaves 1 unchanged, so only the hash
    // values 0 and 1 ever occur, consistent with equals.
    int i = hasMorePages ? 1 : 0;
    if (i != 0)
      i = 1; 
    return i;
  }
  
  @Override
  public final boolean equals(Object paramObject) {
    boolean bool1;
    boolean bool = true;
    // Equal to itself, or to another LoadedNewPage whose flag matches; null and unrelated types
    // fail the instanceof test.
    if (this != paramObject) {
      if (paramObject instanceof LoadedNewPage) {
        LoadedNewPage loadednewpage = (LoadedNewPage)paramObject;
        if (hasMorePages == loadednewpage.hasMorePages) {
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
