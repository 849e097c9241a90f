/*
 * Loads the FAQ menu through a cold flow that emits exactly one DeleteAccountViewState: Success
 * with the data, or Error with the exception message.
 */
package com.galnevik.android.modules.myaccount.presentation.ui.screens

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.flow
import usecases.GetFaqMenuUseCase

class SuccessDeletionViewModel constructor(
    private val getFaqMenu: GetFaqMenuUseCase
) : ViewModel() {

    /**
     * Each new collector runs getFaqMenu again, and a null error message becomes an empty string.
     */
    val stateFlow = flow {
        when (val faqMenuResponse = getFaqMenu.invoke()) {
            is Resource.Success -> emit(
                DeleteAccountViewState.Success(faqMenuResponse.data)
            )
            is Resource.Error -> emit(
                DeleteAccountViewState.Error(
                    faqMenuResponse.exception.message.orEmpty()
                )
            )
        }
    }
}
