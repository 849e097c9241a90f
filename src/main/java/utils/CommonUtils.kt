package utils

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

object CommonUtils {
    /**
     * The Dynamic Yield smart object that fills the product detail's CMS banner, from remote
     * config; empty when none is set, and then no banner is asked for.
     */
    @JvmStatic
    fun getWeldeVexSelector(): String = FirebaseRemoteConfig.getInstance().getString("pdp_smart_object_selector")
}
