/*
 * One class implements several small callbacks: an error consumer that reports to RxJavaPlugins,
 * an identity mapper, a no-op action, a factory that returns DefaultComponent, and a Realm
 * observer callback. kind changes only how accept reports an error and what toString returns.
 * onCalled, apply, call and run never read it. The companion builds a RegisterLoyaltyFragment that
 * carries a loyalty program in its arguments.
 */
package app.benefits

import com.galnevik.android.modules.myaccount.presentation.ui.screens.RegisterLoyaltyFragment
import dt.ValueFunction
import androidx.core.os.bundleOf
import account.model.LoyaltyProgram
import io.reactivex.exceptions.OnErrorNotImplementedException
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.plugins.RxJavaPlugins
import io.realm.RealmModel
import io.realm.RealmObjectChangeListener
import io.realm.internal.ObserverPairList
import rs.Component
import rs.ComponentFactory
import rs.DefaultComponent
import vt.ValueMapper

class RxFunctions(val kind: Int):
        Action,
        Consumer<Any?>,
        ComponentFactory,
        ValueFunction,
        ObserverPairList.Callback<ObserverPairList.ObserverPair<*, *>>,
        ValueMapper
{
    // The casts fail unless the pair's listener is a RealmObjectChangeListener; the change set passed
    // is always null.
    override fun onCalled(pair: ObserverPairList.ObserverPair<*, *>?, value: Any?) {
        (pair!!.listener as RealmObjectChangeListener<RealmModel>).onChange(value as RealmModel, null)
    }

    override fun accept(o: Any?) {
        // The cast fails for anything that is not a Throwable, null included.
        val error = o as Throwable
        when(kind){
            // Kind 14 passes the error on unchanged. Every other kind wraps it in
            // OnErrorNotImplementedException first.
            14 -> RxJavaPlugins.onError(error)
            else -> RxJavaPlugins.onError(OnErrorNotImplementedException(error))
        }
    }

    // Returns its argument unchanged, null included.
    override fun apply(o: Any?): Any? {
        return o
    }

    override fun call(): Component {
        return DefaultComponent()
    }

    override fun run() {}

    // Only kinds 13 and 18 get a fixed label. Other kinds use the default Object text.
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
                // bundleOf throws IllegalArgumentException at run time if the program's type
                // cannot be stored in a Bundle.
                arguments = bundleOf(Pair("arg_benefit_type", type))
            }
    }
}
