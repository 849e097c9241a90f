/*
 * Builds the order-history screen by inflating a layout and binding its child views by hand into a
 * ProductCardBinding, failing with the name of the first missing view. Once the view exists, it
 * sets up the toolbar for either of two navigation cases and attaches the orders list with its
 * adapter and scroll listeners, which raise pageNumber. Three flows are then collected at the
 * STARTED state: loading drives setLoading, view-model state goes to MyOrdersStateCollector, and
 * adapter events go to MyOrdersEventHandler. The binding exists only from onCreateView until
 * onDestroyView, and every use of it goes through a non-null assertion.
 */
package com.galnevik.android.modules.orders.presentation.ui

import orders.ui.OrdersAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.galnevik.android.databinding.LayoutOrdersEmptyBinding
import androidx.cardview.widget.CardView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.fragment.hilt.BaseHiltFragment
import ui.binding.ProductCardBinding
import com.airbnb.lottie.LottieAnimationView
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.appbar.MaterialToolbar
import com.galnevik.android.R
import com.galnevik.android.modules.orders.presentation.business.MyOrdersViewModel
import flowutils.repeatWithViewLifecycle
import extensions.setAccessibilityLabel
import logging.ErrorLogger
import app.orders.MyOrdersEventHandler
import app.orders.MyOrdersStateCollector
import app.ui.ScrollListener

class MyOrdersFragment : BaseHiltFragment(16) {

    /**
     * Assigned only when every lookup in onCreateView succeeds, and reset to null in onDestroyView
     * and onDestroy, so reading it with !! outside that window throws.
     */
    var binding: ProductCardBinding? = null

    val viewModel: MyOrdersViewModel by viewModels()

    /**
     * Being lateinit, this must be assigned before onViewCreated runs, otherwise reading it for
     * the list adapter throws UninitializedPropertyAccessException.
     */
    lateinit var adapterOrders: OrdersAdapter

