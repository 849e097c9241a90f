package account.model

import com.galnevik.android.modules.myaccount.domain.entities.Benefit
<<<<<<< HEAD
=======

data class GalnevikPlus(
    val isActive: Boolean,
    val description: String,
    val productSlug: String
) : Benefit() {
>>>>>>> part-account

/** The plus membership benefit, one class with Benefit.Galnevik. */
typealias GalnevikPlus = Benefit.Galnevik
