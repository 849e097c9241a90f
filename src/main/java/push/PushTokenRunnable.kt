package push

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.di.AppUtils
import com.adjust.sdk.Adjust
import com.google.firebase.messaging.FirebaseMessaging

/**
 * Sends the push token to Adjust once it is there; an empty token is asked for again after
 * 5000 ms, at most three times in all.
 */
class PushTokenRunnable(private val context: Context?, private val attempt: Int) : Runnable {
    override fun run() {
        try {
            val token = AppUtils.stringOrEmpty(FirebaseMessaging.getInstance().token)
            if (token.isNotEmpty()) {
                Adjust.setPushToken(token, context)
            } else if (attempt < 3) {
                Handler(Looper.getMainLooper()).postDelayed(PushTokenRunnable(context, attempt + 1), 5000L)
            }
        } catch (e: Exception) {
            e.localizedMessage
        }
    }
}
