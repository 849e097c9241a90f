/*
 * The reason and action lists returned by the return configuration endpoint.
 */
package com.galnevik.android.modules.returns.domain.entities

import androidx.annotation.Keep

@Keep
data class ReturnOptions(
    val reasons: List<ReturnOption>,
    val actions: List<ReturnOption>
)
