package notifications

/**
 * Hilt module of the notifications bindings (the notification service, the unread count cache, the repository).
 */
class NotificationModule
