/*
 * Holds a promotion's name and amount, both nullable when parsed.
 */
package com.galnevik.android.modules.plp.data.models

import androidx.annotation.Keep

@Keep
data class PromotionalPrice(
  val amount: Double?,
  val name: String?
)
