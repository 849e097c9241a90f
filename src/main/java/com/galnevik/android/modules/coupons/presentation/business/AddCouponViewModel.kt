/*
 * Holds the add-coupon screen state: intents sent through sendIntentNow go into events, each is
 * handed to a new CouponValueCollector, and whatever it emits becomes state. Collection starts
 * eagerly in viewModelScope, so events has a subscriber that does not depend on the UI, and an
 * ActiveState intent is processed before any other. The remaining members delegate to the coupon
 * sources or expose the SKU list read from saved state.
 */
package com.galnevik.android.modules.coupons.presentation.business

import app.coupons2.CouponAction
import app.coupons2.CouponFilter
import app.coupons2.ActiveState
import app.coupons2.CouponListState
import app.coupons2.CouponValueCollector
import app.pricing.Coupon
import app.coupons2.SelectionState
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import coupons.CouponsLoader
import coupons.CouponsLocalSource
import coupons.CouponsRemoteSource
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.launch

class AddCouponViewModel(
    private val getCoupons: CouponsRemoteSource,
    private val applyCoupon: CouponsLocalSource,
    private val getSelectedCoupon: CouponsLoader,
    private val mappings: CouponFilter,
    stateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Has no replay, so an intent emitted while nothing collects is dropped; it must be declared
     * before state, whose initializer reads it during construction.
     */
    val events = MutableSharedFlow<CouponAction>()
    val skusList =
        stateHandle.get<List<String>>("skus_list") ?: mutableListOf()
    /**
     * Holds SelectionState.FIRST until the collector emits its first state.
     */
    val state: StateFlow<CouponListState> = events
        // Loads the coupons as soon as the state starts being collected
        .onStart { emit(ActiveState.INSTANCE) }
        .transform { event ->
            CouponValueCollector(this, this@AddCouponViewModel).emit(event)
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, SelectionState.FIRST)

    val couponItems get() = skusList
    val makeCouponMappings get() = mappings

    suspend fun fetchCoupons(couponIds: List<String>) = getCoupons.repository.fetchCoupons(couponIds)

    suspend fun loadCoupons() = getSelectedCoupon()

    suspend fun saveCoupon(coupon: Coupon) = applyCoupon.repository.selectedCoupon.emit(coupon)

    fun sendIntentNow(intent: CouponAction) {
        viewModelScope.launch { events.emit(intent) }
    }
}
