/*
 * Screen for editing who receives an order. onCreateView inflates the layout, checks that every
 * child view exists and builds the binding from them. onViewCreated then wires the toolbar and
 * radio group and registers a handler for "ADDRESS_RESULT" fragment results. It also starts state
 * collection for as long as the view is started. showLoading swaps the content for a loading
 * animation. Every binding!! here relies on being called between onCreateView and onDestroyView.
 */
package com.galnevik.android.modules.checkout.presentation.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import com.airbnb.lottie.LottieAnimationView
import com.galnevik.android.databinding.FragmentEditOrderReceiverBinding
import com.google.android.material.appbar.MaterialToolbar
import com.galnevik.android.R
import com.galnevik.android.modules.checkout.presentation.business.OrderReceiverViewModel
import app.ui.ClickDispatcher
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import app.fragment.hilt.BaseHiltFragment
import app.fragment.hilt.ReceiverTypeListener
import app.fragment.hilt.ReceiverStateCollector
import app.fragment.hilt.ServicesAvailability
import app.di.CheckoutHandler
import app.bridge.callbacks.BundleAndComposeHandler

class EditOrderReceiverFragment :
    BaseHiltFragment(0) {

    /**
     * This is null outside the view's lifetime, so the fragment keeps no reference to a destroyed
     * view hierarchy.
     */
    var binding: FragmentEditOrderReceiverBinding? = null
    var tracker: app.di.FormViewBuilder? = null
    val viewModel: OrderReceiverViewModel by viewModels()
    /**
     * Reading either lateinit field before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var checkoutHandler: CheckoutHandler
    lateinit var listener: ServicesAvailability

    companion object {
        @JvmStatic
        fun showLoading(fragment: EditOrderReceiverFragment, isLoading: Boolean) {
            // Exactly one of the two views ends up visible. With true, the animation plays, the
            // container becomes GONE and the loader VISIBLE; with false, the animation stops and
            // the visibilities swap.
            if (isLoading) {
                (fragment.binding!!.loading as LottieAnimationView).playAnimation()
            } else {
                (fragment.binding!!.loading as LottieAnimationView).cancelAnimation()
            }
            (fragment.binding!!.container as ConstraintLayout).visibility = if (isLoading) View.GONE else View.VISIBLE
            (fragment.binding!!.loading as LottieAnimationView).visibility = if (isLoading) View.VISIBLE else View.GONE
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_edit_order_receiver, container, false)

        // Every child view is required; a missing one is reported by its resource name.
        fun missingView(id: Int): NullPointerException =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // If the view exists but has a different type, the cast throws ClassCastException rather
        // than the missing-view error.
        val btnModify = view.findViewById<View>(R.id.btnModify) as Button?
            ?: throw missingView(R.id.btnModify)
        val btnSave = view.findViewById<View>(R.id.btnSave) as Button?
            ?: throw missingView(R.id.btnSave)
        val contentContainer = view.findViewById<View>(R.id.container) as ConstraintLayout?
            ?: throw missingView(R.id.container)
        // The divider is not cast, so any View type is accepted.
        val divider = view.findViewById<View>(R.id.divider)
            ?: throw missingView(R.id.divider)
        val formContainer = view.findViewById<View>(R.id.formContainer) as LinearLayout?
            ?: throw missingView(R.id.formContainer)
        val ivAddress = view.findViewById<View>(R.id.ivAddress) as ImageView?
            ?: throw missingView(R.id.ivAddress)
        val loading = view.findViewById<View>(R.id.loading) as LottieAnimationView?
            ?: throw missingView(R.id.loading)
        val orderReceiverOptionContainer =
            view.findViewById<View>(R.id.orderReceiverOptionContainer) as LinearLayout?
                ?: throw missingView(R.id.orderReceiverOptionContainer)
        val rbMe = view.findViewById<View>(R.id.rbMe) as RadioButton?
            ?: throw missingView(R.id.rbMe)
        val rbOther = view.findViewById<View>(R.id.rbOther) as RadioButton?
            ?: throw missingView(R.id.rbOther)
        val rgWho = view.findViewById<View>(R.id.rgWho) as RadioGroup?
            ?: throw missingView(R.id.rgWho)
        val toolbar = view.findViewById<View>(R.id.toolbar) as MaterialToolbar?
            ?: throw missingView(R.id.toolbar)
        val tvAddress = view.findViewById<View>(R.id.tvAddress) as TextView?
            ?: throw missingView(R.id.tvAddress)
        val tvName = view.findViewById<View>(R.id.tvName) as TextView?
            ?: throw missingView(R.id.tvName)
        val tvOtherHint = view.findViewById<View>(R.id.tvOtherHint) as TextView?
            ?: throw missingView(R.id.tvOtherHint)
        val tvWhoReceive = view.findViewById<View>(R.id.tvWhoReceive) as TextView?
            ?: throw missingView(R.id.tvWhoReceive)

        // This cast requires the layout's root element to be a LinearLayout.
        val root = view as LinearLayout
        // The arguments are positional, so their order must match the binding constructor's
        // parameter order.
        binding = FragmentEditOrderReceiverBinding(
            root, btnModify, btnSave, contentContainer, divider, formContainer,
            ivAddress, loading, orderReceiverOptionContainer, rbMe, rbOther,
            rgWho, toolbar, tvAddress, tvName, tvOtherHint, tvWhoReceive
        )
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing here makes later binding!! calls, including showLoading, fail fast instead of
        // touching stale views.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // onCreateView has already set the binding by the time this runs.
        binding!!.apply {
            (toolbar as MaterialToolbar).setNavigationOnClickListener(
                ClickDispatcher(
                    2, this@EditOrderReceiverFragment
                )
            )
            (rgWho as RadioGroup).setOnCheckedChangeListener(
                ReceiverTypeListener(
                    this@EditOrderReceiverFragment
                )
            )
        }

        // One handler instance is created per view creation and receives every result delivered
        // for the key.
        val resultHandler = BundleAndComposeHandler(10, this@EditOrderReceiverFragment)
        // The listener is registered on the parent fragment manager and tied to this fragment's
        // lifecycle. Registering again with the same key replaces the earlier listener, so
        // recreating the view does not stack handlers.
        setFragmentResultListener("ADDRESS_RESULT") { key, bundle -> resultHandler.invoke(key, bundle) }

        // The block restarts each time the view lifecycle reaches STARTED, is cancelled on
        // STOPPED, and ends when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { repeatOnLifecycle(Lifecycle.State.STARTED) { ReceiverStateCollector(this@EditOrderReceiverFragment) } }
    }

}
