/*
 * Maps screen intents to state: intents from emitIntent pass through a shared flow into
 * getCategories, and state holds the latest result.
 */
package com.galnevik.android.modules.categories.presentation.business

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.SharingStarted
import app.categories2.CategoryScreenTracker
import app.categories2.NoOpSync
import app.categories2.ProfilingEndNotifier
import app.categories2.SyncPair
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import usecases.GetCategories

class CategoryViewModel(val getCategories: GetCategories) : ViewModel() {
  val actions = MutableSharedFlow<CategoryScreenTracker>()

  val state =
    flow<ProfilingEndNotifier> {
      // onStart passes NoOpSync.INSTANCE through getCategories as the first action, state stays
      // SyncPair.PRIMARY until a result arrives, and collection starts lazily with the first
      // subscriber.
      actions
        .onStart { emit(NoOpSync.INSTANCE) }
        .collect { action -> emit(getCategories(action)) }
    }.stateIn(viewModelScope, SharingStarted.Lazily, SyncPair.PRIMARY)

  fun emitIntent(intent: CategoryScreenTracker) {
    viewModelScope.launch { actions.emit(intent) }
  }
}
