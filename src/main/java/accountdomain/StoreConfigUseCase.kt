package accountdomain

import app.store.StoreConfig

/**
 * Whether the store asks the user to validate the account by OTP.
 */
class StoreConfigUseCase(private val store: StoreConfig) {
    fun execute(): Boolean = store.validateAccountOtpEnabled
}
