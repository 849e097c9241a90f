package com.galnevik.android.modules.myaccount.presentation.logic.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.address.actions.PersonalDataState
import app.address.actions.PersonalDataRequest
import app.address.actions.StartedState
import app.myaccount.coroutines.collectPersonalData
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.galnevik.android.modules.myaccount.presentation.ui.screens.PersonalDataClickListener
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import mappings.PersonalDataMappings
import personal.CardTypeMappings
import accountdomain.PersonalDataUseCase
import app.location.ProfileUpdateUseCase

class PersonalDataViewModel(
    val mappings: PersonalDataMappings,
    private val reducer: CardTypeMappings,
    val getPersonalDataForm: ProfileUpdateUseCase,
    val savePersonalData: PersonalDataUseCase
) : ViewModel() {

    /**
     * No replay or buffer: an intent with no active collector is dropped, and emit waits for every
     * collector.
     */
    val intentChannel = MutableSharedFlow<PersonalDataRequest>()
    val eventChannel = MutableSharedFlow<Any>()
    val eventFlow = eventChannel.asSharedFlow()
    /**
     * Each PersonalDataRequest goes through the request collector (collectPersonalData), and what it
     * sends is handed with the current state to reducer.reduce; the first state is
     * PersonalDataState.Loading. Eagerly starts collecting at construction and keeps going for
     * the life of viewModelScope.
     */
    val state = flow<Any> {
        // The screen's data loads as the collector subscribes (the started request).
        collectPersonalData(intentChannel.onSubscription { emit(StartedState.INSTANCE) }, this, this@PersonalDataViewModel)
    }.scan<Any, PersonalDataState>(PersonalDataState.Loading) { state, partial -> reducer.reduce(state, partial) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, PersonalDataState.Loading)

    /** Entry the screen sends its requests through. */
    val mvi = Mvi()

    inner class Mvi {
        fun init(intent: PersonalDataRequest) = handleIntent(intent)
    }

    fun handleIntent(intent: PersonalDataRequest) {
        // Launched because emit can suspend until the state collector takes the intent.
        viewModelScope.launch {
            intentChannel.emit(intent)
        }
    }

    /**
     * Validates the form built into the container and sends its values to be saved: the screen's
     * save action (PersonalDataClickListener), which uses the form builder's own rules and values.
     */
    fun validateForm(container: ViewGroup) {
        PersonalDataClickListener(FragmentManager.findFragment(container), 1).onClick(container)
    }
}
