/*
 * Reads notification settings, paged notifications and the unread count from NotificationService,
 * and switches push notifications on or off through the MarketingCloudSdk instance obtained by
 * awaitSdk. Server responses are mapped into app model types, and CmsHelper converts frequency
 * keys. The unread count lives in the shared MutableStateFlow passed in: getUnreadCount refreshes
 * it from the buffer, and markAsRead(notification) lowers it locally. getNotifications and
 * getUnreadCount skip the server when the store config disables notifications.
 */
package app.notification

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import app.coroutines.CoroutineUtils
import app.coroutines3.AddressBuffer
import app.model.NotificationStatus
import app.model.Option
import app.model.Order
import app.store.StoreConfig
import com.galnevik.android.modules.notification.data.models.EmailSubscriptionModel
import com.galnevik.android.modules.notification.data.models.NotificationRequest
import com.galnevik.android.modules.notification.data.models.UpdateFrequencyModel
import com.galnevik.android.modules.notification.data.source.NotificationService
import com.salesforce.marketingcloud.MarketingCloudSdk
import device.telemetry.CmsHelper
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toKotlinLocalDateTime
import kotlinx.datetime.toLocalDateTime

class NotificationRepository(
    private val service: NotificationService,
    private val mappings: CmsHelper,
    private val unreadNotificationsFlow: MutableStateFlow<Int>,
    private val unreadNotificationsBuffer: AddressBuffer,
    private val store: StoreConfig,
    private val context: Context
) {
    /**
     * Suspends until the SDK calls back; SdkReadyListener resumes the continuation with the ready
     * instance, so callers wait for as long as the SDK is not ready.
     */
    suspend fun awaitSdk(): MarketingCloudSdk = suspendCoroutine {
        MarketingCloudSdk.requestSdk(SdkReadyListener(it))
    }

    suspend fun getSettings(): NotificationStatus {
        // Server settings are requested before waiting on the SDK.
        val settings = CoroutineUtils.safeCall { service.getNotificationsSettings() }

        val sdk = awaitSdk()
        val notificationManager = sdk.notificationManager

        // The first flag comes from the SDK's own notification manager and the second from the
        // system's per-app setting; a missing emailSubscribed counts as false.
        return NotificationStatus(
            notificationManager.areNotificationsEnabled(),
            NotificationManagerCompat.from(context).areNotificationsEnabled(),
            settings.emailSubscribed ?: false,
            with(mappings) { settings.frequency.toString().toFrequency() },
            with(mappings) {
                // Only the keys of the frequencies map are used, each converted to a model
                // frequency; a null map gives an empty list.
                settings.frequencies?.keys?.map {
                    it.toFrequency()
                }.orEmpty()
            }
        )
    }

    suspend fun getNotifications(page: Int): List<app.model.Notification> {
        if (!store.isNotificationsEnabled) {
            return emptyList()
        }

        val response = CoroutineUtils.safeCall {
            // Requests a fixed page size of 10.
            service.getNotifications(
                NotificationRequest(page, 10)
            )
        }
        // A null result gives an empty list; a missing id becomes 0, type "order" carries the
        // order number, "coupon_list" maps to Option.primary, and any other type maps to
        // Option.secondary.
        return response.result?.map { notification ->
            app.model.Notification(
                notification.id ?: 0,
                notification.title.orEmpty(),
                notification.body.orEmpty(),
                when (notification.type) {
                    "order" -> Order(notification.orderNumber.orEmpty().toString())
                    "coupon_list" -> Option.primary
                    else -> Option.secondary
                },
                // Falls back to the current UTC time when no creation date is given
                notification.createdAt?.let {
                    // Expects a string such as year-month-day, a space, then
                    // hours:minutes:seconds; any other shape makes parse throw
                    // DateTimeParseException.
                    LocalDateTime.parse(it, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")).toKotlinLocalDateTime()
                } ?: Clock.System.now().toLocalDateTime(TimeZone.UTC),
                notification.isRead == 1,
                null
            )
        }.orEmpty()
    }

    suspend fun getUnreadCount(): StateFlow<Int> {
        if (!store.isNotificationsEnabled) {
            // When notifications are off, the flow is returned with its current value and nothing
            // is fetched.
            return unreadNotificationsFlow.asStateFlow()
        }

        // Pushes the freshly fetched count into the shared flow, so collectors of earlier returned
        // StateFlows see it too.
        unreadNotificationsFlow.emit(unreadNotificationsBuffer.fetchUnreadCount())

        return unreadNotificationsFlow.asStateFlow()
    }

    suspend fun markAsRead(notification: app.model.Notification) {
        CoroutineUtils.safeCall { service.markNotificationAsRead(notification.id) }

        // Lowers the count only for a notification not already read, so marking it again does not
        // count twice.
        if (!notification.isRead) {
            unreadNotificationsFlow.apply {
                emit(value - 1)
            }
        }
    }

    /** Marks the notification with [id] as read on the server; the unread count is refreshed by [getUnreadCount]. */
    suspend fun markAsRead(id: Int) {
        CoroutineUtils.safeCall { service.markNotificationAsRead(id) }
    }

    suspend fun setNotificationsEnabled(enabled: Boolean) {
        // Delegates to the SDK's manager; the server settings are left untouched here.
        awaitSdk().notificationManager.apply {
            if (enabled) enableNotifications() else disableNotifications()
        }
    }

    suspend fun subscribeNotifications(model: EmailSubscriptionModel) =
        CoroutineUtils.safeCall { service.subscribeNotifications(model) }

    suspend fun unsubscribeNotifications() =
        CoroutineUtils.safeCall { service.unsubscribeNotifications() }

    /** The server code of [frequency]. */
    fun frequencyMapping(frequency: app.model.Frequency): Int = mappings.toCode(frequency)

    suspend fun updateNotificationFrequency(model: UpdateFrequencyModel) =
        CoroutineUtils.safeCall { service.updateNotificationsSettings(model) }
}
