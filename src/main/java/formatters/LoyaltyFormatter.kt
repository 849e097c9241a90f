package formatters

import android.content.res.Resources
import com.galnevik.android.R

/**
 * Text of the loyalty-program screens, read from the app's resources; the register-loyalty sheet
 * holds one, built by its Hilt base from the component's resources, and checks its account number
 * with it (RegisterLoyaltyClickListener's validator): given in both fields, the same in both.
 */
class LoyaltyFormatter(private val resources: Resources) {

    fun isValid(accountNumber: String, confirmAccountNumber: String): Boolean =
        accountNumber.isNotBlank() && accountNumber == confirmAccountNumber

    fun errorMessage(accountNumber: String, confirmAccountNumber: String): String = resources.getString(
        if (accountNumber.isBlank() || confirmAccountNumber.isBlank()) R.string.label_loyaltyAccountRequired
        else R.string.label_loyaltyAccountsDoNotMatch
    )
}
