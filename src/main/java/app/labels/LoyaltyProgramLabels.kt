package app.labels

import account.model.LoyaltyProgram
import android.content.res.Resources
import com.galnevik.android.R

/**
 * No else branch, so a new LoyaltyProgram must get a string here before this compiles.
 */
class LoyaltyProgramLabels(private val resources: Resources) {
    /**
     * Member extension, usable only inside this class's scope so resources is available.
     */
    fun LoyaltyProgram.programLabel(): String = when (this) {
        LoyaltyProgram.CLUB_PREMIER -> resources.getString(R.string.label_clubPremier)
        LoyaltyProgram.LIFE_MILES -> resources.getString(R.string.label_lifeMiles)
        LoyaltyProgram.LATAM_PASS -> resources.getString(R.string.label_latamPass)
    }
}
