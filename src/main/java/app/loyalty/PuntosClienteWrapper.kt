package app.loyalty

import android.content.Context

/**
 * The customer-points (loyalty) session of the signed-in user. The points are read from the
 * benefits service on demand and nothing of them is kept on the device, so ending the session on
 * logout has nothing left to clear.
 */
object PuntosClienteWrapper {
    @JvmStatic
    fun doExit(context: Context) = Unit
}
