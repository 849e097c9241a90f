/*
 * Receives the option chosen in SelectOptionFragment as a fragment result and selects the matching
 * address through AddCardFragment's view model.
 */
package com.galnevik.android.modules.myaccount.presentation.ui.screens

import android.os.Bundle
import app.address.actions.SelectAddressAction
import com.galnevik.android.common.ui.component.SelectOptionFragment
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class OptionSelectedListener(
    private val fragment: AddCardFragment,
) : Lambda<Unit>(2), Function2<String, Bundle, Unit> {
    override fun invoke(p1: String, p2: Bundle) {
        val result = p2
        val option =
            result.getParcelable<SelectOptionFragment.Option>("option_selected")
        option?.let {
            // The option id is parsed as an integer address id, so "42" selects 42. An id that is
            // not numeric throws NumberFormatException.
            fragment.viewModel.onAction(SelectAddressAction(Integer.parseInt(it.id)))
        }
    }
}
