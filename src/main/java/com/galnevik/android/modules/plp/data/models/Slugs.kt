/*
 * Groups nullable brand, category and slug strings into one value.
 */
package com.galnevik.android.modules.plp.data.models

import androidx.annotation.Keep

@Keep
data class Slugs(val brand: String?, val category: String?, val slug: String?)
