/*
 * Inflates its layout, checks that five required child views exist, and wraps them in an
 * ActivityController kept in `binding` while the view lives. onViewCreated then wires two click
 * targets, gives the list the `adapter` with spacing, and collects `viewModel.state` whenever the
 * view is at least STARTED. It also listens for the "EDIT_COLLECTION_RESULT" fragment result and
 * records a screen view on each resume. `binding` is set in onCreateView and cleared in
 * onDestroyView, so reads through `binding!!` are only valid between those two calls.
 */
package app.favorites.collection

import favorites2.CollectionsAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import app.layout.ViewStateCollector
import com.galnevik.android.R
import com.galnevik.android.modules.favorites.presentation.business.viewmodels.ChooseCollectionViewModel
import controllers.ActivityController
import decoration.SpacingDecoration
import app.bridge.callbacks.BundleAndComposeHandler
import itembindings.ActionItemBinding
import kotlinx.coroutines.launch
import lazies.FragmentLazies
import app.analytics6.ScreenViewTracker
import app.analytics6.ViewEvent
import ui.snackbar.SnackbarHelper

class ChooseCollectionFragment : HiltBaseFragment() {

    val viewModel: ChooseCollectionViewModel by viewModels()
    private val args = FragmentLazies.create(this)

    /** Messages about the chosen collection, shown on the screen under the sheet since it closes after them. */
    val navArgs = lazy { SnackbarHelper(requireActivity().findViewById(android.R.id.content)) }
    /**
     * Has no initial value, so it must be assigned before onViewCreated reads it, or that read
     * throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: CollectionsAdapter

    /**
     * Read in onResume, so it must be assigned before the first resume or that read throws
     * UninitializedPropertyAccessException.
     */
    lateinit var tracker: ScreenViewTracker

    /**
     * Non-null only from a successful onCreateView until onDestroyView.
     */
    var binding: ActivityController? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.mod_modal_add_collection, container, false)
        // `id` follows each lookup so the exception message names the view that was missing; for
        // example, if `progress` is null, `id` is still R.id.progress when the throw runs.
        var id = R.id.ivActionAddCollection
        val ivActionAddCollection = view.findViewById<View>(R.id.ivActionAddCollection) as ImageView?
        if (ivActionAddCollection != null) {
            id = R.id.progress
            val progress = view.findViewById<View>(R.id.progress) as ProgressBar?
            if (progress != null) {
                id = R.id.rvCollections
                val rvCollections = view.findViewById<View>(R.id.rvCollections) as RecyclerView?
                if (rvCollections != null) {
                    id = R.id.tvTitle
                    val tvTitle = view.findViewById<View>(R.id.tvTitle) as TextView?
                    if (tvTitle != null) {
                        id = R.id.vEmptyState
                        val vEmptyState = view.findViewById<View>(R.id.vEmptyState)
                        if (vEmptyState != null) {
                            binding = ActivityController(
                                view as LinearLayout, ivActionAddCollection, progress,
                                rvCollections, tvTitle, ActionItemBinding.bind(vEmptyState), 15
                            )
                            return binding!!.root
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null, so the fragment never gets a view
        // without all five children.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references after the view is gone; any later `binding!!` read before the
        // next onCreateView throws NullPointerException.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen records another view event.
        tracker.trackScreenView(ViewEvent.VIEW_CHOOSE_COLLECTION)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The assertion holds here because onCreateView either assigns `binding` or throws.
        var binding = this.binding!!

        (binding.ivActionAddCollection as ImageView).setOnClickListener(FragmentClickListener(this, 0))
        ((binding.vEmptyState as ActionItemBinding).actionButton as Button)
            .setOnClickListener(FragmentClickListener(this, 1))

        (binding.rvCollections as RecyclerView).adapter = adapter
        (binding.rvCollections as RecyclerView).addItemDecoration(
            SpacingDecoration(
                resources.getDimensionPixelSize(R.dimen.margin_mid)
            )
        )

        // Tied to the view lifecycle, so collection stops on STOP, restarts on the next START, and
        // ends for good when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect(ViewStateCollector(4, this@ChooseCollectionFragment))
            }
        }

        // Each result posted under this key is passed, with its key, to a new
        // BundleAndComposeHandler.
        setFragmentResultListener(
            "EDIT_COLLECTION_RESULT"
        ) { key, result -> BundleAndComposeHandler(12, this).invoke(key, result) }
    }

    companion object {

        const val INITIAL_POSITION = 0
    }
}
