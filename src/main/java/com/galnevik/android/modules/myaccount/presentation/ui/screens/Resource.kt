package com.galnevik.android.modules.myaccount.presentation.ui.screens

/**
 * A loaded value, or the exception that kept it from loading.
 */
sealed class Resource<out T> {
    data class Success<T>(val data: T) : Resource<T>()

    data class Error(val exception: Exception) : Resource<Nothing>()
}
