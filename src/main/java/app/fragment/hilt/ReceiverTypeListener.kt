/*
 * Dispatches ChangeReceiver whenever the checked receiver radio button changes.
 */
package app.fragment.hilt

import android.widget.RadioGroup
import com.galnevik.android.R
import com.galnevik.android.modules.checkout.presentation.ui.EditOrderReceiverFragment
import receiver.OrderReceiverType
import app.flow.ChangeReceiver

class ReceiverTypeListener(
    private val fragment: EditOrderReceiverFragment
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // Only rbMe means ME; any other checked id, including -1 for a cleared group, means OTHER.
        val type = if (checkedId == R.id.rbMe) OrderReceiverType.ME else {
            OrderReceiverType.OTHER
        }
        fragment.viewModel.dispatch(ChangeReceiver(type))
    }
}
