/*
 * A CollectionDetailAction value that carries a page number; equality and hash depend only on that
 * number.
 */
package app.collections;

import util.StringUtils;

public final class LoadNewPageEvent extends CollectionDetailAction {
  public final int page;
  
  public LoadNewPageEvent(int paramInt) {
    page = paramInt;
  }
  
  @Override
  public final String toString() {
    return StringUtils.appendValue(new StringBuilder("LoadNewPage(page="), page, ")");
  }
  
  @Override
  public final int hashCode() {
    // The hash is the page number, so page 5 hashes to 5, which matches equals.
    return page;
  }
  
  @Override
  public final boolean equals(Object paramObject) {
    boolean bool;
    // The check is on LoadNewPageEvent, so a LoadNewPage state with the same page is still not
    // equal; null and other types also compare false.
    if (this != paramObject) {
      if (paramObject instanceof LoadNewPageEvent) {
        if (page == ((LoadNewPageEvent)paramObject).page) {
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
