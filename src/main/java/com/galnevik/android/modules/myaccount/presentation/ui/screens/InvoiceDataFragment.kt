/*
 * Shows the customer's invoice data records. onCreateView checks that every required child of the
 * layout exists and keeps them in a HomeBinding until onDestroyView, throwing with the name of the
 * first one missing. onViewCreated wires the back icon, the add button and the adapter, sends a
 * row's delete tap through removeInvoiceData to the view model, ties InvoiceDataFlowCollector to
 * the STARTED state and listens for an added invoice. binding is read with !!, so onViewCreated
 * and setLoading must run while the view exists.
 */
package com.galnevik.android.modules.myaccount.presentation.ui.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import androidx.viewbinding.ViewBindings
import com.galnevik.android.databinding.LayoutErrorViewBinding
import com.google.android.material.appbar.MaterialToolbar
import com.galnevik.android.R
import com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.InvoiceDataViewModel
import lifecyclescope.LifecycleLaunch
import app.compose.LoaderDialogController
import app.fragment.hilt.BaseHiltFragment
import ui.binding.HomeBinding
import app.analytics.account.AccountView
import app.analytics.account.ScreenViewTracker
import app.editaddress.MessagePresenter
import app.myaccount.adapters.InvoiceAdapter
import app.address.actions.RemoveInvoiceData
import com.galnevik.android.modules.myaccount.domain.entities.InvoiceData
import app.bridge.callbacks.BundleAndComposeHandler

class InvoiceDataFragment : BaseHiltFragment(8) {

    val viewModel: InvoiceDataViewModel by viewModels()
    /**
     * Set in onCreateView and cleared in onDestroyView; outside that window every !! on it throws.
     */
    var binding: HomeBinding? = null
    lateinit var loaderDialog: LoaderDialogController
    internal lateinit var adapter: InvoiceAdapter
    lateinit var overlayManager: MessagePresenter
    lateinit var tracker: ScreenViewTracker

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view to
        // container on its own.
        val view = inflater.inflate(
            R.layout.fragment_invoice_data,
            container,
            false
        )
        // Each required child is looked up in turn; the id last tried names the missing view
        var missingId = R.id.btnAddInvoice
        // A null lookup skips every nested block and ends at the throw, with missingId naming this
        // id.
        val button = ViewBindings.findChildViewById<View>(view, R.id.btnAddInvoice) as Button?
        if (button != null) {
            missingId = R.id.clSnackContainer
            val snackContainer = ViewBindings.findChildViewById<View>(view, R.id.clSnackContainer) as CoordinatorLayout?
            if (snackContainer != null) {
                missingId = R.id.emptyStateGroup
                val emptyStateGroup = ViewBindings.findChildViewById<View>(view, R.id.emptyStateGroup) as Group?
                if (emptyStateGroup != null) {
                    missingId = R.id.errorState
                    val errorView = ViewBindings.findChildViewById<View>(view, R.id.errorState)
                    if (errorView != null) {
                        // The error block is an included layout, so it is wrapped in its own
                        // generated binding instead of being kept as a bare view.
                        val errorState = LayoutErrorViewBinding.bind(errorView)
                        missingId = R.id.ivEmptyState
                        // The image, the scroll view and the empty text only need to exist; the
                        // binding does not hold them.
                        if ((ViewBindings.findChildViewById<View>(view, R.id.ivEmptyState) as ImageView?) != null) {
                            missingId = R.id.loading
                            val loading = ViewBindings.findChildViewById<View>(view, R.id.loading) as LottieAnimationView?
                            if (loading != null) {
                                missingId = R.id.nsvInvoice
                                if ((ViewBindings.findChildViewById<View>(view, R.id.nsvInvoice) as NestedScrollView?) != null) {
                                    missingId = R.id.rvInvoices
                                    val list = ViewBindings.findChildViewById<View>(view, R.id.rvInvoices) as RecyclerView?
                                    if (list != null) {
                                        missingId = R.id.toolbar
                                        val toolbar = ViewBindings.findChildViewById<View>(view, R.id.toolbar) as MaterialToolbar?
                                        if (toolbar != null) {
                                            missingId = R.id.tvEmpty
                                            if ((ViewBindings.findChildViewById<View>(view, R.id.tvEmpty) as TextView?) != null) {
                                                // A root of any other type fails with
                                                // ClassCastException here.
                                                val root = view as RelativeLayout
                                                this.binding = HomeBinding(
                                                    root, button, snackContainer, emptyStateGroup,
                                                    errorState, loading, list, toolbar, 1
                                                )
                                                return root
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: with rvInvoices absent, missingId was last set to R.id.rvInvoices, so the
        // exception names that resource.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the views so they can be collected while the fragment instance stays, such as
        // on the back stack.
        this.binding = null
    }

    override fun onResume() {
        super.onResume()
        // Logged on each resume, including a return from the add-invoice screen.
        tracker.trackScreenView(AccountView.VIEW_INVOICE_DATA_LIST)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        // The listener's second argument tells the clicks apart: 0 for the navigation icon, 1 for
        // the add button.
        val backNav = InvoiceDataClickListener(this, 0)
        binding.toolbar.setNavigationOnClickListener(backNav)

        val btnClick = InvoiceDataClickListener(this, 1)
        binding.button.setOnClickListener(btnClick)
        binding.recyclerView.adapter = adapter

        // A function reference, so each delete tap calls removeInvoiceData with that row's
        // InvoiceData.
        adapter.onDeleteClick = ::removeInvoiceData
        // The collector is given to LifecycleLaunch with Lifecycle.State.STARTED as the state it
        // is bound to.
        LifecycleLaunch.launchOnState(this, Lifecycle.State.STARTED, InvoiceDataFlowCollector(this, null))
        // The lambda receives key then bundle while the handler takes bundle first, so the two are
        // passed in reverse order; registering again for this key replaces the earlier listener.
        setFragmentResultListener("add_invoice_listener") { key, bundle ->
            BundleAndComposeHandler(20, this).onFragmentResult(bundle, key)
        }
    }

    /** Asks the view model to remove [invoiceData]; the loader shows until the answer comes. */
    fun removeInvoiceData(invoiceData: InvoiceData) {
        // The loader goes up before the dispatch, so it is already visible whenever the removal's
        // answer arrives.
        loaderDialog.showLoader()
        viewModel.dispatch(RemoveInvoiceData(invoiceData))
    }

    companion object {
        @JvmStatic
        fun setLoading(
            fragment: InvoiceDataFragment,
            isLoading: Boolean
        ) {
            // Throws NullPointerException if the view has been destroyed or not yet created.
            val binding = fragment.binding!!

            val lottie = binding.animationView
            if (isLoading) {
                lottie.playAnimation()
            } else {
                lottie.cancelAnimation()
            }
            // While loading, the add button and the list are hidden and only the animation shows.
            binding.button.visibility = if (isLoading) View.GONE else View.VISIBLE
            binding.recyclerView.visibility = if (isLoading) View.GONE else View.VISIBLE
            lottie.visibility = if (isLoading) View.VISIBLE else View.GONE
        }
    }
}
