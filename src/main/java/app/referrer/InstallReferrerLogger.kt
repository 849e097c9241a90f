/*
 * Forwards an install referrer setup response code unchanged to a BillingAgreementManager, after
 * passing the message to logMessage.
 */
package app.referrer

import app.billing.BillingAgreementManager

object InstallReferrerLogger {

    // Logging is disabled; messages are dropped.
    @JvmStatic
    fun logMessage(strMess: String) {
    }

    @JvmStatic
    fun notifyStateListenerOnFinish(strMess: String, responseCode: Int, stateListener: BillingAgreementManager) {
        logMessage(strMess)
        stateListener.onGetAppsReferrerSetupFinished(responseCode)
    }
}
