package app.billing

import java.util.Date

/**
 * A billing agreement as the agreement lists sort it: newest first by its date.
 */
interface BillingAgreementManager {
    val sortDate: Date?

    /** Told the referrer client's setup result (InstallReferrerLogger.notifyStateListenerOnFinish). */
    fun onGetAppsReferrerSetupFinished(responseCode: Int)
}
