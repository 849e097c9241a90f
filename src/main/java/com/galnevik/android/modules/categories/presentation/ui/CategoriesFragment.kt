/*
 * Shows the categories screen either as a Compose view or as an XML layout, depending on a remote
 * config boolean. The flag is read once, when the fragment is constructed, so onCreateView and
 * onViewCreated always take the same branch for a given instance. Only the XML branch gets toolbar
 * wiring in onViewCreated. There, the toolbar hides one menu item and hands menu taps to the
 * fragment. Its cart action view also registers its counter with the hosting BaseActivity, and the
 * embedded PageContentFragment receives a fixed category slug.
 */
package com.galnevik.android.modules.categories.presentation.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import com.galnevik.android.R
import com.galnevik.android.fragments.categories.PageContentFragment
import com.galnevik.android.modules.categories.presentation.business.CategoryViewModel
import com.galnevik.android.views.BaseActivity
import extensions.setAccessibilityLabel
import app.modal.BaseFragment
import wh.ComposeContentCallback
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.analytics.tracking.LinkClickTracker

class CategoriesFragment : BaseFragment() {

    val viewModel by viewModels<CategoryViewModel>()
    /**
     * A config change that arrives after construction does not switch an existing instance; it
     * only affects fragments created later.
     */
    private val testCategoriesEnabled = FirebaseRemoteConfig.getInstance().getBoolean("show_test_categoriesv2")

    lateinit var linkClickTracker: LinkClickTracker

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return if (testCategoriesEnabled) {
            ComposeView(requireContext()).apply {
                setContent { ComposeContentCallback(this@CategoriesFragment, 1).Content() }
            }
        } else {
            inflater.inflate(R.layout.fragment_categories, container, false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The Compose view has no toolbar or child fragment, so the lookups below would fail on
        // it.
        if (testCategoriesEnabled) return

        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        toolbar.menu.findItem(R.id.addCollection).isVisible = false
        // A custom action view swallows the tap that would select its item. So the cart container
        // below triggers the item itself through performIdentifierAction.
        toolbar.setOnMenuItemClickListener { onOptionsItemSelected(it) }

        // The cart badge setup is skipped if the cart item has no action view.
        toolbar.menu.findItem(R.id.cart).actionView?.let { counterContainer ->
            counterContainer.setOnClickListener { toolbar.menu.performIdentifierAction(R.id.cart, 0) }

            // This throws ClassCastException if the host activity is not a BaseActivity.
            val baseActivity = activity as BaseActivity
            baseActivity.cartCountView = counterContainer.findViewById<TextView>(R.id.tvCart)
            // The count view is assigned before updateCartBadge runs, so the update works with
            // this toolbar's counter.
            baseActivity.updateCartBadge()
            counterContainer.setAccessibilityLabel(getString(R.string.label_cart))
        }

        (childFragmentManager.findFragmentById(R.id.fragmentCategories) as PageContentFragment).categorySlug =
            "main_category-menu-search"
    }
}
