/*
 * Turns each incoming payment action into screen states and results for adding a card. Start and
 * select actions reload the addresses and send a loading state and then the card form to the
 * wrapped collector. Saving a card reports its outcome to the view model's resultFlow instead.
 * Each handler wraps its work in runCatching and maps failures to a fallback form, a snackbar
 * message or form validation errors.
 */
package app.myaccount.coroutines

import app.address.actions.AddCard
import app.address.actions.CardSaved
import app.address.actions.LoadingState
import app.address.actions.PaymentAction
import app.address.actions.PaymentActionStart
import app.address.actions.SelectAddressAction
import app.address.actions.ShowFormValidationError
import app.address.actions.ShowSnackBarError
import app.address.actions.ShowingCardForm
import app.checkout2.ValidationErrorsException
import app.error.MessageException
import app.myaccount.repository.AddressRepositoryImpl
import com.galnevik.android.R
import com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.AddPaymentViewModel
import kotlinx.coroutines.flow.FlowCollector

class AddPaymentEventHandler(
  private val collector: FlowCollector<Any?>,
  private val viewModel: AddPaymentViewModel,
) : FlowCollector<Any?> {
  override suspend fun emit(value: Any?) {
    // Every value must be a PaymentAction, because this cast runs outside any runCatching; other
    // PaymentAction types are ignored.
    when (val action = value as PaymentAction) {
      is PaymentActionStart -> handleStart()
      is SelectAddressAction -> handleSelect(action)
      is AddCard -> handleAddCard(action)
      else -> {}
    }
  }

  private suspend fun handleStart() {
    runCatching {
      collector.emit(LoadingState.INSTANCE)
      // Needs the view model's repository to be an AddressRepositoryImpl at runtime.
      val addresses = (viewModel.getAddresses.repository as AddressRepositoryImpl).loadAddresses()
      // Preselect the address marked as default
      val selectedAddress = addresses.firstOrNull { it.defaultForBilling }
      collector.emit(ShowingCardForm(selectedAddress, addresses))
    }.onFailure {
      // On failure the form still opens, with no address and an empty list.
      collector.emit(ShowingCardForm(null, emptyList()))
    }
  }

  private suspend fun handleSelect(action: SelectAddressAction) {
    runCatching {
      collector.emit(LoadingState.INSTANCE)
      val addresses = (viewModel.getAddresses.repository as AddressRepositoryImpl).loadAddresses()
      // If no loaded address has the requested id, the form opens with nothing selected.
      val selectedAddress = addresses.firstOrNull { it.id == action.addressId }
      collector.emit(ShowingCardForm(selectedAddress, addresses))
    }.onFailure {
      // A failed reload goes to resultFlow as a snackbar, not to the collector.
      viewModel.resultFlow.emit(
        ShowSnackBarError(viewModel.resources.getString(R.string.label_error_request))
      )
    }
  }

  private suspend fun handleAddCard(action: AddCard) {
    runCatching {
      val card = viewModel.addCreditCard.addCard(
        action.cardNumber,
        action.cardExpiry,
        action.cardOwnerName,
        action.address,
      )
      viewModel.resultFlow.emit(CardSaved(card))
    }.onFailure { error ->
      when (error) {
        is MessageException -> {
          // A null or empty message falls back to the invalid card number text, while a message
          // such as "Card expired" is shown as is.
          val message = error.message.orEmpty().ifEmpty {
            viewModel.resources.getString(R.string.label_invalidCardNumberTie)
          }
          viewModel.resultFlow.emit(ShowSnackBarError(message))
        }
        is ValidationErrorsException -> {
          // The exception's errors are passed on to the form.
          viewModel.resultFlow.emit(ShowFormValidationError(error.errors))
        }
        else -> {
          viewModel.resultFlow.emit(
            ShowSnackBarError(viewModel.resources.getString(R.string.label_error_request))
          )
        }
      }
    }
  }
}
