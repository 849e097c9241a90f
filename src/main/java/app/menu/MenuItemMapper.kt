/*
 * Turns a list of FlagProvider menu entries into MenuOptionUi rows, one per entry and in the same
 * order. Action entries get a localized label and an icon, both chosen by their ProfileSection.
 * Other entries keep their own label and get an icon chosen by their slug. The CHANGE_COUNTRY icon
 * depends on the country code that AppUtils2 returns at the moment of mapping, so mapping the same
 * input at different times can give different icons.
 */
package app.menu

import android.content.res.Resources
import account.model.Action
import account.model.FlagProvider
import account.model.Other
import account.model.ProfileSection
import app.address.actions.MenuOptionUi
import app.di.AppUtils2
import com.galnevik.android.R

/**
 * Labels for Action entries are resolved through this Resources when toMenuItems runs, so they
 * follow its configuration at that time.
 */
class MenuItemMapper(
    private val resources: Resources
) {

    /**
     * An empty list gives an empty list. An entry that is neither Action nor Other throws
     * IllegalArgumentException, and no partial result is returned.
     */
    fun toMenuItems(
        actions: List<FlagProvider>
    ): List<MenuOptionUi> =
        actions.map { action ->
            when (action) {
                is Action -> {
                    // The when is exhaustive over ProfileSection, so adding a ProfileSection value fails
                    // compilation here until it gets a label.
                    val title = resources.getString(
                        when (action.action) {
                            ProfileSection.MY_PROFILE_SECTION -> R.string.label_myAccountProfile
                            ProfileSection.MY_ORDERS -> R.string.label_myAccountOrders
                            ProfileSection.MY_PERSONAL_DATA -> R.string.label_myAccountPersonalData
                            ProfileSection.MY_PAYMENT_METHOD -> R.string.label_myAccountPaymentMethod
                            ProfileSection.MY_ADDRESSES -> R.string.label_myAccountAddresses
                            ProfileSection.MY_COUPONS -> R.string.label_myAccountCoupons
                            ProfileSection.MY_INVOICE_DATA -> R.string.label_myAccountTaxData
                            ProfileSection.CMR_POINTS -> R.string.label_myCMRPoints
                            ProfileSection.NOTIFICATIONS -> R.string.label_myAccountNotification
                            ProfileSection.MY_REVIEWS -> R.string.label_myAccountMyReviews
                            ProfileSection.CHANGE_PASSWORD -> R.string.label_myAccountChangePassword
                            ProfileSection.PENDING_ORDERS -> R.string.label_myAccountMyPendingOrders
                            ProfileSection.CLICK_AND_BUY -> R.string.label_myAccountClickAndBuy
                            ProfileSection.HELP_SECTION -> R.string.label_myAccountHelp
                            ProfileSection.CUSTOMER_SUPPORT -> R.string.label_myAccountContactUs
                            ProfileSection.CHANGE_COUNTRY -> R.string.label_myAccountChangeCountry
                            ProfileSection.ABOUT -> R.string.label_myAccountAbout
                            ProfileSection.SELLER_IN_GALNEVIK -> R.string.label_sellerInGalnevik
                            ProfileSection.LOGGED_OUT -> R.string.label_myAccountLogOut
                            ProfileSection.MY_BENEFITS -> R.string.label_myBenefits
                        }
                    )
                    // This when is also exhaustive over ProfileSection. A null icon leaves the row
                    // without a drawable: MY_PROFILE_SECTION and HELP_SECTION always get null,
                    // while MY_INVOICE_DATA and PENDING_ORDERS share ic_invoice_white.
                    val icon = when (action.action) {
                        ProfileSection.MY_PROFILE_SECTION -> null
                        ProfileSection.MY_ORDERS -> R.drawable.ic_orders_menu
                        ProfileSection.MY_PERSONAL_DATA -> R.drawable.ic_account
                        ProfileSection.MY_PAYMENT_METHOD -> R.drawable.ic_payments_32
                        ProfileSection.MY_ADDRESSES -> R.drawable.ic_address_book_32
                        ProfileSection.MY_COUPONS -> R.drawable.ic_coupon_white
                        ProfileSection.MY_INVOICE_DATA -> R.drawable.ic_invoice_white
                        ProfileSection.CMR_POINTS -> R.drawable.ic_cmr_points_32
                        ProfileSection.NOTIFICATIONS -> R.drawable.ic_notifications_32
                        ProfileSection.MY_REVIEWS -> R.drawable.ic_my_reviews_32
                        ProfileSection.CHANGE_PASSWORD -> R.drawable.ic_locked_32
                        ProfileSection.PENDING_ORDERS -> R.drawable.ic_invoice_white
                        ProfileSection.CLICK_AND_BUY -> R.drawable.ic_clickycompra
                        ProfileSection.HELP_SECTION -> null
                        ProfileSection.CUSTOMER_SUPPORT -> R.drawable.ic_customer_service_32
                        // The country code is compared case-sensitively. For example "pe" picks
                        // ic_peru_32, while "PE" or any code other than the three listed gives
                        // null.
                        ProfileSection.CHANGE_COUNTRY -> when (AppUtils2.getCountryCode2()) {
                            "co" -> R.drawable.ic_col_32
                            "pe" -> R.drawable.ic_peru_32
                            "mx" -> R.drawable.ic_mex_32
                            else -> null
                        }
                        ProfileSection.ABOUT -> R.drawable.ic_info_32
                        ProfileSection.SELLER_IN_GALNEVIK -> R.drawable.ic_seller_in_galnevik
                        ProfileSection.LOGGED_OUT -> R.drawable.ic_off_32
                        ProfileSection.MY_BENEFITS -> R.drawable.ic_gift_32
                    }
                    // Action rows carry the ProfileSection but no slug or children, so those
                    // fields take MenuOptionUi's defaults.
                    MenuOptionUi(
                        icon = icon,
                        label = title,
                        isSelectable = action.isActive(),
                        action = action.action
                    )
                }
                is Other -> {
                    // Slugs must match exactly. Any other slug gets no icon, and the label always
                    // comes from the entry rather than from resources.
                    val icon = when (action.slug) {
                        "preguntas-frecuentes" -> R.drawable.ic_help_32
                        "compras-seguras" -> R.drawable.ic_buyer_protection_32
                        "contacto" -> R.drawable.ic_phone_32
                        "legales" -> R.drawable.ic_terms_32
                        else -> null
                    }
                    // Other rows carry slug and children but no ProfileSection action, which is
                    // the reverse of Action rows.
                    MenuOptionUi(
                        icon = icon,
                        label = action.label,
                        isSelectable = action.isActive(),
                        slug = action.slug,
                        children = action.children
                    )
                }
                // FlagProvider is not sealed; Action and Other are its only kinds.
                else -> throw IllegalArgumentException("Unknown menu entry: $action")
            }
        }
}
