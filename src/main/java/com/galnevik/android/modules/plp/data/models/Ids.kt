/*
 * Holds optional brand, category and campaign identifiers; any may be null.
 */
package com.galnevik.android.modules.plp.data.models

import androidx.annotation.Keep

@Keep
data class Ids (
    val brand: String?,
    val category: Int?,
    val campaign: String?
)
