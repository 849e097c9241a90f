/*
 * Shows order packages and Lottie animation rows in a RecyclerView, and picks each row's layout
 * from its item's viewType. Package rows report clicks through a callback that emits the action
 * into a shared flow on the lifecycle scope. Observers read that flow through state. Reassigning
 * items does not make the adapter refresh itself.
 */
package orders.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import app.tileoverlay.MultiTypeHolder
import com.airbnb.lottie.LottieAnimationView
import com.galnevik.android.R
import com.galnevik.android.databinding.ModListOrderPackageMainBinding
import app.orders.adapter.LottieViewHolder
import app.orders.adapter.OrderPackageViewHolder
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import orders.OrdersAction

class OrdersAdapter constructor(
    val uiScope: LifecycleCoroutineScope
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var items = emptyList<OrdersAdapterItem>()
    /**
     * This flow has no replay or buffer, so emit suspends until current collectors take the
     * action, and an action emitted with no collector is dropped.
     */
    val eventFlow = MutableSharedFlow<OrdersAction>()

    /** Actions triggered by clicks on the order packages. */
    val state: SharedFlow<OrdersAction> = eventFlow.asSharedFlow()

    override fun getItemViewType(
        i: Int
    ): Int = items[i].viewType

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        i: Int
    ) {
        when (getItemViewType(i)) {
            // Setting progress back to zero makes a recycled row play the animation from its start
            // on every bind.
            LOTTIE -> ((holder as LottieViewHolder).binding.primary as LottieAnimationView).run {
                setAnimation(context.getString(R.string.lottie_blue_doggy))
                progress = 0f
                playAnimation()
            }
            PACKAGE -> with(holder as OrderPackageViewHolder) {
                val (order) = items[i] as PackageItem

                bind(order) { action ->
                    uiScope.launch {
                        eventFlow.emit(action)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        i: Int
    ): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        // Here i is the view type returned by getItemViewType, not a position, and any other value
        // throws.
        return when (i) {
            PACKAGE -> {
                val binding = ModListOrderPackageMainBinding.inflate(layoutInflater, parent, false)

                OrderPackageViewHolder(binding)
            }
            LOTTIE -> {
                val binding = MultiTypeHolder.inflateAnimation(layoutInflater, parent)

                LottieViewHolder(binding)
            }
            else -> throw UnsupportedOperationException()
        }
    }

    override fun getItemCount(): Int = items.size
}

const val PACKAGE = 0
const val LOTTIE = 1
