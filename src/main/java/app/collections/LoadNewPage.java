/*
 * A PageLoadState value that carries a page number; equality and hash are defined by that number
 * alone.
 */
package app.collections;

import util.StringUtils;

public final class LoadNewPage extends PageLoadState {
  public final int page;
  
  public LoadNewPage(int paramInt) {
    page = paramInt;
  }
  
  @Override
  public final String toString() {
    return StringUtils.appendValue(new StringBuilder("LoadNewPage(page="), page, ")");
  }
  
  @Override
  public final int hashCode() {
    // The page number itself serves as the hash, so equal objects hash equally; for example, page
    // 3 hashes to 3.
    return page;
  }
  
  @Override
  public final boolean equals(Object paramObject) {
    boolean bool;
    // The same reference is always equal. Otherwise only another LoadNewPage with the same page is
    // equal, and null or other types fail the instanceof check.
    if (this != paramObject) {
      if (paramObject instanceof LoadNewPage) {
        if (page == ((LoadNewPage)paramObject).page) {
          bool = true;
        } else {
          bool = false;
        } 
      } else {
        bool = false;
      } 
    } else {
      bool = true;
    } 
    return bool;
  }
}
