/*
 * A home item that carries a coupon and the isLogged flag.
 */
package content

import app.pricing.Coupon

data class DailyCheckIn(val coupon: Coupon, val isLogged: Boolean) : HomeItem()