    /**
     * Starts at 1 and goes up by one on each scroll callback that arrives while the list is at its
     * bottom; it is not saved in the instance state, so a recreated fragment starts again from 1.
     */
    var pageNumber = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ErrorLogger.e("ON CREATE")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        ErrorLogger.e("ON CREATE VIEW")
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        val view = inflater.inflate(R.layout.fragment_my_orders, container, false)
        // Binds every child view; the id of the first one missing is reported below
        var missingId = R.id.clSnackContainer
        val snackContainer: CoordinatorLayout? = view.findViewById(R.id.clSnackContainer)
        if (snackContainer != null) {
            missingId = R.id.cvContest
            val contestCard: CardView? = view.findViewById(R.id.cvContest)
            if (contestCard != null) {
                missingId = R.id.ivBanner
                val banner: ImageView? = view.findViewById(R.id.ivBanner)
                if (banner != null) {
                    missingId = R.id.layoutEmpty
                    val emptyLayout: View? = view.findViewById<View>(R.id.layoutEmpty)
                    if (emptyLayout != null) {
                        val emptyBinding = LayoutOrdersEmptyBinding.bind(emptyLayout)
                        missingId = R.id.loading
                        val loading: LottieAnimationView? = view.findViewById(R.id.loading)
                        if (loading != null) {
                            missingId = R.id.rlContent
                            val content: RelativeLayout? = view.findViewById(R.id.rlContent)
                            if (content != null) {
                                missingId = R.id.rlEmptyOrders
                                val emptyOrders: RelativeLayout? = view.findViewById(R.id.rlEmptyOrders)
                                if (emptyOrders != null) {
                                    // The layout's root must be a RelativeLayout or this cast
                                    // throws ClassCastException; it is passed twice to the binding
                                    // below.
                                    val root = view as RelativeLayout
                                    missingId = R.id.rvMyOrders
                                    val ordersList: RecyclerView? = view.findViewById(R.id.rvMyOrders)
                                    if (ordersList != null) {
                                        missingId = R.id.toolbar
                                        val toolbar: MaterialToolbar? = view.findViewById(R.id.toolbar)
                                        if (toolbar != null) {
                                            missingId = R.id.tvContestName
                                            val contestName: TextView? = view.findViewById(R.id.tvContestName)
                                            if (contestName != null) {
                                                missingId = R.id.tvParticipateOrders
                                                val participateOrders: TextView? = view.findViewById(R.id.tvParticipateOrders)
                                                if (participateOrders != null) {
                                                    // Reached only when all eleven child lookups
                                                    // returned a view, so this is the only path where
                                                    // onCreateView returns normally.
                                                    binding = ProductCardBinding(
                                                        root, snackContainer, contestCard, banner, emptyBinding,
                                                        loading, content, emptyOrders, root, ordersList, toolbar,
                                                        contestName, participateOrders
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
        }
        // getResourceName turns the numeric id into a readable resource name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        ErrorLogger.e("ON DESTROY")
        // Also cleared when the view is destroyed, so the binding does not outlive its view.
        binding = null
    }

    override fun onStop() {
        super.onStop()
        ErrorLogger.e("ON STOP")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ErrorLogger.e("ON VIEW CREATED")

        // This assumes onCreateView succeeded and that subtitleView holds the MaterialToolbar.
        val myOrderToolbar = binding!!.subtitleView as MaterialToolbar

        // currentDestination can be null, and the null case takes the branch below just like any
        // other destination.
        val navStackState = NavHostFragment.findNavController(this).currentDestination

        myOrderToolbar.title = getString(R.string.label_myAccountOrders)

        myOrderToolbar.menu.findItem(R.id.addCollection).isVisible = false
        myOrderToolbar.menu.findItem(R.id.search).isVisible = false

        // requireParentFragment throws if this fragment is not nested in another one.
        myOrderToolbar.setNavigationOnClickListener { requireParentFragment().findNavController().navigateUp() }

        // The cart item uses a custom action view, so its click is forwarded to
        // performIdentifierAction to go through the same menu handling as a plain item tap.
        myOrderToolbar.menu.findItem(R.id.cart).actionView?.let {
            it.setOnClickListener { myOrderToolbar.menu.performIdentifierAction(R.id.cart, 0) }
            it.setAccessibilityLabel(getString(R.string.label_cart))
        }

        myOrderToolbar.setOnMenuItemClickListener { onOptionsItemSelected(it) }

        // When this screen is not itself the current destination, the navigation icon becomes a
        // back icon. The second listener replaces the navigateUp one set above, so back pops the
        // stack, and the cart is hidden.
        if (navStackState?.id != R.id.myOrdersFragment) {
            myOrderToolbar.setNavigationIcon(R.drawable.ic_back)
            myOrderToolbar.setNavigationOnClickListener { requireParentFragment().findNavController().popBackStack() }
            myOrderToolbar.menu.findItem(R.id.cart).isVisible = false
        }

        val recyclerView = binding!!.discountView as RecyclerView
        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = adapterOrders
        (binding!!.secondaryView as RelativeLayout).visibility = View.GONE
        // A null item animator turns off change animations when items are rebound.
        recyclerView.itemAnimator = null
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(list: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(list, dx, dy)
                // Moves to the next page once the list can't scroll further down
                if (!list.canScrollVertically(1)) {
                    pageNumber++
                }
            }
        })

        // Both scroll listeners receive every scroll event, in the order they were added.
        recyclerView.addOnScrollListener(ScrollListener(1, recyclerView, this))

        repeatWithViewLifecycle(Lifecycle.State.STARTED) {
            viewModel.isLoading.collect { loading ->
                setLoading(this@MyOrdersFragment, loading)
            }
        }
        repeatWithViewLifecycle(Lifecycle.State.STARTED) {
            // A new MyOrdersStateCollector is created for each emitted state.
            viewModel.state.collect { MyOrdersStateCollector(this@MyOrdersFragment).collect(it) }
        }
        repeatWithViewLifecycle(Lifecycle.State.STARTED) {
            // Events emitted by the adapter's state flow go to a fresh MyOrdersEventHandler each
            // time.
            adapterOrders.state.collect { MyOrdersEventHandler(this@MyOrdersFragment).handle(it) }
        }
    }

    companion object {

        @JvmStatic
        fun setLoading(fragment: MyOrdersFragment, loading: Boolean) {
            // Must be called only while the binding exists; after onDestroyView this throws.
            val binding = fragment.binding!!

            // With loading true, the animation plays and leftContainer shows while rightContainer
            // hides; with false, the animation is cancelled and the two swap.
            if (loading) {
                (binding.leftContainer as LottieAnimationView).playAnimation()
            } else {
                (binding.leftContainer as LottieAnimationView).cancelAnimation()
            }

            (binding.rightContainer as RelativeLayout).setVisibility(if (loading) View.GONE else View.VISIBLE)
            (binding.leftContainer as LottieAnimationView).setVisibility(if (loading) View.VISIBLE else View.GONE)
        }
    }
}
