/*
 * Each invocation emits the same stored input into the view model's intent channel and suspends
 * while that emit suspends.
 */
package brametia

import com.galnevik.android.modules.otp.presentation.business.OtpViewModel

class ValidateOtpCollector(
    private val viewModel: OtpViewModel,
    private val input: OtpInput
) {
    suspend operator fun invoke() {
        viewModel.intentChannel.emit(input)
    }
}
