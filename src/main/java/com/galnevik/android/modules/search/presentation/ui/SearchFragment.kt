/*
 * Shows search as a full-screen dialog whose UI is a Compose screen, and hands the user on to the
 * product list page. Every navigation from the search content goes through navigateToProductList,
 * which packs a ContentAction into the product list destination's arguments. So does a launch
 * whose arguments hold both a slug and filters: onViewCreated parses them into an action, pops
 * search off the back stack, then navigates. The dialog window is also set to draw edge to edge.
 */
package com.galnevik.android.modules.search.presentation.ui

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.screens.SearchContentLambda
import binding.SearchBinding
import app.catalog2.ContentAction
import com.galnevik.android.R
import com.galnevik.android.modules.myaccount.presentation.ui.screens.HiltFragmentWithKind
import com.galnevik.android.modules.search.presentation.business.SearchViewModel
import androidx.core.view.WindowCompat
import app.cache.PageContentBundleParser

class SearchFragment : HiltFragmentWithKind(3) {
    /**
     * Scoped to this fragment through viewModels(), so it is created on first access and kept for
     * the fragment's lifetime.
     */
    val viewModel: SearchViewModel by viewModels()
    lateinit var binding: SearchBinding
    lateinit var searchDelegate: searchdata.SearchDelegate

    /**
     * Puts the action in the arguments under "PLP_ACTION_KEY" and navigates to the productListPage
     * destination. Both the Compose callback and the launch branch in onViewCreated use it.
     */
    fun navigateToProductList(contentAction: ContentAction) {
        findNavController().navigate(
            R.id.productListPage,
            bundleOf("PLP_ACTION_KEY" to contentAction),
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        ComposeView(requireContext()).apply {
            setContent {
                // Each action the search content emits is passed straight to
                // navigateToProductList.
                SearchContentLambda(onNavigate = { navigateToProductList(it) })
            }
        }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Opened with a slug and filters (a search link or push): the product list page takes
        // search's place, so back from it returns to the screen before, as from a category link's.
        with(arguments) {
            // Both keys must be present. A slug alone, filters alone or no arguments at all leaves
            // the search screen open as usual.
            if (this?.getString("slug") != null && (this.getSerializable("filters") != null)) {
                val action = PageContentBundleParser.parse(this)
                findNavController().popBackStack()
                navigateToProductList(action)
            }
        }

        // Let the dialog content draw behind the system bars.
        dialog?.window?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                WindowCompat.setDecorFitsSystemWindows(it, false)
            } else {
                WindowCompat.setDecorFitsSystemWindows(it, false)
            }
        }
    }

    /**
     * Gives the dialog this fragment shows the FullDialog style.
     */
    override fun getTheme(): Int {
        return R.style.FullDialog
    }
}
