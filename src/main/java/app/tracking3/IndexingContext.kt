package app.tracking3

import android.content.Context
import country.settings.Country
import catalog.CreateBillingAgreementCallback
import indexing.BillingAgreementManager

class IndexingContext(
    context: Context,
    val country: Country
) {

    /**
     * The indexer is fetched once through getInstance with the given context.
     */
    val indexer: BillingAgreementManager = BillingAgreementManager.getInstance(context)

    /**
     * Null until assigned by the caller; nothing here sets it.
     */
    var catalogSettings: CreateBillingAgreementCallback? = null

}
