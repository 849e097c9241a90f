/*
 * Shows a CMR points welcome screen for a user whose name and register date arrive as fragment
 * arguments under ARG_NAME and ARG_DATE. onCreate copies them into fields and onViewCreated writes
 * those fields into the layout, so the arguments must be read before the view is built. onResume
 * reports a screen view each time the fragment resumes.
 */
package com.galnevik.android.modules.myaccount.presentation.ui.screens

import app.analytics.account.AccountView
import app.analytics.account.ScreenViewTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.fragment.hilt.BaseHiltFragment
import androidx.navigation.fragment.findNavController
import com.galnevik.android.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import utils.DateFormatUtils.simpleFormatDate

@AndroidEntryPoint
class MyCmrPointsFragment : BaseHiltFragment(11) {

    @Inject
    lateinit var tracker: ScreenViewTracker

    /**
     * Stays empty when the fragment has no arguments bundle or no ARG_NAME entry.
     */
    private var userName: String = ""

    private var registerDate = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            userName = it.getString(ARG_NAME, "")
            // The date is formatted once here and the raw argument is not kept, so the view only
            // ever sees the formatted text.
            registerDate = simpleFormatDate(it.getString(ARG_DATE, ""))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_my_cmr_points, container, false)
    }

    override fun onResume() {
        super.onResume()
        tracker.trackScreenView(AccountView.VIEW_MY_CMR_POINTS)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The back arrow goes up one destination in the navigation graph.
        requireView().findViewById<Toolbar>(R.id.toolbar)!!.setNavigationOnClickListener {
            findNavController().navigateUp()
        }
        view.findViewById<TextView>(R.id.tvWelcome)!!.text = getString(R.string.label_cmrPoints_welcome, userName)
        // An empty formatted date hides the register-date line with GONE, so it takes no space,
        // instead of showing the label with nothing in it.
        if (registerDate.isNotEmpty()) {
            view.findViewById<TextView>(R.id.tvRegisterDate)!!.text = getString(R.string.label_cmrPoints_registerDate, registerDate)
        } else {
            view.findViewById<TextView>(R.id.tvRegisterDate)!!.visibility = View.GONE
        }
    }
    companion object {
        /**
         * Keys that callers must use when building this fragment's arguments bundle.
         */
        const val ARG_NAME: String = "ARG_NAME"
        const val ARG_DATE: String = "ARG_DATE"
    }
}
