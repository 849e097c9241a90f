/*
 * Emits a single OtpStart event, which makes the handler create and show an OTP.
 */
package brametia

import kotlinx.coroutines.flow.FlowCollector

class OtpInitEmitter {
    suspend operator fun invoke(collector: FlowCollector<OtpInput>) {
        collector.emit(OtpStart)
    }
}
