/*
 * A Benefit whose availability is exactly its isActive flag, with a description and product slug.
 */
package account.model

import com.galnevik.android.modules.myaccount.domain.entities.Benefit

data class GalnevikPlus(
    val isActive: Boolean,
    val description: String,
    val productSlug: String
) : Benefit() {

    override fun isAvailable(): Boolean = isActive
}
