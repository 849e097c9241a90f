/*
 * Callback that receives a string tag, an untyped List, and a boolean flag in one call.
 */
package callbacks;

import java.util.List;

public interface ListListener {

    void onItemsLoaded(String tag, List list, boolean flag);
}
