/*
 * Shows a dialog built from its arguments bundle: onCreate reads the title, HTML description and
 * animation path under ARG_TITLE, ARG_DESC and ARG_ANIM. onCreateView inflates the binding,
 * onViewCreated fills it and makes both the close icon and the accept button dismiss the dialog,
 * and onDestroyView drops the binding. A missing or null key gives an empty string.
 */
package app.dailycheckin.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.core.text.HtmlCompat
import com.galnevik.android.R
import com.galnevik.android.databinding.FragmentAnimDialogBinding

/**
 * Diálogo que muestra una animación con título y descripción.
 */

class AnimDialogFragment() : DialogFragment() {

    /**
     * Non-null only from onCreateView until onDestroyView, and onViewCreated relies on that
     * window.
     */
    private var binding: FragmentAnimDialogBinding? = null
    private lateinit var title: String
    private lateinit var desc: String
    private lateinit var anim: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            title = it.getString("ARG_TITLE", "")
            desc = it.getString("ARG_DESC", "")
            anim = it.getString("ARG_ANIM", "")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FragmentAnimDialogBinding.inflate(inflater, container, false).also {
        binding = it
    }.root


    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy, because the fragment instance can outlive its view.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.run {
            ivClose.setOnClickListener(DialogCloseListener(this@AnimDialogFragment))
            btnAccept.setOnClickListener(DialogCloseListener(this@AnimDialogFragment))
            tvTitle.text = title
            // The description may carry HTML markup, which is rendered as styled text.
            tvDescription.text = HtmlCompat.fromHtml(desc, HtmlCompat.FROM_HTML_MODE_LEGACY)
            lavAnim.setAnimation(anim)
            // Only this exact path switches the view to the larger completion dimensions, and any
            // other animation keeps its layout size.
            if (anim == "animations/daily_completed.json") {
                lavAnim.layoutParams.also {
                    it.width = resources.getDimensionPixelOffset(R.dimen.anim_width_completed)
                    it.height = resources.getDimensionPixelOffset(R.dimen.anim_height_completed)
                }
            }
        }
    }

    /**
     * DialogFragment uses this style when it creates the dialog.
     */
    override fun getTheme(): Int {
        return R.style.RoundedCornersDialog
    }
}
