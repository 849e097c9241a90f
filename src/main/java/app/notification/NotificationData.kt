package app.notification

/**
 * What a notification points at: an order ([app.model.Order]) or one of the shared options
 * ([app.model.Option]).
 */
abstract class NotificationData
