/*
 * Shows the customer's saved addresses. onCreateView inflates the layout and builds a HomeBinding
 * only if every required child exists, keeping it until onDestroyView. onViewCreated then wires
 * the back icon, the add button and row clicks, ties AddressesCollector to the STARTED state, and
 * registers result listeners for added, updated and deleted addresses that share one
 * success-snackbar callback. onViewCreated and setLoading read binding with !!, so they may only
 * run while the view exists.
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
import com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.AddressesViewModel
import app.store.StoreConfig
import app.compose.LoaderDialogController
import app.fragment.hilt.BaseHiltFragment
import ui.binding.HomeBinding
import app.analytics.account.AccountView
import app.analytics.account.ScreenViewTracker
import app.editaddress.MessagePresenter
import app.myaccount.adapters.AddressAdapter
import m1.CallbackLambda
import lifecyclescope.LifecycleLaunch

class AddressesFragment : BaseHiltFragment(7) {

    val viewModel: AddressesViewModel by viewModels()
    /**
     * Non-null only from onCreateView to onDestroyView; readers using !! outside that window throw
     * NullPointerException.
     */
    var binding: HomeBinding? = null
    /**
     * These lateinit collaborators must be set before onViewCreated or onResume reads them, or the
     * access throws UninitializedPropertyAccessException.
     */
    internal lateinit var adapter: AddressAdapter
    lateinit var overlayManager: MessagePresenter
    lateinit var loaderDialog: LoaderDialogController
    lateinit var storeConfig: StoreConfig
    lateinit var tracker: ScreenViewTracker

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself; attaching here would give the view a parent twice.
        val view = inflater.inflate(
            R.layout.fragment_addresses,
            container,
            false
        )

        // Each required child is looked up in turn; the id last tried names the missing view
        var missingId = R.id.btnAddAddress
        // findChildViewById searches the whole subtree under view; a null result means the layout
        // has no child with that id, and the nested ifs fall through to the throw below.
        val button = ViewBindings.findChildViewById<View>(view, R.id.btnAddAddress) as Button?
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
                        val errorState = LayoutErrorViewBinding.bind(errorView)
                        missingId = R.id.ivEmptyState
                        // The empty-state image, the scroll view and the empty text are only
                        // checked for presence; none of them is kept in the binding.
                        if ((ViewBindings.findChildViewById<View>(view, R.id.ivEmptyState) as ImageView?) != null) {
                            missingId = R.id.loading
                            val loading = ViewBindings.findChildViewById<View>(view, R.id.loading) as LottieAnimationView?
                            if (loading != null) {
                                missingId = R.id.nsvAddresses
                                if ((ViewBindings.findChildViewById<View>(view, R.id.nsvAddresses) as NestedScrollView?) != null) {
                                    missingId = R.id.rvAddresses
                                    val list = ViewBindings.findChildViewById<View>(view, R.id.rvAddresses) as RecyclerView?
                                    if (list != null) {
                                        missingId = R.id.toolbar
                                        val toolbar = ViewBindings.findChildViewById<View>(view, R.id.toolbar) as MaterialToolbar?
                                        if (toolbar != null) {
                                            missingId = R.id.tvEmpty
                                            if ((ViewBindings.findChildViewById<View>(view, R.id.tvEmpty) as TextView?) != null) {
                                                // Any root other than a RelativeLayout fails here
                                                // with ClassCastException, not at the missing-view
                                                // throw.
                                                val root = view as RelativeLayout
                                                this.binding = HomeBinding(
                                                    root, button, snackContainer, emptyStateGroup,
                                                    errorState, loading, list, toolbar, 0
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
        // Reached only when a lookup returned null, with missingId still holding that id; a layout
        // without rvAddresses gives a message ending in its resource name, such as
        // package:id/rvAddresses.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the inflated views can be collected while the fragment
        // itself lives on, for example on the back stack.
        this.binding = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from an address screen logs the list again.
        tracker.trackScreenView(AccountView.VIEW_ADDRESS_LIST)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewBinding = binding!!
        // One listener class serves both clicks; its second argument is 0 for the toolbar's
        // navigation icon and 1 for the add button.
        val backNav = AddressesClickListener(this, 0)
        viewBinding.toolbar.setNavigationOnClickListener(backNav)
        viewBinding.recyclerView.adapter = adapter
        val btnClick = AddressesClickListener(this, 1)
        viewBinding.button.setOnClickListener(btnClick)

        // Each row click builds a fresh CallbackLambda with this fragment and passes the tapped
        // item to it.
        adapter.onAddressClick = { CallbackLambda(16, this).invoke(it) }

        // Collection is handed to LifecycleLaunch with Lifecycle.State.STARTED as the state it is
        // tied to, not view creation.
        LifecycleLaunch.launchOnState(this, Lifecycle.State.STARTED, AddressesCollector(this, null))

        // The handlers share one callback and differ only in their first argument: 0 for add, 1
        // for update and 2 for delete.
        val callback = successSnackBarCallback(overlayManager)
        // setFragmentResultListener replaces any earlier listener for the same key, so a recreated
        // view does not stack handlers.
        setFragmentResultListener("add_address_listener", AddressResultHandler(0, callback, this))
        setFragmentResultListener("update_address_listener", AddressResultHandler(1, callback, this))
        setFragmentResultListener("delete_address_listener", AddressResultHandler(2, callback, this))
    }

    companion object {
        @JvmStatic
        fun setLoading(
            fragment: AddressesFragment,
            isLoading: Boolean
        ) {
            // Throws NullPointerException if called before onCreateView or after onDestroyView.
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
