/*
 * One selectable return reason or action, as an id with its label.
 */
package com.galnevik.android.modules.returns.domain.entities

import androidx.annotation.Keep

@Keep
data class ReturnOption(
    val id: Int,
    val label: String,
)
