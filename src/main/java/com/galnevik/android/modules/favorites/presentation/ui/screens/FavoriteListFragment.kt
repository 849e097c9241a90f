package com.galnevik.android.modules.favorites.presentation.ui.screens

import favorites2.FavoriteProductAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import app.fragment.hilt.BaseHiltFragment
import com.galnevik.android.R
import com.galnevik.android.modules.favorites.presentation.business.viewmodels.FavoritesViewModel
import dagger.hilt.android.AndroidEntryPoint
import com.galnevik.android.databinding.FragmentFavoriteListBinding
import javax.inject.Inject
import flowutils.repeatWithViewLifecycle

@AndroidEntryPoint
class FavoriteListFragment : BaseHiltFragment(5) {
    /**
     * Cleared in onDestroyView, so the binding does not outlive the view.
     */
    var binding: FragmentFavoriteListBinding? = null
    private val viewModel: FavoritesViewModel by viewModels({ requireParentFragment() })

    @Inject
    lateinit var adapter: FavoriteProductAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_favorite_list, container, false)
        binding = FragmentFavoriteListBinding.bind(view)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Adapter is injected once per fragment and reattached to each new view.
        binding!!.rvFavorites.adapter = adapter
        // Every state emission replaces the whole favorites list, and only while STARTED.
        repeatWithViewLifecycle(Lifecycle.State.STARTED) {
            viewModel.uiState.collect { state ->
                adapter.items = state.favorites
                // Without favorites the list gives way to its empty state, as ViewStateCollector's favorites branch does.
                binding!!.tvFavoritesEmpty.isVisible = state.favorites.isEmpty()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The injected adapter outlives the view; detached, it no longer holds the old list.
        binding?.rvFavorites?.adapter = null
        binding = null
    }
}
