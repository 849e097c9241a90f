/*
 * Routes a fragment result to one of four account-screen reactions chosen by flag, with first and
 * second holding the objects that reaction needs. The fragment result API calls invoke with a
 * request key and a Bundle, and invoke passes them to onResult. Flags 0 to 2 read a Boolean from
 * the Bundle and then open an address editor, remove invoice data or remove a credit card. Any
 * other flag forwards a loyalty benefit to the parent fragment. Each branch casts first and second
 * to the types it expects, so an instance built with mismatched objects throws ClassCastException.
 */
package com.galnevik.android.modules.myaccount.presentation.ui.screens

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.address.actions.RemoveCreditCard
import app.address.actions.RemoveInvoiceData
import app.compose.LoaderDialogController
import address.EditAddressDialogFactory
import app.myaccount.adapters.CreditCardItem
import androidx.core.os.bundleOf
import androidx.fragment.app.clearFragmentResultListener
import androidx.fragment.app.setFragmentResult
import com.galnevik.android.modules.myaccount.domain.entities.Address
import com.galnevik.android.modules.myaccount.domain.entities.Benefit
import com.galnevik.android.modules.myaccount.domain.entities.InvoiceData
import kotlin.jvm.internal.Lambda

// Fragment result listener shared by several account screens; flag selects the screen.
class BundleResultLambda(@JvmField val flag: Int, @JvmField val first: Any?, @JvmField val second: Any?) : Lambda<Unit>(2), Function2<String, Bundle, Unit> {
    /**
     * Takes the Bundle before the key, the reverse of invoke's parameter order.
     */
    fun onResult(bundle: Bundle, str: String) {
        when (this.flag) {
            0 -> {
                val bundle3 = bundle
                // A missing key reads as false, so nothing opens. An Address in first opens the
                // edit dialog for it, and null opens an empty add-address form.
                if (bundle3.getBoolean("otp_selected_option", false)) {
                    (first as Address?)?.let {
                        EditAddressDialogFactory.create(it, false)
                            .show((second as AddressesFragment).childFragmentManager, "EditAddress")
                    } ?: run {
                        EditAddressFragment().show(
                            (second as AddressesFragment).childFragmentManager,
                            "AddAddress"
                        )
                    }
                }
            }
            1 -> {
                val bundle2 = bundle
                // An absent key counts as declining, so nothing is removed.
                if (bundle2.getBoolean("confirmation")) {
                    val loaderDialog3: LoaderDialogController = (first as InvoiceDataFragment).loaderDialog
                    loaderDialog3.showLoader()
                    (first as InvoiceDataFragment).viewModel.dispatch(RemoveInvoiceData(second as InvoiceData))
                }
                (first as InvoiceDataFragment).clearFragmentResultListener("confirmation_listener")
            }
            2 -> {
                val bundle4 = bundle
                // Unlike flag 1, no loader is shown before the removal intent.
                if (bundle4.getBoolean("confirmation")) {
                    (first as PaymentMethodsFragment).viewModel.handleIntent(RemoveCreditCard(second as CreditCardItem))
                }
                (first as PaymentMethodsFragment).clearFragmentResultListener("confirmation_listener")
            }
            else -> {
                val parent: Fragment? = (first as RegisterLoyaltyFragment).parentFragment
                // With no parent, the loyalty value is dropped, but the dialog is still dismissed
                // below.
                if (parent != null) {
                    parent.setFragmentResult("register_loyalty_listener", bundleOf(Pair("loyalty", second as Benefit.Loyalty)))
                }
                (first as RegisterLoyaltyFragment).dismiss()
            }
        }
    }

    /**
     * All four branches make the same call, so the flag matters only inside onResult.
     */
    override fun invoke(p1: String, p2: Bundle) {
        when (this.flag) {
            0 -> {
                val str = p1
                onResult(p2, str)
            }
            1 -> {
                val str2 = p1
                onResult(p2, str2)
            }
            2 -> {
                val str3 = p1
                onResult(p2, str3)
            }
            else -> {
                val str4 = p1
                onResult(p2, str4)
            }
        }
    }
}
