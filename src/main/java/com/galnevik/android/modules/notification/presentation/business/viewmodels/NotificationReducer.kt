package com.galnevik.android.modules.notification.presentation.business.viewmodels

import notifications.SortOption
import viewstate.NotificationViewState

/**
 * Reducer of the notification list: wraps results into partial states and folds them into the
 * view state. Page 1 replaces the list, later pages add to it.
 */
class NotificationReducer {

    fun mapPartialState(result: NotificationResult, sortOption: SortOption): NotificationViewPartialState =
        NotificationViewPartialState(getNotifications = result, sortOption = sortOption)

    fun reduce(previous: NotificationViewState, partial: NotificationViewPartialState): NotificationViewState {
        var state = when (val result = partial.getNotifications) {
            null -> previous
            is NotificationResult.Loading -> previous.copy(isLoading = true, error = null)
            is NotificationResult.Failure -> previous.copy(isLoading = false, error = result.error)
            is NotificationResult.Success -> previous.copy(
                isLoading = false,
                error = null,
                page = result.page,
                sortOption = partial.sortOption,
                notifications = if (result.page <= 1) result.notifications else previous.notifications + result.notifications
            )
        }
        when (val read = partial.markAsRead) {
            is UnreadNotificationResult.Success -> state = state.copy(
                unreadCount = read.unreadCount,
                notifications = state.notifications.map { if (it.id == read.id) it.copy(isRead = true) else it }
            )
            is UnreadNotificationResult.Failure -> state = state.copy(error = read.error)
            null -> Unit
        }
        return state
    }
}
