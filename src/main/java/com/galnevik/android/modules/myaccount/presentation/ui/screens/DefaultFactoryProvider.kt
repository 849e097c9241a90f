/*
 * Produces the ViewModelProvider.Factory for a view model delegate. It prefers the default factory
 * of the owner taken from ownerLazy and falls back to the fragment's own default factory. Both
 * kind branches currently call the same method, so kind has no effect on the result.
 */
package com.galnevik.android.modules.myaccount.presentation.ui.screens

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

internal class DefaultFactoryProvider(
    private val fragment: Fragment,
    private val ownerLazy: Lazy<ViewModelStoreOwner>,
    private val kind: Int,
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        when (kind) {
            0 -> {
                return this.getDefaultFactory()
            }

            else -> {
                return this.getDefaultFactory()
            }
        }
    }

    fun getDefaultFactory(): ViewModelProvider.Factory {
        val ownerLazy = ownerLazy
        // Reading value here resolves the owner only when the factory is first requested.
        val owner = ownerLazy.value
        // Owners that do not implement HasDefaultViewModelProviderFactory fall through to the
        // fragment's factory.
        val defaultFactory = owner as? HasDefaultViewModelProviderFactory
        val factory = defaultFactory?.defaultViewModelProviderFactory
        if (factory != null) {
            return factory
        }
        return fragment.defaultViewModelProviderFactory
    }
}
