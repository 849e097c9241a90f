package app.menu

import android.content.res.Resources
import account.model.Action
import account.model.ActionClickListener
import account.model.Action2
import account.model.OtherAction
import app.address.actions.MenuOptionUi
import app.di.AppUtils2
import com.galnevik.android.R

class MenuItemMapper(
    private val resources: Resources
) {

    /**
     * Maps each account action to a menu row; the output keeps the input order and size, one row
     * per action.
     */
    fun toMenuItems(
        actions: List<ActionClickListener>
    ): List<MenuOptionUi> =
        actions.map { action ->
            when (action) {
                is Action2 -> {
                    // The when is exhaustive over Action, so adding an Action value fails
                    // compilation here until it gets a label.
                    val title = resources.getString(
                        when (action.action) {
                            Action.PROFILE -> R.string.label_myAccountProfile
                            Action.ORDERS -> R.string.label_myAccountOrders
                            Action.PERSONAL_DATA -> R.string.label_myAccountPersonalData
                            Action.PAYMENT_METHODS -> R.string.label_myAccountPaymentMethod
                            Action.ADDRESSES -> R.string.label_myAccountAddresses
                            Action.COUPONS -> R.string.label_myAccountCoupons
                            Action.TAXES -> R.string.label_myAccountTaxData
                            Action.CMRPOINTS -> R.string.label_myCMRPoints
                            Action.NOTIFICATIONS -> R.string.label_myAccountNotification
                            Action.REVIEWS -> R.string.label_myAccountMyReviews
                            Action.PASSWORD -> R.string.label_myAccountChangePassword
                            Action.MYTASKS -> R.string.label_myAccountMyPendingOrders
                            Action.CLICKANDBUY -> R.string.label_myAccountClickAndBuy
                            Action.HELP -> R.string.label_myAccountHelp
                            Action.CONTACT -> R.string.label_myAccountContactUs
                            Action.COUNTRY -> R.string.label_myAccountChangeCountry
                            Action.ABOUT -> R.string.label_myAccountAbout
                            Action.SELLER -> R.string.label_sellerInGalnevik
                            Action.LOGOUT -> R.string.label_myAccountLogOut
                            Action.BENEFITS -> R.string.label_myBenefits
                        }
                    )
                    // A null icon is allowed and is used for PROFILE and HELP, so MenuOptionUi
                    // must tolerate a missing drawable.
                    val icon = when (action.action) {
                        Action.PROFILE -> null
                        Action.ORDERS -> R.drawable.ic_orders_menu
                        Action.PERSONAL_DATA -> R.drawable.ic_account
                        Action.PAYMENT_METHODS -> R.drawable.ic_payments_32
                        Action.ADDRESSES -> R.drawable.ic_address_book_32
                        Action.COUPONS -> R.drawable.ic_coupon_white
                        Action.TAXES -> R.drawable.ic_invoice_white
                        Action.CMRPOINTS -> R.drawable.ic_cmr_points_32
                        Action.NOTIFICATIONS -> R.drawable.ic_notifications_32
                        Action.REVIEWS -> R.drawable.ic_my_reviews_32
                        Action.PASSWORD -> R.drawable.ic_locked_32
                        Action.MYTASKS -> R.drawable.ic_invoice_white
                        Action.CLICKANDBUY -> R.drawable.ic_clickycompra
                        Action.HELP -> null
                        Action.CONTACT -> R.drawable.ic_customer_service_32
                        // The country flag depends on the current country code; any code other
                        // than "co", "pe" or "mx" yields no icon rather than failing.
                        Action.COUNTRY -> when (AppUtils2.getCountryCode()) {
                            "co" -> R.drawable.ic_col_32
                            "pe" -> R.drawable.ic_peru_32
                            "mx" -> R.drawable.ic_mex_32
                            else -> null
                        }
                        Action.ABOUT -> R.drawable.ic_info_32
                        Action.SELLER -> R.drawable.ic_seller_in_galnevik
                        Action.LOGOUT -> R.drawable.ic_off_32
                        Action.BENEFITS -> R.drawable.ic_gift_32
                    }
                    // Built-in actions carry their Action so clicks can be dispatched by enum;
                    // they get no slug or children.
                    MenuOptionUi(
                        icon = icon,
                        title = title,
                        isPremium = action.isActive,
                        action = action.action
                    )
                }
                is OtherAction -> {
                    // Server-defined entries are matched by exact slug string; an unknown slug
                    // gets no icon but still shows its label.
                    val icon = when (action.slug) {
                        "preguntas-frecuentes" -> R.drawable.ic_help_32
                        "compras-seguras" -> R.drawable.ic_buyer_protection_32
                        "contacto" -> R.drawable.ic_phone_32
                        "legales" -> R.drawable.ic_terms_32
                        else -> null
                    }
                    // The title comes straight from the server label instead of string resources,
                    // and children are passed through unchanged.
                    MenuOptionUi(
                        icon = icon,
                        title = action.label,
                        isPremium = action.isActive,
                        slug = action.slug,
                        children = action.children
                    )
                }
            }
        }
}
