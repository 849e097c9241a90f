/*
 * Reads the deep-link "Source" from an arguments bundle and acts on it. Password-reset and
 * forgot-password sources open their flows. When the user is logged in, account sources map
 * through chooseDestination to a navigation destination. Once a source is handled the bundle is
 * cleared, so a later call with the same bundle does nothing. A missing source, or an account
 * source while logged out, leaves the bundle untouched. The NavController is looked up from the
 * fragment on first navigation, so the fragment must sit in a navigation host by then.
 */
package app.editaddress

import androidx.navigation.NavController
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.auth.modal.LoginFragment
import com.galnevik.android.R
import com.galnevik.android.fragments.login.SocialLoginFragment
import country.settings.Country
import androidx.core.os.bundleOf
import app.store.StoreConfig
import app.di.AppUtils

class DeepLinkNavigator(
    private val context: Context,
    private val fragment: Fragment,
    private val country: Country,
    private val store: StoreConfig,
) {
    private val navController: NavController by lazy { fragment.findNavController() }

    fun handleDeepLink(arguments: Bundle) {
        val logged = AppUtils.isUserLoggedIn(context)
        // With no "Source" key there is nothing to handle, and the bundle is left as is.
        val source = arguments.getString("Source") ?: return

        // Prevent argument reuse
        if (source == "deepLinkMyAccount") {
            return arguments.clear()
        }

        // Forgot-password is handled whether or not the user is logged in, but reset only when
        // logged out. A logged-in reset falls to the branch below, finds no destination and just
        // clears the bundle.
        if ((!logged && source == "deepLinkResetPassword") || source == "deepLinkForgotPassword") {
            val isResetCase = source == "deepLinkResetPassword"

            if (isResetCase) {
                // Login dialogs found by tag are closed before navigating; a fragment of another
                // type under the same tag stays open because of the safe cast.
                val manager = fragment.activity
                    ?.supportFragmentManager

                (manager?.findFragmentByTag("Login") as? LoginFragment)?.dismiss()

                (manager?.findFragmentByTag("SocialLogin") as? SocialLoginFragment)?.dismiss()

                val resetArguments = bundleOf(
                    "resetPasswordToken" to arguments.getString("resetPasswordToken"),
                )

                navController.navigate(
                    R.id.resetPasswordFragment,
                    resetArguments,
                    null
                )
            } else {
                // Shown on the activity's manager under "SocialLogin", the same tag the reset
                // branch looks up to dismiss.
                SocialLoginFragment.newInstance(
                    bundleOf("Source" to "deepLinkForgotPassword")
                ).show(
                    fragment.requireActivity().supportFragmentManager,
                    "SocialLogin"
                )
            }

            arguments.clear()
        } else if (logged) {
            val id = chooseDestination(source)

            // Only order destinations get arguments. For example, "deepLinkOrderTracking" with
            // order "A1" sends Source and "A1" to myOrdersFragment, and a missing order becomes an
            // empty string. Every other destination gets an empty bundle.
            val destinationArguments = Bundle(0).apply {
                if (id != null && id == R.id.myOrdersFragment) {
                    val orderNumber = arguments.getString("order", "")
                    putString("Source", source)
                    putString("order", orderNumber)
                }
            }

            if (id != null) {
                navController.navigate(id, destinationArguments, null)
            }

            arguments.clear()
        }
    }


    private fun chooseDestination(source: String): Int? {
        return when (source) {
            "deepLinkLoyalty" -> R.id.myBenefits
            "deepLinkGalnevikPlus" -> R.id.myBenefits
            "deepLinkCards" -> R.id.myPaymentMethodsFragment
            "deepLinkOrderTracking" -> R.id.myOrdersFragment
            "deepLinkOrderReturn" -> R.id.myOrdersFragment
            "deepLinkOrderCancellation" -> R.id.myOrdersFragment
            "deepLinkOrderList" -> R.id.myOrdersFragment
            "deepLinkOrderDetail" -> R.id.myOrdersFragment
            "deepLinkReviews" -> R.id.myReviewsFragment
            "deepLinkContactUs" -> {
                // The contact screen needs both the PERU country and the store flag; if either
                // fails, the other contact fragment is chosen.
                if (country == Country.PERU && store.salesforceSupportContactApiEnabled) {
                    R.id.contactUsFragment
                } else {
                    R.id.contactUsOroFragment
                }
            }
            "deepLinkCoupons" -> R.id.myCouponsFragment
            "deepLinkOrderInvoicing" -> R.id.myOrdersFragment
            "deepLinkInvoiceAddress" -> R.id.myInvoiceDataFragment
            "deepLinkProfileEdit" -> R.id.personalDataFragment
            "deepLinkFastLaneConfiguration" -> R.id.clickAndBuyFragment
            "deepLinkAddressBook" -> R.id.myAddressesFragment
            else -> null
        }
    }


}
