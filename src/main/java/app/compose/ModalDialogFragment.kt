/*
 * Bottom sheet modal with a title, an optional HTML description, an image, a close icon and up to
 * two buttons, all filled from a DialogConfig read from the "dialog_config" argument in onCreate.
 * The dialog opens expanded and locked through DialogShowListener. Each control gets a
 * ConfirmClickListener, and its action code decides what result the parent fragment receives. The
 * binding exists only between onCreateView and onDestroyView.
 */
package app.compose

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import androidx.core.text.HtmlCompat
import com.galnevik.android.R
import com.galnevik.android.common.ui.alerts.DialogConfig
import com.galnevik.android.databinding.ModModalTwoButtonBinding

class ModalDialogFragment : BottomSheetDialogFragment() {

    private var binding: ModModalTwoButtonBinding? = null
    /**
     * Must be supplied in the arguments: if it is missing, it is never initialized and reading it
     * in onViewCreated throws.
     */
    lateinit var config: DialogConfig
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener(DialogShowListener(dialog, DEFAULT_TYPE))
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.FullModal)
        arguments?.getParcelable<DialogConfig>("dialog_config")?.let {
            config = it
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val modalView = inflater.inflate(R.layout.mod_modal_two_button, container, false)
        // Stores the binding for onViewCreated, whose non-null assertion depends on this having
        // run first.
        return ModModalTwoButtonBinding.bind(modalView).also { binding = it }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not keep references to views after they are destroyed.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.run {
            val config = config
            tvModalTwoButtonsTitle.text = config.title
            tvModalTwoButtonsDescription.text = HtmlCompat.fromHtml(config.description, HtmlCompat.FROM_HTML_MODE_LEGACY)
            // When the description is empty, the text view is removed from the layout.
            if (config.description.isEmpty()) tvModalTwoButtonsDescription.visibility = View.GONE

            ivMainImage.setImageResource(config.imageRes)
            ivClose.setOnClickListener(ConfirmClickListener(this@ModalDialogFragment, 0))
            btnModalTwoButtonsPositive.text = config.buttonTextPositive
            btnModalTwoButtonsNegative.text = config.buttonTextNegative

            btnModalTwoButtonsOutLine.text = config.buttonTextNegative
            btnModalTwoButtonsPositive.setOnClickListener(ConfirmClickListener(this@ModalDialogFragment, 1))
            btnModalTwoButtonsNegative.setOnClickListener(ConfirmClickListener(this@ModalDialogFragment, 2))
            btnModalTwoButtonsOutLine.setOnClickListener(ConfirmClickListener(this@ModalDialogFragment, 3))
            // isButtonOutline chooses which of the two negative-button styles is shown; both carry
            // the same text.
            if (config.isButtonOutline) {
                btnModalTwoButtonsOutLine.visibility = View.VISIBLE
                btnModalTwoButtonsNegative.visibility = View.GONE
            } else {
                btnModalTwoButtonsOutLine.visibility = View.GONE
                btnModalTwoButtonsNegative.visibility = View.VISIBLE
            }
            // This check comes after the style choice, so empty negative text hides both variants
            // and leaves only the positive button.
            if (config.buttonTextNegative.isEmpty()) {
                btnModalTwoButtonsOutLine.visibility = View.GONE
                btnModalTwoButtonsNegative.visibility = View.GONE
            }
            if (!config.isCancelable) {
                ivClose.visibility = View.GONE
            }
        }
    }

    companion object {
        /**
         * Shared code 0: the close-only action in ConfirmClickListener and the locked-sheet mode
         * in DialogShowListener.
         */
        const val DEFAULT_TYPE = 0
    }
}
