/*
 * Turns loyalty programs and invoice choice lists into display text and picker options, reading
 * strings from the Resources given at construction. The label and option builders are member
 * extensions, so callers can reach them only inside a LoyaltyProgramLabels scope, such as
 * with(labels) { ... }.
 */
package app.labels

import account.model.DigitalInvoiceUsage
import account.model.InvoiceTaxRegimen
import account.model.LoyaltyProgram
import android.content.res.Resources
import com.galnevik.android.R
import com.galnevik.android.common.ui.component.SelectOptionFragment

class LoyaltyProgramLabels(private val resources: Resources) {
    /**
     * This when has no else branch, so a new LoyaltyProgram case stops compilation here until it
     * gets a label.
     */
    fun LoyaltyProgram.programLabel(): String = when (this) {
        LoyaltyProgram.CLUB_PREMIER -> resources.getString(R.string.label_clubPremier)
        LoyaltyProgram.LIFE_MILES -> resources.getString(R.string.label_lifeMiles)
        LoyaltyProgram.LATAM_PASS -> resources.getString(R.string.label_latamPass)
    }

    /**
     * Picker options of the invoice tax regimens, keyed by their numeric id.
     */
    internal fun List<InvoiceTaxRegimen>.toTaxRegimeOptions(isSelected: (InvoiceTaxRegimen) -> Boolean): ArrayList<SelectOptionFragment.Option> =
        mapTo(ArrayList()) { SelectOptionFragment.Option(it.id.toString(), it.name, isSelected(it)) }

    /**
     * Picker options of the digital invoice usages, keyed by their numeric id.
     */
    internal fun List<DigitalInvoiceUsage>.toUsageOptions(isSelected: (DigitalInvoiceUsage) -> Boolean): ArrayList<SelectOptionFragment.Option> =
        mapTo(ArrayList()) { SelectOptionFragment.Option(it.id.toString(), it.name, isSelected(it)) }
}
