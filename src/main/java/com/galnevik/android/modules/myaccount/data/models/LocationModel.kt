/*
 * Serializable pair of nullable id and name, kept through code shrinking by @Keep.
 */
package com.galnevik.android.modules.myaccount.data.models

import androidx.annotation.Keep

import kotlinx.serialization.Serializable

@Keep
@Serializable
data class LocationModel(
    val id: String?,
    val name: String?,
)
