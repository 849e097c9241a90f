/*
 * Shows the customer's benefits. onCreateView requires the loading animation, the benefits list
 * and the toolbar, throwing with the name of the first one missing, and keeps them in a
 * FragmentMyBenefitsBinding until onDestroyView. onViewCreated wires back navigation, gives the
 * list its adapter and row-click callback, runs MyBenefitsCollector under LifecycleLaunch at the
 * STARTED state, and routes a register_loyalty_listener result to BundleAndComposeHandler.
 * setLoading swaps the list for the animation and back.
 */
package com.galnevik.android.modules.myaccount.presentation.ui.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.MaterialToolbar
import com.galnevik.android.R
import com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.MyBenefitsViewModel
import bindings.FragmentMyBenefitsBinding
import app.fragment.hilt.BaseHiltFragment
import app.analytics.account.AccountView
import app.analytics.account.ScreenViewTracker
import app.myaccount.adapters.BenefitAdapter
import app.ui.ClickDispatcher
import m1.CallbackLambda
import app.bridge.callbacks.BundleAndComposeHandler
import lifecyclescope.LifecycleLaunch

class MyBenefitsFragment : BaseHiltFragment(10) {

    val viewModel: MyBenefitsViewModel by viewModels()
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    var binding: FragmentMyBenefitsBinding? = null
    lateinit var adapter: BenefitAdapter
    lateinit var tracker: ScreenViewTracker

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Not attached here; the fragment manager attaches the returned view itself.
        val view = inflater.inflate(
            R.layout.fragment_my_benefits,
            container,
            false
        )
        // Each required child is looked up in turn; the id last tried names the missing view
        var missingId = R.id.loading
        // Lookups run in order loading, rvBenefits, toolbar, and missingId always holds the one
        // being tried.
        val loading = ViewBindings.findChildViewById<View>(view, R.id.loading) as LottieAnimationView?
        if (loading != null) {
            missingId = R.id.rvBenefits
            val list = ViewBindings.findChildViewById<View>(view, R.id.rvBenefits) as RecyclerView?
            if (list != null) {
                missingId = R.id.toolbar
                val toolbar = ViewBindings.findChildViewById<View>(view, R.id.toolbar) as MaterialToolbar?
                if (toolbar != null) {
                    // The root must be a LinearLayout, or this cast throws ClassCastException.
                    val binding = FragmentMyBenefitsBinding(view as LinearLayout, loading, list, toolbar, 15)
                    this.binding = binding
                    return binding.rootView
                }
            }
        }
        // Example: with the toolbar absent, the first two lookups succeed and the message names
        // R.id.toolbar.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the views so they can be collected while the fragment lives on.
        this.binding = null
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, so a return from another screen counts again.
        tracker.trackScreenView(AccountView.VIEW_MY_BENEFITS)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        val backNav = ClickDispatcher(13, this)
        // ClickDispatcher with 13 is the handler given to the toolbar's navigation icon.
        binding.toolbarView.setNavigationOnClickListener(backNav)
        binding.listView.adapter = adapter
        // Each item click builds a new CallbackLambda with this fragment and passes the tapped
        // item on.
        adapter.onItemClick = { CallbackLambda(17, this).invoke(it) }

        LifecycleLaunch.launchOnState(this, Lifecycle.State.STARTED) { MyBenefitsCollector(this@MyBenefitsFragment).collect(this) }
        // The handler takes bundle before key, the reverse of the lambda's order; a later
        // registration for this key replaces this one.
        setFragmentResultListener("register_loyalty_listener") { key, bundle ->
            BundleAndComposeHandler(21, this).onFragmentResult(bundle, key)
        }
    }

    companion object {
        @JvmStatic
        fun setLoading(
            fragment: MyBenefitsFragment,
            isLoading: Boolean
        ) {
            val binding = fragment.binding!!

            // Requires a live binding; while loading only the animation is visible.
            val loader = binding.loadingView
            val list = binding.listView
            // The animation runs only while it is visible; cancelAnimation stops it when the list
            // comes back.
            if (isLoading) {
                loader.playAnimation()
            } else {
                loader.cancelAnimation()
            }
            list.visibility = if (isLoading) View.GONE else View.VISIBLE
            loader.visibility = if (isLoading) View.VISIBLE else View.GONE
        }
    }
}
