/*
 * kind picks one of two click actions. Kind 0 sends a coupon from the add-coupon screen to its
 * fragment. Any other kind builds a cart update request for an order line item and passes it to a
 * callback. target and data must have the types that each branch casts them to, or the click
 * throws.
 */
package app.coupons3

import android.view.View
import com.galnevik.android.databinding.FragmentAddCouponBinding
import com.google.android.material.textfield.TextInputEditText
import com.galnevik.android.model.customer.OrderLineItem
import com.galnevik.android.modules.coupons.presentation.ui.AddCouponFragment
import go.CartUpdateType
import go.UpdateReturnRequest
import kotlin.jvm.functions.Function1
import app.pricing.Coupon

class ClickHandler(
    val target: Any?,
    val data: Any?,
    val isAdding: Boolean,
    val kind: Int
): View.OnClickListener {

    override fun onClick(view: View?) {
        if(kind == 0){
            val addCouponFragment = (target as AddCouponFragment)
            val binding = (data as FragmentAddCouponBinding)
            // When isAdding is set, an empty coupon is sent; otherwise the coupon carries the text
            // typed in binding.etCoupon.
            addCouponFragment.sendIntent(
                if(isAdding) Coupon.EMPTY else Coupon.EMPTY.withCode((binding.etCoupon as TextInputEditText).text.toString())
            )
        } else{
            // In this branch target must be an OrderLineItem and data a Function1. The cast to the
            // function's argument type is unchecked, so a lambda with the wrong parameter type
            // fails only when it is invoked.
            val item = (target as OrderLineItem)
            val block = (data as Function1<UpdateReturnRequest, Unit>)
            block.invoke(
                UpdateReturnRequest(
                item,
                if(isAdding) CartUpdateType.REMOVE_ITEM else CartUpdateType.ADD_ITEM,
                item.sku
            )
            )
        }
    }
}
