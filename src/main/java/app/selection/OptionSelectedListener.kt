package app.selection

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentResultListener
import com.galnevik.android.common.ui.component.SelectOptionFragment

/**
 * Takes the option that the picker sent back under "option_selected": the tapped value view shows
 * its label and [onSelectOption] gets the field's name and the option. A result with no option is
 * ignored. [kind] names the form that built the listener.
 */
class OptionSelectedListener(
    private val view: View?,
    private val onSelectOption: Function2<*, *, *>,
    private val field: String,
    private val kind: Int,
) : FragmentResultListener {

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        val option = result.getParcelable<SelectOptionFragment.Option>("option_selected") ?: return
        (view as? TextView)?.text = option.label
        @Suppress("UNCHECKED_CAST")
        (onSelectOption as Function2<String, SelectOptionFragment.Option, Any?>).invoke(field, option)
    }
}
