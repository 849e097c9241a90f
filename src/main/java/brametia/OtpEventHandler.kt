/*
 * Turns each OTP input into output states and view-model effects. OtpStart emits a loading state,
 * creates a code through the repository behind the view model's create use case, then emits
 * ShowOtp. ValidateOtp emits loading, checks the code and posts OtpValid or OtpInvalid to the
 * effect channel. Errors are caught and posted as effects rather than rethrown.
 */
package brametia

import app.exceptions.ServiceException
import app.exceptions.ValidationException
import app.otp.repository.OtpRepositoryImpl
import com.galnevik.android.modules.otp.presentation.business.OtpViewModel
import kotlinx.coroutines.flow.FlowCollector

class OtpEventHandler(
    private val collector: FlowCollector<OtpOutput>,
    private val viewModel: OtpViewModel
) : FlowCollector<OtpInput> {

    override suspend fun emit(value: OtpInput) {
        try {
            when (value) {
                OtpStart -> {
                    collector.emit(OtpLoadingState)
                    val otp = (viewModel.createOtp.repository as OtpRepositoryImpl).createOtp()
                    collector.emit(ShowOtp(otp))
                }
                is ValidateOtp -> {
                    collector.emit(OtpLoadingState)
                    // An empty code throws ServiceException, so it lands in the catch and is
                    // reported as ServiceError, not as OtpInvalid.
                    if (value.otpCode.isEmpty()) throw ServiceException()
                    val validate =
                        (viewModel.validateOtp.repository as OtpRepositoryImpl).validateOtpCode(value.otpCode)
                    if (validate) viewModel.effectChannel.emit(OtpStatus.OtpValid)
                    else viewModel.effectChannel.emit(OtpStatus.OtpInvalid)
                }
            }
        } catch (e: Throwable) {
            when (e) {
                is ServiceException -> viewModel.effectChannel.emit(OtpStatus.ServiceError)
                is ValidationException -> viewModel.effectChannel.emit(OtpStatus.ValidationError)
                else -> viewModel.effectChannel.emit(ShowError(e.localizedMessage ?: ""))
            }
        }
    }
}
