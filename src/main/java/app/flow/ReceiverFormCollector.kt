/*
 * Turns each receiver event into form states or forwarded events for the downstream collector. The
 * initial singleton event emits a first state, then loads alternative-recipient form data from the
 * view model and emits ShowingForm. Save and shipping-update events first write a receiver data
 * model to the interactor's orderReceiverDataModel. Other events emit nothing.
 */
package app.flow

import com.galnevik.android.modules.checkout.presentation.business.OrderReceiverViewModel
import app.coroutines.OrderReceiverInteractor
import order.OrderReceiverDataModel
import receiver.OrderReceiverType
import app.checkout3.ShippingInfo
import flowutils.FlowUtils
import kotlinx.coroutines.flow.FlowCollector
import session.CheckoutSession

class ReceiverFormCollector(
    private val collector: FlowCollector<FormState>,
    private val viewModel: OrderReceiverViewModel
) : FlowCollector<ReceiverEvent> {

    override suspend fun emit(value: ReceiverEvent) {
        when(value) {
            ObjectSingleton.INSTANCE -> {
                FlowUtils.emitState(collector, PairSingletons.FIRST)
                val formData = viewModel.orderReceiverFormData.loadAlternativeRecipient()
                // With no shipping info in the checkout session, a placeholder ShippingInfo(0, "",
                // "", false) is shown.
                FlowUtils.emitState(collector, ShowingForm(formData.form, formData.fieldValues, formData.orderReceiverType,
                    CheckoutSession.shippingInfo ?: ShippingInfo(0, "", "", false)))
            }
            is ChangeReceiver -> {
                FlowUtils.emitEvent(collector, value)
            }
            is SaveData -> {
                (viewModel.saveOrderReceiverData.orderReceiverRepository as OrderReceiverInteractor).orderReceiverDataModel
                    .tryEmit(OrderReceiverDataModel(value.orderReceiverType, value.values.mapValues { it.value?.toString().orEmpty() }))
                // The saved values were turned into strings first, with nulls becoming empty, so
                // {"note" to null} is stored as "note" to "".
                FlowUtils.emitState(collector, PairSingletons.SECOND)
            }
            is UpdateShippingInfo -> {
                // Resets the stored receiver to the current user before refreshing the shipping info
                (viewModel.saveOrderReceiverData.orderReceiverRepository as OrderReceiverInteractor).orderReceiverDataModel
                    .tryEmit(OrderReceiverDataModel(OrderReceiverType.ME, emptyMap()))
                // The incoming shippingInfo is not used; the session's value, or the same
                // placeholder, replaces it.
                FlowUtils.emitEvent(collector, UpdateShippingInfo(CheckoutSession.shippingInfo ?: ShippingInfo(0, "", "", false), value.fieldValues, value.orderReceiverType))
            }
            else -> {}
        }
    }
}
