/*
 * Bottom sheet fragment that shows the Action list passed in its arguments in a RecyclerView. The
 * list is read once in onCreate and handed to an ActionAdapter once the view exists, relying on
 * the lifecycle running onCreate first.
 */
package app.ui.compose

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.bottomsheet.BaseBottomSheetFragment
import com.galnevik.android.R
import com.galnevik.android.common.ui.component.Action
import app.measurement.SelectActionBinding

class SelectActionSheet : BaseBottomSheetFragment() {

    private var binding: SelectActionBinding? = null
    private lateinit var actions: List<Action>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing arguments bundle or "action_list" entry yields an empty list, so the adapter
        // still gets a value.
        actions = arguments?.getParcelableArrayList<Action>("action_list") ?: emptyList()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SelectActionBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, binding is null until the next onCreateView, so it must not be used outside
        // the view lifecycle.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.rvList.adapter = ActionAdapter(this, actions)
    }

    override fun getTheme(): Int {
        return R.style.TopRoundBottomSheet
    }
}
