package app.orders

import android.view.View
import com.facebook.login.z_2
import com.galnevik.android.modules.orders.presentation.ui.MyOrdersFragment

/**
 * Both adapter values currently run the same call, so the value does not change behaviour.
 */
class MyOrdersClickListener(
    private val fragment: MyOrdersFragment,
    private val adapter: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (adapter) {
            0 -> {
                z_2.h0(fragment).o()
            }
            else -> {
                z_2.h0(fragment).o()
            }
        }
    }
}
