/*
 * Retrofit API for notification settings, the notification list, the unread count and marking one
 * notification read. Every call is a suspending POST whose reply comes wrapped in Response, so
 * callers check the HTTP status and body themselves. A non-2xx reply is returned as a value, not
 * thrown. The email newsletter path sits outside the customer/notifications prefix used by the
 * settings calls.
 */
package com.galnevik.android.modules.notification.data.source

import com.galnevik.android.modules.notification.data.models.EmailSubscriptionModel
import com.galnevik.android.modules.notification.data.models.NotificationRequest
import com.galnevik.android.modules.notification.data.models.NotificationResponseModel
import com.galnevik.android.modules.notification.data.models.NotificationSettingsModel
import com.galnevik.android.modules.notification.data.models.UnreadNotificationResponseModel
import com.galnevik.android.modules.notification.data.models.UpdateFrequencyModel
import kotlin.Unit
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface NotificationService {

    @POST("customer/notifications")
    suspend fun getNotificationsSettings(): Response<NotificationSettingsModel>

    @POST("customer/notifications/update-subscriptions")
    suspend fun updateNotificationsSettings(@Body model: UpdateFrequencyModel): Response<String>

    @POST("customer/notifications/unsubscribe")
    suspend fun unsubscribeNotifications(): Response<Unit>

    @POST("subscribe-email-newsletter")
    suspend fun subscribeNotifications(
        @Body body: EmailSubscriptionModel
    ): Response<Unit>

    @POST("notifications/list")
    suspend fun getNotifications(
        @Body model: NotificationRequest
    ): Response<NotificationResponseModel>

    @POST("notifications/unread-count")
    suspend fun getUnreadNotification(): Response<UnreadNotificationResponseModel>

    /**
     * The id is substituted into the path, so 42 gives notifications/mark-read/42.
     */
    @POST("notifications/mark-read/{notificationId}")
    suspend fun markNotificationAsRead(
        @Path("notificationId") id: Int
    ): Response<Unit>
}
