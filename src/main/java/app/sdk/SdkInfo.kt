package app.sdk

import com.facebook.FacebookSdk

/** The Facebook SDK's settings that the restrictive-parameter store reads. */
object SdkInfo {
    @JvmStatic
    fun getAppId(): String = FacebookSdk.getApplicationId()
}
