/*
 * Shows the product list page in a Compose view and turns the user's actions into intents for
 * ProductListPageViewModel. Reload, retry and taps on page contents each send a LoadNewPage
 * intent. Retry picks its page number from the current uiState. Filter choices come back through
 * the "option_listener" fragment result. The top bar either leaves the page or opens the cart.
 */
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
import app.plp.state.LoadNewPage
import androidx.navigation.fragment.findNavController
import app.catalog2.ContentAction
import com.galnevik.android.R
import com.galnevik.android.modules.plp.domain.entities.Action
import com.galnevik.android.modules.plp.presentation.ui.component.PlpTopBarActions
import app.plp.state.ShowingPage
import app.tracking3.ProductListTracker
import com.galnevik.android.modules.plp.presentation.business.ProductListPageViewModel
import country.settings.Country
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ProductListPageFragment : BaseHiltFragment(17) {

    @Inject
    lateinit var country: Country

    @Inject
    internal lateinit var navigation: ProductListNavigator

    @Inject
    lateinit var tracker: ProductListTracker

    @Inject
    lateinit var dataHelper: ProductListTracker

    val viewModel: ProductListPageViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent { ProductListContent(this@ProductListPageFragment) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered once the view exists; results sent under this key go to a
        // FilterOptionListener that holds this fragment.
        setFragmentResultListener("option_listener", FilterOptionListener(this))
    }

    /** Loads the list again from its first page. */
    fun onReload() {
        viewModel.onIntent(LoadNewPage(1))
    }

    /** Asks again for the page after the last one shown. */
    fun onRetry() {
        val state = viewModel.uiState.value
        // For example, if the page shows currentPage 3, this asks for page 4. In any other state
        // it asks for page 1, which the view model loads as a whole new page.
        viewModel.onIntent(LoadNewPage(if (state is ShowingPage) state.pageState.currentPage + 1 else 1))
    }

    /** A content of the page was tapped: a page content is listed here in place of the current one. */
    fun onAction(action: ContentAction) {
        if (action is Action.PageContent) {
            // This is set before onReload because the view model reads pageContent when it handles
            // each intent, so the reload lists this content.
            viewModel.pageContent = action
            onReload()
        }
    }

    fun onTopBarAction(action: PlpTopBarActions) {
        when (action) {
            PlpTopBarActions.Back -> findNavController().navigateUp()
            // The cart is reached through a global destination in the navigation graph.
            PlpTopBarActions.Cart -> findNavController().navigate(R.id.global_cartActivity)
        }
    }
}
