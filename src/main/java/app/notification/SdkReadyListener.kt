/*
 * Bridges the SDK's ready callback to a coroutine by resuming the stored continuation with the
 * instance.
 */
package app.notification

import com.salesforce.marketingcloud.MarketingCloudSdk
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class SdkReadyListener(private val continuation: Continuation<MarketingCloudSdk>) : MarketingCloudSdk.WhenReadyListener {
    override fun ready(sdk: MarketingCloudSdk) {
        continuation.resume(sdk)
    }
}
