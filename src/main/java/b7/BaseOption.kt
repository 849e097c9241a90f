package b7

import app.notification.NotificationData

/**
 * Notification payload that points at no single item; [app.model.Option] holds its shared instances.
 */
abstract class BaseOption : NotificationData()
