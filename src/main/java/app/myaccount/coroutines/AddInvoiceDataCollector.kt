/*
 * Turns each add-invoice form action into work on the view model's use cases and repositories,
 * then routes the results two ways. New states and refreshed actions go to the wrapped collector.
 * One-off effects such as the loader, request errors and the post-code dialog go to the view
 * model's result flow. Each handled branch wraps its work in runCatching: most failures become
 * ShowRequestError, while a failed start dismisses the form. Actions that match no branch are
 * dropped silently.
 */
package app.myaccount.coroutines

import app.address.actions.FormAction
import app.address.actions.InvoiceEventLoadUsages
import app.address.actions.InvoiceEventStart
import app.address.actions.SelectDigitalUsage
import app.address.actions.SelectLocation
import app.address.actions.SelectTaxRegimen
import app.address.actions.SetPostCode
import app.address.actions.ShowingForm
import app.address.actions.ShowingInvoiceSuccess
import account.model.LocationItem
import app.checkout2.CheckoutException
import com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.AddInvoiceDataViewModel
import flowutils.emitAction
import flowutils.emitState
import invoice.FormDismissed
import invoice.LoadingForm
import invoice.ShowLoader
import invoice.ShowPostCodeDialog
import invoice.ShowRequestError
import kotlinx.coroutines.flow.FlowCollector

/**
 * Adapts the form's action stream onto collector; it keeps no state of its own beyond the two
 * constructor references.
 */
internal class AddInvoiceDataCollector(
    private val collector: FlowCollector<Any>,
    private val viewModel: AddInvoiceDataViewModel
) : FlowCollector<FormAction> {

    /**
     * Each branch runs to completion in the caller's coroutine, so the next action is not handled
     * until this one's requests and emissions have finished.
     */
    override suspend fun emit(value: FormAction) {
        when (value) {
            is SelectLocation -> {
                // A failed lookup only raises the error side effect and leaves the previous
                // locations in place.
                runCatching {
                    val selectedCountryLocation =
                        viewModel.nextLocation.getLocations(
                            value.locationType,
                            value.countryLocation,
                            value.selectedValue
                        )
                    // Each returned location string becomes a LocationItem built from the same
                    // value twice. Copying the incoming action keeps its other fields unchanged
                    // for the collector.
                    collector.emitAction(value.copy(items = selectedCountryLocation.map { LocationItem(it, it) }))
                }.onFailure {
                    viewModel.resultFlow.emit(ShowRequestError)
                }
            }

            InvoiceEventStart.INSTANCE -> {
                runCatching {
                    // LoadingForm comes first so progress shows while the form and the tax regimen
                    // load one after the other.
                    collector.emitState(LoadingForm)
                    val invoiceForm = viewModel.invoiceDataForm.execute()
                    val hasPostCode = invoiceForm.hasPostCode

                    val countryLocation =
                        if (hasPostCode) {
                            // A form with a post code starts from locations loaded with an empty
                            // map; without one, ShowingForm receives a null countryLocation.
                            viewModel.countryLocation.loadLocations(emptyMap())
                        } else {
                            null
                        }

                    val taxRegimen = viewModel.invoiceTaxRegimen.execute()

                    // The form opens with no regimen or usage selected and an empty usage list;
                    // the SelectTaxRegimen branch below is what fetches usages.
                    collector.emitState(
                        ShowingForm(
                            form = invoiceForm.form,
                            countryLocation = countryLocation,
                            invoiceTaxRegimen = taxRegimen,
                            selectedInvoiceTaxRegimen = null,
                            digitalInvoiceUsages = listOf(),
                            selectedDigitalInvoiceUsage = null
                        )
                    )

                    // Emitted after the form state, so the post-code dialog opens over the form
                    // once it is shown.
                    if (hasPostCode) {
                        viewModel.resultFlow.emit(ShowPostCodeDialog)
                    }

                }.onFailure {
                    // Any failure in the steps above, including the tax regimen load, closes the
                    // form.
                    collector.emitState(FormDismissed)
                }
            }

            is SetPostCode -> {
                runCatching {
                    // Only a complete five-character post code is looked up
                    val invoiceNewCountryLocation = if (value.postCode.length == 5) {
                        viewModel.locationByPostCode.repository.resolvePostCodeAddress(value.postCode)
                    } else {
                        mapOf()
                    }

                    // An empty map causes no emission, so the form keeps its current locations.
                    // The map is empty either when the code is not five characters long or when
                    // the lookup returns nothing; for example, "0100" skips the lookup entirely.
                    if (invoiceNewCountryLocation.isNotEmpty()) {
                        viewModel.resultFlow.emit(ShowLoader)
                        val countryLocation =
                            viewModel.countryLocation.loadLocations(invoiceNewCountryLocation)
                        // The typed post code is sent on together with the locations loaded for
                        // the resolved address.
                        collector.emitAction(SetPostCode(value.postCode, countryLocation))
                    }
                }.onFailure {
                    // A CheckoutException falls back to locations loaded from an empty map, as on
                    // start, and still keeps the typed post code. Any other error only shows the
                    // request error.
                    when (it) {
                        is CheckoutException -> {
                            val countryLocation = viewModel.countryLocation.loadLocations(emptyMap())
                            collector.emitAction(SetPostCode(value.postCode, countryLocation))
                        }
                        else -> {
                            viewModel.resultFlow.emit(ShowRequestError)
                        }
                    }
                }
            }

            is InvoiceEventLoadUsages -> {
                runCatching {
                    // This branch saves the invoice with value.params and raises the loader before
                    // the request starts.
                    viewModel.resultFlow.emit(ShowLoader)
                    viewModel.addInvoiceData.invoiceRepository.saveInvoice(value.params)
                }.onFailure {
                    // Only one of the two callbacks runs, so a saved invoice leads to
                    // ShowingInvoiceSuccess carrying the repository's response.
                    viewModel.resultFlow.emit(ShowRequestError)
                }.onSuccess { addInvoiceResponse ->
                    collector.emitState(
                        ShowingInvoiceSuccess(addInvoiceResponse)
                    )
                }
            }

            is SelectTaxRegimen -> {
                // A failed lookup only raises the error side effect; the form stays as it is.
                runCatching {
                    val digitalInvoiceUsages =
                        viewModel.digitalInvoiceUsages.invoiceRepository.getInvoiceCategories(value.itemSelected)
                    // The chosen regimen is sent on together with the usage categories fetched for
                    // it.
                    collector.emitAction(
                        SelectTaxRegimen(
                            itemSelected = value.itemSelected,
                            digitalInvoiceUsages = digitalInvoiceUsages
                        )
                    )
                }.onFailure {
                    viewModel.resultFlow.emit(ShowRequestError)
                }
            }

            is SelectDigitalUsage -> {
                // A chosen digital usage needs no lookup and is forwarded unchanged.
                collector.emitAction(value)
            }

            else -> {
            }
        }
    }
}
