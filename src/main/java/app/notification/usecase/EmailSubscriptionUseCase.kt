/*
 * Subscribes or unsubscribes the profile's email for notifications from one boolean. The profile
 * is read before the branch, so it is fetched on every call, and a failing lookup also stops an
 * unsubscribe.
 */
package app.notification.usecase

import app.myaccount.repository.UserAccountRepository
import app.notification.NotificationRepository
import com.galnevik.android.modules.notification.data.models.EmailSubscriptionModel

class EmailSubscriptionUseCase(
    repository: NotificationRepository,
    userRepository: UserAccountRepository
) {

    private val repository: NotificationRepository = repository
    private val userRepository: UserAccountRepository = userRepository

    suspend fun updateEmailSubscription(selected: Boolean) {
        val user = userRepository.getProfile()
        val id = user.email
        val mobApi = "mobapi"
        // Only the subscribe path uses the email and the fixed literal; unsubscribing takes no
        // arguments.
        if (selected) {
            val emailSubscriptionModel = EmailSubscriptionModel(id, mobApi)
            repository.subscribeNotifications(emailSubscriptionModel)
        } else {
            repository.unsubscribeNotifications()
        }
    }
}
