/*
 * Lists the user's favorites collections as a child screen that shares its parent fragment's
 * FavoritesViewModel, so both screens read and drive the same state. onViewCreated attaches the
 * injected adapter with spacing. Collection taps navigate to the detail screen and the empty-state
 * button reports to the view model. Rendering is handed to CollectionObserverCoroutine while the
 * view is started. An "EDIT_COLLECTION_RESULT" result only reloads the favorites.
 */
package com.galnevik.android.modules.favorites.presentation.ui.screens

import adapters.CollectionListAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.NavHostFragment
import app.collection.FavoritesCollection
import app.fragment.hilt.BaseHiltFragment
import com.galnevik.android.databinding.FragmentCollectionsBinding
import com.galnevik.android.R
import com.galnevik.android.modules.favorites.presentation.business.viewmodels.FavoritesViewModel
import dagger.hilt.android.AndroidEntryPoint
import decoration.SpacingDecoration
import javax.inject.Inject
import flowutils.repeatWithViewLifecycle
import app.favorites.collection.CollectionObserverCoroutine

@AndroidEntryPoint
class CollectionListFragment : BaseHiltFragment(4) {
    var binding: FragmentCollectionsBinding? = null
    /**
     * requireParentFragment throws when this fragment has no parent fragment. The model belongs to
     * the parent and outlives this fragment's view.
     */
    val viewModel: FavoritesViewModel by viewModels({ requireParentFragment() })

    @Inject
    lateinit var adapter: CollectionListAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_collections, container, false)
        binding = FragmentCollectionsBinding.bind(view)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.rvCollections.adapter = adapter
        // The bound reference captures this fragment, and the adapter calls it with the tapped
        // collection.
        adapter.onCollectionClick = ::viewCollectionDetail
        // Each view gets a new RecyclerView, so adding the decoration on every onViewCreated does
        // not stack spacing.
        binding!!.rvCollections.addItemDecoration(
            SpacingDecoration(
                resources.getDimensionPixelSize(R.dimen.margin_mid)
            )
        )

        binding!!.vEmptyState.actionButton.setOnClickListener { viewModel.onCreateCollectionClicked() }

        // The result bundle is ignored here; any result under the key triggers a reload.
        setFragmentResultListener("EDIT_COLLECTION_RESULT") { _, _ ->
            viewModel.loadFavorites()
        }

        // Each shown list replaces the adapter's whole list and the empty state; collection pauses
        // below STARTED.
        repeatWithViewLifecycle(Lifecycle.State.STARTED) {
            CollectionObserverCoroutine(this@CollectionListFragment).invoke(this)
        }
    }

    /** Opens the collection's products; the detail screen reads the id under "COLLECTION_ID". */
    fun viewCollectionDetail(collection: FavoritesCollection) {
        // Uses the controller of the nearest NavHostFragment ancestor; the null NavOptions leaves
        // the graph's defaults in effect.
        NavHostFragment.findNavController(this).navigate(
            R.id.collectionDetailFragment,
            bundleOf("COLLECTION_ID" to collection.id),
            null,
        )
    }
}
