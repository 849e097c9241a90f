package com.galnevik.android.modules.myaccount.presentation.logic.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.address.actions.PersonalDataState
import app.address.actions.PersonalDataRequest
import app.address.actions.SaveData
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.view.children
import com.galnevik.android.R
import com.google.android.material.textfield.TextInputLayout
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
    private val mappings: PersonalDataMappings,
    private val reducer: CardTypeMappings,
    private val getPersonalDataForm: ProfileUpdateUseCase,
    private val savePersonalData: PersonalDataUseCase
) : ViewModel() {

    /**
     * No replay or buffer: an intent with no active collector is dropped, and emit waits for every
     * collector.
     */
    val intentChannel = MutableSharedFlow<PersonalDataRequest>()
    val eventChannel = MutableSharedFlow<Any>()
    val eventFlow = eventChannel.asSharedFlow()
    /**
     * Each PersonalDataRequest is handed with the current state to reducer.reduce; the first state
     * is PersonalDataState.Loading. Eagerly starts collecting at construction and keeps going for
     * the life of viewModelScope.
     */
    val state = flow {
        intentChannel
            .onSubscription { }
            .collect { emit(it) }
    }.scan<PersonalDataRequest, PersonalDataState>(PersonalDataState.Loading) { state, intent -> reducer.reduce(state, intent) }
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
     * Reads every field of the form container (each field view carries its name under
     * R.string.keyName) and sends the values to be saved.
     */
    fun validateForm(container: ViewGroup) {
        val fields = LinkedHashMap<String, Any>()
        for (view in container.children) {
            val name = view.getTag(R.string.keyName) as? String ?: continue
            val value: Any? = when (view) {
                is CheckBox -> view.isChecked
                is TextInputLayout -> view.editText?.text?.toString()
                is TextView -> view.text?.toString()
                else -> view.findViewById<TextInputLayout>(R.id.tilGeneral)?.editText?.text?.toString()
            }
            if (value != null) fields[name] = value
        }
        handleIntent(SaveData(fields))
    }
}
