package app.labels

import account.model.ContactReason
import android.content.res.Resources
import com.galnevik.android.R

/**
 * The when over ContactReason has no else branch, so adding a new reason breaks compilation here
 * until it gets a label.
 */
class DeleteAccountReasonLabels(private val resources: Resources) {
    /**
     * Member extension: callable only within a DeleteAccountReasonLabels scope, which supplies the
     * resources.
     */
    fun ContactReason.reasonLabel(): String = when (this) {
        ContactReason.NO_MORE_EMAILS -> resources.getString(R.string.label_deleteMyAccount_noMoreEmails)
        ContactReason.PROBLEMS_WITH_ORDERS -> resources.getString(R.string.label_deleteMyAccount_problemsWithOrders)
        ContactReason.UNINSTALL_APP -> resources.getString(R.string.label_deleteMyAccount_uninstallAppOption)
        ContactReason.NOT_LIKE_PROMOTION -> resources.getString(R.string.label_deleteMyAccount_notLikePromotion)
    }
}
