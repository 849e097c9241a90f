package formatters

import android.content.res.Resources

/**
 * Text of the loyalty-program screens, read from the app's resources; the register-loyalty sheet
 * holds one, built by its Hilt base from the component's resources.
 */
class LoyaltyFormatter(private val resources: Resources)
