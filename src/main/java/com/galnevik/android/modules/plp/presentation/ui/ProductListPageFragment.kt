package com.galnevik.android.modules.plp.presentation.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import app.fragment.hilt.BaseHiltFragment
import app.plp.FilterOptionListener
import app.plp.ProductListContent
import app.plp.ProductListNavigator
import app.tracking3.ProductListTracker
import analytics2.AnalyticsHolder
import com.galnevik.android.modules.plp.presentation.business.ProductListPageViewModel
import country.settings.Country
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ProductListPageFragment : BaseHiltFragment() {

    @Inject
    lateinit var country: Country

    @Inject
    lateinit var navigation: ProductListNavigator

    @Inject
    lateinit var tracker: AnalyticsHolder

    @Inject
    lateinit var dataHelper: ProductListTracker

    val viewModel: ProductListPageViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // The whole screen is drawn by Compose, so there is no XML layout to inflate.
        setContent { ProductListContent() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The key must match the one the sender uses with setFragmentResult, or the listener never
        // fires.
        setFragmentResultListener("option_listener", FilterOptionListener(this))
    }
}
