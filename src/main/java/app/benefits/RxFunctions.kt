package app.benefits

import com.galnevik.android.modules.myaccount.presentation.ui.screens.RegisterLoyaltyFragment
import com.squareup.picasso.a0_2
import dt.ValueFunction
import hx.BundleUtils
import account.model.LoyaltyProgram
import io.reactivex.exceptions.OnErrorNotImplementedException
import io.realm.internal.j_2
import io.realm.internal.k_2
import io.realm.internal.m_2
import io.realm.t0_2
import io.realm.w0_2
import js.ConsumerCompat
import js.RunnableCompat
import rs.Component
import rs.ComponentFactory
import rs.DefaultComponent
import app.coroutines.CoroutineUtils
import vt.ValueMapper

/**
 * kind picks each method's behaviour: 14 changes accept, while 13 and 18 only change toString.
 */
class RxFunctions(val kind: Int):
        a0_2,
        RunnableCompat,
        ConsumerCompat,
        ComponentFactory,
        ValueFunction,
        j_2,
        ValueMapper
{
    // The casts fail unless pair is an m_2 whose b is a w0_2; the second argument passed is always
    // null.
    override fun a(pair: k_2?, value: Any?) {
        ((pair as m_2).b as w0_2).a(value as t0_2, null)
    }

    override fun accept(o: Any?) {
        val error = o as Throwable
        // Only kind 14 reports the error unchanged; every other kind wraps it in
        // OnErrorNotImplementedException first.
        when(kind){
            14 -> CoroutineUtils.onError(error)
            else -> CoroutineUtils.onError(OnErrorNotImplementedException(error))
        }
    }

    override fun apply(o: Any?): Any? {
        return o
    }

    // Returns a new DefaultComponent on every call.
    override fun call(): Component {
        return DefaultComponent()
    }

    override fun run() {}

    override fun toString(): String {
        return when(kind){
            13 -> "EmptyAction"
            18 -> "IdentityFunction"
            else -> super.toString()
        }
    }

    companion object{
        @JvmStatic
        fun newBenefitFragment(type: LoyaltyProgram): RegisterLoyaltyFragment =
            RegisterLoyaltyFragment().apply {
                // The program is stored in the fragment's arguments under "arg_benefit_type".
                arguments = BundleUtils.bundleOf(Pair("arg_benefit_type", type))
            }
    }
}
