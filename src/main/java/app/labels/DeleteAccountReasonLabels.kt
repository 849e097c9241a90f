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

    /** The cause's text sent with the account's deletion. */
    fun map(reason: ContactReason): String = reason.reasonLabel()

    /** The reason a picked option stands for: the option's value is the reason's name. */
    fun optionSelected(value: String): ContactReason? = ContactReason.values().firstOrNull { it.name == value }

    /** The picture of a reason; none before a reason is picked. */
    fun getImageResourceId(reason: ContactReason?): Int = when (reason) {
        ContactReason.NO_MORE_EMAILS -> R.drawable.ic_delete_reason_emails
        ContactReason.PROBLEMS_WITH_ORDERS -> R.drawable.ic_delete_reason_orders
        ContactReason.UNINSTALL_APP -> R.drawable.ic_delete_reason_uninstall
        ContactReason.NOT_LIKE_PROMOTION -> R.drawable.ic_delete_reason_promotion
        null -> 0
    }

    /** The description of a reason; before a reason is picked, the prompt to pick one. */
    fun getDescriptionResourceId(reason: ContactReason?): Int = when (reason) {
        ContactReason.NO_MORE_EMAILS -> R.string.label_deleteMyAccount_noMoreEmailsDesc
        ContactReason.PROBLEMS_WITH_ORDERS -> R.string.label_deleteMyAccount_problemsWithOrdersDesc
        ContactReason.UNINSTALL_APP -> R.string.label_deleteMyAccount_uninstallAppDesc
        ContactReason.NOT_LIKE_PROMOTION -> R.string.label_deleteMyAccount_notLikePromotionDesc
        null -> R.string.label_deleteMyAccount_reasonDeletion
    }
}
