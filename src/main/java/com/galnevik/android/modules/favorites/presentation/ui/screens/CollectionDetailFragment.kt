/*
 * Shows the products of one favorites collection. The toolbar is trimmed to a single edit action,
 * and a back tap closes the host activity. The view binding exists only from onCreateView to
 * onDestroyView. Inside that window, onViewCreated wires the toolbar, the empty image and the
 * adapter, then starts two collectors tied to the view lifecycle. One maps the view model's
 * loading flag onto showEmptyState and the other runs CollectionDetailObserver. An
 * "EDIT_COLLECTION_RESULT" result first goes to BundleAndComposeHandler and then reloads the
 * collection.
 */
package com.galnevik.android.modules.favorites.presentation.ui.screens

import favorites2.FavoriteProductAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import app.fragment.hilt.BaseHiltFragment
import com.galnevik.android.databinding.FragmentCollectionDetailBinding
import com.galnevik.android.R
import com.galnevik.android.modules.favorites.presentation.business.viewmodels.CollectionDetailViewModel
import dagger.hilt.android.AndroidEntryPoint
import delegates.FragmentDelegates
import javax.inject.Inject
import flowutils.repeatWithViewLifecycle
import app.bridge.callbacks.BundleAndComposeHandler
import app.extensions.lazySnackbarHelper
import app.favorites.collection.CollectionDetailObserver
import kotlinx.coroutines.CoroutineScope
import app.analytics6.ScreenViewTracker
import app.analytics6.ViewEvent

@AndroidEntryPoint
class CollectionDetailFragment : BaseHiltFragment(3) {

    /**
     * Non-null only between onCreateView and onDestroyView; every !! access in this class relies
     * on being called inside that window.
     */
    var binding: FragmentCollectionDetailBinding? = null

    @Inject
    lateinit var adapter: FavoriteProductAdapter

    @Inject
    lateinit var tracker: ScreenViewTracker

    /**
     * The owner is this fragment, so the model survives view recreation and configuration changes
     * but is cleared when the fragment itself is removed.
     */
    val viewModel: CollectionDetailViewModel by viewModels()
    private val fragmentDelegate by FragmentDelegates.lazyFor(this)
    /** The snackbars of the detail's effects (added to cart, errors, deleted). */
    val lazyHost = lazySnackbarHelper(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_collection_detail, container, false)

        binding = FragmentCollectionDetailBinding.bind(view)
        return binding?.root!!
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the old view hierarchy be freed while the fragment instance
        // lives on, for example on the back stack.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, so every return to the screen is tracked, not only the first
        // creation.
        tracker.trackScreenView(ViewEvent.VIEW_COLLECTION_DETAIL)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar = binding!!.toolbar
        // Of the shared menu's three items used here, cart and search are hidden and the
        // add-collection item is repurposed with an edit icon and title.
        toolbar.menu.findItem(R.id.cart).isVisible = false
        toolbar.menu.findItem(R.id.search).isVisible = false
        toolbar.menu.findItem(R.id.addCollection).also {
            it.setIcon(R.drawable.ic_edit_22)
            it.title = getString(R.string.label_editCollection)
        }
        toolbar.setNavigationOnClickListener { requireActivity().finish() }

        binding!!.emptyContainer.emptyImage.setImageResource(R.drawable.no_prod_collection)

        binding!!.rvCollectionContent.adapter = adapter

        // The handler receives the key and bundle before the reload is requested, so it sees the
        // result first.
        setFragmentResultListener("EDIT_COLLECTION_RESULT") { key, result ->
            BundleAndComposeHandler(13, this).invoke(key, result)
            viewModel.loadCollection()
        }

        // Collection pauses below STARTED and restarts when the view is started again.
        repeatWithViewLifecycle(Lifecycle.State.STARTED) {
            viewModel.uiState.collect { state ->
                showEmptyState(state.isLoading)
            }
        }
        // The collection's title, products and list states, and its one-off effects.
        @Suppress("UNCHECKED_CAST")
        repeatWithViewLifecycle(Lifecycle.State.STARTED, CollectionDetailObserver(this, null) as suspend CoroutineScope.() -> Unit)
    }

    // Plays the loading animation and hides the content while true, the reverse while false.
    fun showEmptyState(isEmptyState: Boolean) {
        // Error and empty views are hidden on every call, so anything that shows them must do so
        // after this runs. With true, loading is visible and animating, the list is GONE and
        // animBottom is INVISIBLE. With false, the animation is cancelled, loading is GONE and
        // both are VISIBLE.
        binding!!.errorState.root.visibility = View.GONE
        binding!!.emptyContainer.root.visibility = View.GONE
        if (isEmptyState) binding!!.loading.playAnimation()
        else binding!!.loading.cancelAnimation()

        binding!!.rvCollectionContent.visibility = if (isEmptyState) View.GONE else View.VISIBLE
        // INVISIBLE rather than GONE keeps the bottom view's space reserved while loading.
        binding!!.animBottom.visibility = if (isEmptyState) View.INVISIBLE else View.VISIBLE
        binding!!.loading.visibility = if (isEmptyState) View.VISIBLE else View.GONE
    }
}
