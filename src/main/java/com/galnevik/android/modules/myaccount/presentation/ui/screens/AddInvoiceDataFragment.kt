/*
 * Shows the add-invoice-data form as a bottom sheet dialog and links it to
 * AddInvoiceDataViewModel. onCreateView inflates the layout and keeps its binding, onViewCreated
 * wires the toolbar and save button and starts a collector in the view lifecycle scope, and
 * onDestroyView drops the binding. An option picked from a SelectOptionFragment list becomes a
 * SelectTaxRegimen action dispatched to the view model, and each resume logs a screen view.
 */
package com.galnevik.android.modules.myaccount.presentation.ui.screens

import android.app.Dialog
import com.google.android.material.bottomsheet.BottomSheetDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.galnevik.android.R
import com.galnevik.android.common.ui.component.SelectOptionFragment
import com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.AddInvoiceDataViewModel
import app.address.actions.SelectTaxRegimen
import account.model.InvoiceTaxRegimen
import mappers.AddressLevelMapper
import app.labels.LoyaltyProgramLabels
import app.input.LocationSelector
import app.editaddress.MessagePresenter
import app.analytics.account.AccountView
import app.analytics.account.ScreenViewTracker
import app.compose.BottomSheetHelper
import app.compose.LoaderDialogController
import app.di.FormViewBuilder
import databinding.ActionItemBinding
import kotlinx.coroutines.launch

class AddInvoiceDataFragment : BaseHiltFragment() {

    lateinit var tracker: ScreenViewTracker
    lateinit var overlayManager: MessagePresenter
    /**
     * Must be assigned before the dialog is created, since onCreateDialog reads it; an unset
     * lateinit throws UninitializedPropertyAccessException.
     */
    lateinit var fullBottomSheetBehavior: BottomSheetHelper
    /**
     * Non-null only between onCreateView and onDestroyView; the binding!! calls throw a
     * NullPointerException outside that window.
     */
    var binding: ActionItemBinding? = null
    var progressBinding: FormViewBuilder? = null
    var reasonInput: EditText? = null
    var federalTaxPayerCodeTextView: TextView? = null
    var mappings: AddressLevelMapper? = null
    lateinit var invoiceMappings: LoyaltyProgramLabels
    var navigator: LocationSelector? = null
    lateinit var loaderDialog: LoaderDialogController
    internal val viewModel: AddInvoiceDataViewModel by viewModels()

    companion object {
        const val INITIAL_VALUE = 0
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = super.onCreateDialog(savedInstanceState).apply {
        // The cast throws ClassCastException if the base dialog is not a BottomSheetDialog.
        fullBottomSheetBehavior.setBehavior(this as BottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val view = inflater.inflate(R.layout.fragment_add_invoice_data, container, false)
        val init = ActionItemBinding.bind(view)
        binding = init
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen logs another view.
        tracker.trackScreenView(AccountView.VIEW_ADD_INVOICE_DATA)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding!!) {
            // One listener class serves both controls, and the integer picks the action: 0 for the
            // toolbar navigation and 1 for the save button.
            toolbar.setNavigationOnClickListener(InvoiceFormClickListener(this@AddInvoiceDataFragment, 0))
            btnSaveInvoiceData.setOnClickListener(InvoiceFormClickListener(this@AddInvoiceDataFragment, 1))
        }

        // Collection is tied to the view lifecycle, so it is cancelled in onDestroyView before
        // binding is cleared.
        viewLifecycleOwner.lifecycleScope.launch { AddInvoiceDataFlowCollector(this@AddInvoiceDataFragment)(this) }
    }

    internal val invoiceSelectionHandler:
            (requestKey: String, result: SelectOptionFragment.Option) -> Unit = { _, result ->
        val regimen = invoiceMappings.run {
            // The option value must be an integer string, since toInt throws NumberFormatException
            // otherwise; the label is passed on unchanged, and the action goes out with an empty
            // list.
            InvoiceTaxRegimen(result.value.toInt(), result.label)
        }
        viewModel.dispatch(
            SelectTaxRegimen(
                regimen,
                emptyList()
            )
        )
    }

    /**
     * Same signature as invoiceSelectionHandler, but the work is delegated to
     * InvoiceOptionSelectedHandler holding this fragment; it is built during construction, before
     * any view exists.
     */
    internal val dismissListener:
            Function2<String, SelectOptionFragment.Option, Unit> =
        InvoiceOptionSelectedHandler(this)

}
