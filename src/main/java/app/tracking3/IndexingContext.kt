/*
 * Holds a country, a FirebaseUserActions indexer taken from the given context, and a mutable
 * catalogSettings action that starts as null.
 */
package app.tracking3

import android.content.Context
import country.settings.Country
import com.google.firebase.appindexing.Action
import com.google.firebase.appindexing.FirebaseUserActions

class IndexingContext(
    context: Context,
    val country: Country
) {

    val indexer: FirebaseUserActions = FirebaseUserActions.getInstance(context)

    var catalogSettings: Action? = null

}
