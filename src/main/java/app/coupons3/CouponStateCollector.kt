package app.coupons3

import com.galnevik.android.modules.coupons.presentation.business.AddCouponViewModel
import com.galnevik.android.modules.coupons.presentation.ui.AddCouponFragment
import app.layout.ViewStateCollector

/**
 * Reading viewModel creates the view model on first collect, and it must be an
 * AddCouponViewModel.
 */
class CouponStateCollector (
    val fragment: AddCouponFragment
) {

    // Feeds the view model's state into the fragment until the coroutine is cancelled
    suspend fun collectState(){
        (((fragment.viewModel as AddCouponViewModel)
            .state))
            .collect(ViewStateCollector(3, fragment))
    }
}
