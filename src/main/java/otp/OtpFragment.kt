/*
 * Shows a frameless dialog fragment where the user types a one-time code, and reports the outcome
 * to its parent fragment. onCreate reads the origin from the arguments, and onCreateView binds the
 * layout's views by hand. onViewCreated wires the close, validate, resend and editor actions, then
 * starts OtpStartCollector for as long as the view lives. The validate button sends the typed text
 * to OtpViewModel as ValidateOtp. OtpEventCollector renders effects using binding, mappings,
 * loaderDialog and otpOrigin from this class.
 */
package otp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import bindings.FragmentOtpBinding
import com.galnevik.android.R
import com.galnevik.android.modules.myaccount.presentation.ui.screens.HiltFragmentWithKind
import com.galnevik.android.modules.otp.presentation.business.OtpOrigin
import com.galnevik.android.modules.otp.presentation.business.OtpViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.compose.LoaderDialogController
import brametia.ResourceHolder
import brametia.ValidateOtp

class OtpFragment :
    HiltFragmentWithKind(1) {
    companion object {

        /**
         * These are keys of the bundle OtpResultListener sends to the parent. IS_VALID_CODE
         * carries the typed text, not a flag, and OTP_ORIGIN is the request key that result is
         * sent under.
         */
        const val IS_VALID_CODE = "otp_is_valid_code"
        const val OTP_SELECTED_OPTION = "otp_selected_option"
        const val OTP_ORIGIN = "otp_listener"

        /**
         * Static so that collaborators holding only the fragment can call it, but it needs a live
         * view since it unwraps binding. With true, the digit field gets the error background and
         * red text and the wrong-code label shows. With false, it returns to the normal background
         * and gray_900 text, and the label is hidden.
         */
        fun setDigitsError(
            fragment: OtpFragment,
            shouldSetError: Boolean
        ) {
            val digitsBackground = if (shouldSetError) {
                R.drawable.otp_digit_error_rounded
            } else {
                R.drawable.otp_digit_rounded
            }

            val digitsColor = if (shouldSetError) {
                R.color.red
            } else {
                R.color.gray_900
            }

            val binding = fragment.binding!!
            (binding.etDigitOne as EditText).background =
                ContextCompat.getDrawable(fragment.requireContext(), digitsBackground)
            (binding.etDigitOne as EditText).setTextColor(
                ContextCompat.getColor(fragment.requireContext(), digitsColor)
            )
            (binding.tvWrongCode as TextView).isVisible = shouldSetError
        }
    }

    /**
     * Scoped to this fragment, so it outlives configuration changes but not the fragment itself.
     */
    val viewModel: OtpViewModel by viewModels()

    /**
     * Set only between onCreateView and onDestroyView. Every reader unwraps it with !!, so reading
     * it outside that window throws.
     */
    var binding: FragmentOtpBinding? = null

    /**
     * Injected before use. OtpEventCollector reads the success dialog texts from its resources.
     */
    @Inject
    lateinit var mappings: ResourceHolder

    /**
     * OtpEventCollector calls dismissLoader on it after handling an effect.
     */
    @Inject
    lateinit var loaderDialog: LoaderDialogController

    /**
     * Assigned in onCreate, so reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var otpOrigin: OtpOrigin

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NO_FRAME, R.style.FullModal)
        // Both a missing arguments bundle and a missing "otp_origin" entry fall back to
        // FROM_CHECKOUT.
        otpOrigin = arguments
            ?.getParcelable<OtpOrigin>("otp_origin")
            ?: OtpOrigin.FROM_CHECKOUT
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        val rootView = inflater.inflate(R.layout.fragment_otp, container, false)

        // Holds the id being looked up, so a missing view can be named in the error
        var missingId = R.id.btnValidateOtp
        // Views are looked up in a fixed order, and the first one missing stops the chain. For
        // example, if etDigitOne is absent, missingId already holds R.id.etDigitOne and the error
        // names that resource.
        val btnValidateOtp = ViewBindings.findChildViewById<Button>(rootView, R.id.btnValidateOtp)
        if (btnValidateOtp != null) {
            missingId = R.id.clSnackContainer
            val clSnackContainer =
                ViewBindings.findChildViewById<CoordinatorLayout>(rootView, R.id.clSnackContainer)
            if (clSnackContainer != null) {
                missingId = R.id.etDigitOne
                val etDigitOne = ViewBindings.findChildViewById<EditText>(rootView, R.id.etDigitOne)
                if (etDigitOne != null) {
                    missingId = R.id.ivActionClose
                    val ivActionClose = ViewBindings.findChildViewById<ImageView>(rootView, R.id.ivActionClose)
                    if (ivActionClose != null) {
                        missingId = R.id.ivLogo
                        val ivLogo = ViewBindings.findChildViewById<ImageView>(rootView, R.id.ivLogo)
                        if (ivLogo != null) {
                            missingId = R.id.rlDigitsContainer
                            val rlDigitsContainer =
                                ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.rlDigitsContainer)
                            if (rlDigitsContainer != null) {
                                missingId = R.id.tvDescription
                                val tvDescription =
                                    ViewBindings.findChildViewById<TextView>(rootView, R.id.tvDescription)
                                if (tvDescription != null) {
                                    missingId = R.id.tvQuestion
                                    val tvQuestion =
                                        ViewBindings.findChildViewById<TextView>(rootView, R.id.tvQuestion)
                                    if (tvQuestion != null) {
                                        missingId = R.id.tvSendAgain
                                        val tvSendAgain =
                                            ViewBindings.findChildViewById<TextView>(rootView, R.id.tvSendAgain)
                                        if (tvSendAgain != null) {
                                            missingId = R.id.tvTitle
                                            val tvTitle =
                                                ViewBindings.findChildViewById<TextView>(rootView, R.id.tvTitle)
                                            if (tvTitle != null) {
                                                missingId = R.id.tvWrongCode
                                                val tvWrongCode =
                                                    ViewBindings.findChildViewById<TextView>(rootView, R.id.tvWrongCode)
                                                if (tvWrongCode != null) {
                                                    // Reached only when all eleven child views exist.
                                                    // The root view must be a RelativeLayout, or this
                                                    // cast throws.
                                                    val cardFormBinding = FragmentOtpBinding(
                                                        rootView as RelativeLayout,
                                                        btnValidateOtp,
                                                        clSnackContainer,
                                                        etDigitOne,
                                                        ivActionClose,
                                                        ivLogo,
                                                        rlDigitsContainer,
                                                        tvDescription,
                                                        tvQuestion,
                                                        tvSendAgain,
                                                        tvTitle,
                                                        tvWrongCode,
                                                        3
                                                    )

                                                    // Stored before returning so that onViewCreated,
                                                    // which runs next, can unwrap it.
                                                    binding = cardFormBinding
                                                    return cardFormBinding.root as RelativeLayout
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the id in package:type/entry form, so the message points at the
        // exact view.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so they are not held after the view is gone. Later calls that
        // unwrap binding fail until the next onCreateView.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This local copy is captured by the validate lambda, so that lambda keeps this view's
        // binding even after the field is cleared. The close icon and the resend text get separate
        // OtpClickListener instances, told apart by 0 and 1.
        val binding = this.binding!!

        (binding.ivActionClose as ImageView).setOnClickListener(OtpClickListener(this, 0))

        (binding.btnValidateOtp as Button).setOnClickListener { viewModel.process(ValidateOtp(binding.etDigitOne.text.toString())) }
        (binding.tvSendAgain as TextView).setOnClickListener(OtpClickListener(this, 1))

        // Focus goes to the digit field at start, and OtpEditorActionListener receives the binding
        // directly for the keyboard action.
        with(binding.etDigitOne as EditText) {
            requestFocus()
            setOnEditorActionListener(
                OtpEditorActionListener(this@OtpFragment, binding)
            )

            // Any edit clears a shown error, so the wrong-code state lasts only until the next
            // change to the text.
            doAfterTextChanged { setDigitsError(this@OtpFragment, false) }
        }

        // Tied to the view lifecycle, so it ends when this view is destroyed; OtpStartCollector
        // itself pauses collection below STARTED.
        viewLifecycleOwner.lifecycleScope.launch {
            OtpStartCollector(this@OtpFragment).collect()
        }
    }
}
