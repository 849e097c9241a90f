package analytics

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.di.AppUtils
import com.galnevik.android.R
import org.json.JSONObject

object InstallReferrerUtils {

    /**
     * Carries the link that opened the app (an app link, or the deferred one the splash put on its
     * intent) to the next screen in the same "payload" bundle a push brings: the path, country
     * first, as "u" = {"deep_link": path}, and the query as "filters". Without a link the next
     * intent is left as it is.
     */
    @JvmStatic
    fun handleDeepLink(activity: Activity, target: Intent, context: Context) {
        val uri = activity.intent.data ?: return
        // Web links carry the country in the path; app-scheme links start it at the host.
        val path = if (uri.scheme == "http" || uri.scheme == "https") uri.path.orEmpty() else uri.host.orEmpty() + uri.path.orEmpty()
        val link = path.trim('/') + (uri.query?.let { "?$it" } ?: "")
        val parts = AppUtils.parseDeepLink(uri, link)
        val payload = JSONObject()
        payload.put(context.getString(R.string.label_deepLink), parts[0])
        val bundle = Bundle()
        bundle.putString("u", payload.toString())
        target.putExtra("payload", bundle)
        val filters = AppUtils.parseQueryString(parts[1])
        if (!filters.isEmpty()) {
            target.putExtra("filters", filters)
        }
    }
}
