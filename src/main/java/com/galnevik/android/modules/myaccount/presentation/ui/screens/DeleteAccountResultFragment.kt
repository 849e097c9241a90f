/*
 * Shows the outcome of an account deletion as a full-screen modal, and the arguments read in
 * onCreate choose the success or error header, title and description. onCreateView inflates the
 * layout and builds the binding by hand. onViewCreated fills in the views, wires the home button
 * and starts a collector tied to the view's lifecycle. onStateChanged toggles the help card. The
 * binding exists only between onCreateView and onDestroyView.
 */
package com.galnevik.android.modules.myaccount.presentation.ui.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import bindings.FragmentDeleteMyAccountResultBinding
import androidx.cardview.widget.CardView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.analytics.account.AccountEvent
import app.analytics.account.AccountView
import app.analytics.account.ScreenViewTracker
import app.ui.ClickDispatcher
import com.galnevik.android.R
import kotlinx.coroutines.launch

class DeleteAccountResultFragment : HiltFragmentWithKind(0) {

    val viewModel: SuccessDeletionViewModel by viewModels()

    /**
     * If no arguments were passed, this stays false and the error texts are shown.
     */
    private var isResultSuccessful: Boolean = false
    private var reasonDisableAccount: String = ""
    /**
     * This must be set before onViewCreated and onResume use it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var tracker: ScreenViewTracker
    /**
     * This is non-null only while the view exists. onViewCreated asserts it with !!, while
     * onStateChanged accepts null.
     */
    var binding: FragmentDeleteMyAccountResultBinding? = null

    companion object {
        const val ARG_IS_RESULT_SUCCESSFUL = "ARG_IS_RESULT_SUCCESSFUL"
        const val ARG_REASON_DISABLE_ACCOUNT = "ARG_REASON_DISABLE_ACCOUNT"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            isResultSuccessful = it.getBoolean(ARG_IS_RESULT_SUCCESSFUL)
            // orEmpty turns a missing reason into an empty string, and the success event then
            // reports that empty string.
            reasonDisableAccount = it.getString(ARG_REASON_DISABLE_ACCOUNT).orEmpty()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(
            R.layout.fragment_delete_my_account_result,
            container,
            false
        )
        // Id of the view reported when a required child view is missing
        var missingId = R.id.btnHome
        // The required children are looked up one at a time, and missingId is moved to the next id
        // before each lookup. If any lookup returns null, missingId names the view that failed.
        val btnHome = ViewBindings.findChildViewById<View>(view, R.id.btnHome) as Button?
        if (btnHome != null) {
            missingId = R.id.cvChooseCause
            val cvChooseCause = ViewBindings.findChildViewById<View>(view, R.id.cvChooseCause) as CardView?
            if (cvChooseCause != null) {
                missingId = R.id.ivHeader
                val ivHeader = ViewBindings.findChildViewById<View>(view, R.id.ivHeader) as ImageView?
                if (ivHeader != null) {
                    missingId = R.id.title
                    val title = ViewBindings.findChildViewById<View>(view, R.id.title) as TextView?
                    if (title != null) {
                        missingId = R.id.tvDescription
                        val tvDescription = ViewBindings.findChildViewById<View>(view, R.id.tvDescription) as TextView?
                        if (tvDescription != null) {
                            missingId = R.id.tvFaqs
                            val tvFaqs = ViewBindings.findChildViewById<View>(view, R.id.tvFaqs) as TextView?
                            if (tvFaqs != null) {
                                // The root is cast to LinearLayout, so the layout's root has to be
                                // one or this throws ClassCastException.
                                val viewBinding = FragmentDeleteMyAccountResultBinding(
                                    view as LinearLayout,
                                    btnHome,
                                    cvChooseCause,
                                    ivHeader,
                                    title,
                                    tvDescription,
                                    tvFaqs,
                                    15
                                )
                                binding = viewBinding

                                return viewBinding.root
                            }
                        }
                    }
                }
            }
        }
        // This is reached only if a lookup failed. The message names the view by its full resource
        // name, for example one ending in id/tvFaqs.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun getTheme(): Int = R.style.FullModal

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the field means the fragment stops holding views that are already destroyed.
        // Code that runs later must use binding?.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so each return to this screen logs another screen view.
        tracker.trackScreenView(AccountView.VIEW_SUCCESS_DELETION_ACCOUNT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.run {
            btnHome.setOnClickListener(ClickDispatcher(11, this@DeleteAccountResultFragment))
            ivHeader.setImageResource(
                if (isResultSuccessful) {
                    R.drawable.header
                } else {
                    R.drawable.header_alert
                }
            )
            title.setText(
                if (isResultSuccessful) {
                    R.string.label_deleteMyAccount_successTitle
                } else {
                    R.string.label_deleteMyAccount_errorTitle
                }
            )
            tvDescription.setText(
                if (isResultSuccessful) {
                    R.string.label_deleteMyAccount_successDesc
                } else {
                    R.string.label_deleteMyAccount_errorDesc
                }
            )

            // The reason event is sent only on success, once for each view creation, so a
            // recreated view sends it again.
            if (isResultSuccessful) {
                tracker.trackEvent(
                    event = AccountEvent.EVENT_SUCCESS_CAUSE_DELETION_ACCOUNT,
                    params = mapOf("reason" to reasonDisableAccount)
                )
            }
        }

        // The collector runs in the view's lifecycle scope, so it ends when this view is
        // destroyed and each recreated view starts its own.
        viewLifecycleOwner.lifecycleScope.launch {
            SuccessDeletionLifecycleCollector(this@DeleteAccountResultFragment)
                .collect()
        }
    }

    /** The help card shows when the help menu loaded with entries. */
    fun onStateChanged(state: DeleteAccountViewState) {
        // While there is no view, binding is null and this does nothing. Any state other than
        // Success hides the card.
        binding?.cvChooseCause?.isVisible = state is DeleteAccountViewState.Success && state.faqMenu.isNotEmpty()
    }
}
