package account.model

import com.galnevik.android.modules.myaccount.domain.entities.Benefit

/** The plus membership benefit, one class with Benefit.Galnevik. */
typealias GalnevikPlus = Benefit.Galnevik
