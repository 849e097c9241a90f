/*
 * Collects the input flow with one OtpEventHandler bound to the given output collector, so inputs
 * are handled in order until the flow completes.
 */
package brametia

import com.galnevik.android.modules.otp.presentation.business.OtpViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OtpFlowCollector(
    private val flow: Flow<OtpInput>,
    private val viewModel: OtpViewModel
) {
    suspend operator fun invoke(flowValue: FlowCollector<OtpOutput>) {
        flow.collect(
            OtpEventHandler(flowValue, viewModel)
        )
    }
}
