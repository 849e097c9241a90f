package io

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.galnevik.android.databinding.FragmentReturnsBinding
import com.galnevik.android.R
import com.galnevik.android.modules.returns.presentation.business.ReturnsViewModel
import app.compose.DialogShowListener
import javax.inject.Inject
import app.returns.adapter.ReturnsAdapter
import kotlinx.coroutines.launch
import app.modal.LottieAnimationModal

/** Fragmento para mostrar la página de devoluciones del cliente. */
class ReturnsFragment : HiltBaseFragment() {

    /**
     * Scoped to this fragment, so it survives configuration changes but not removal of the
     * fragment.
     */
    @JvmField val viewModel = viewModels<ReturnsViewModel>()

    @Inject
    lateinit var adapter: ReturnsAdapter

    /** Binding para las vistas del layout XML, evitando findViewById. */
    var binding: FragmentReturnsBinding? = null

    /** FragmentManager de la actividad, usado para mostrar los modales. */
    lateinit var activityFragmentManager: FragmentManager

    var clockLoader: LottieAnimationModal? = null

    /**
     * The binding is stored so other handlers can reach the toolbar; it is valid only between here
     * and onDestroyView.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_returns, container, false)
        val binding = FragmentReturnsBinding.bind(view)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding avoids holding destroyed views; later access through binding!!
        // would throw.
        binding = null
    }

    override fun onCreateDialog(savedInstanceState: Bundle?) =
        (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            // The listener receives this dialog and the value 1 on show.
            setOnShowListener(DialogShowListener(this, 1))
        }

    /** Configura la vista del fragmento. */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Safe to unwrap here because onCreateView always sets the binding before this runs.
        binding!!.apply {
            // Configuro el toolbar
            toolbar.setNavigationOnClickListener { dismiss() }

            // Configuro el RecyclerView
            recyclerView.adapter = adapter
            recyclerView.layoutManager = LinearLayoutManager(context)
        }

        // Collectors start after the adapter is attached, so the first form state has somewhere to
        // go.
        setupCollectors()
    }

    /** Configura las colecciones del estado del fragmento. */
    private fun setupCollectors() = viewLifecycleOwner.lifecycleScope.launch {
        // Launched in the view's lifecycleScope, so it ends when the view is destroyed.
        ReturnsLifecycleCollector(this@ReturnsFragment).collect()
    }
}
