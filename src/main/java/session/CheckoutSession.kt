package session

import app.checkout3.ShippingInfo

/**
 * Checkout state shared between screens: the shipping address or pickup store chosen last, set
 * before the order receiver screen opens. Null when none is chosen.
 */
object CheckoutSession {
    @JvmStatic
    var shippingInfo: ShippingInfo? = null
}
