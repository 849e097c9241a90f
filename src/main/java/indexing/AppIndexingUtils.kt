package indexing

import com.google.firebase.appindexing.Action
import com.google.firebase.appindexing.builders.Actions

/**
 * App indexing of the screens: the "view" action of a page, by its url and name.
 */
object AppIndexingUtils {
    @JvmStatic
    fun getAction(url: String?, name: String?): Action = Actions.newView(name, url)
}
