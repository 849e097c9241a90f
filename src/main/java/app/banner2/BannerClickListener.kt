/*
 * Handles a tap on a banner or carousel item, picking the cast and action from the adapter code it
 * was built with. Codes 0 and 1 open the left or right cell of a two-cell home-feed model through
 * AppUtils2.handleCellClick, then post a BannerClickEvent on the default EventBus. Any other code
 * hands the item to a ProductCarouselAdapter.
 */
package app.banner2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ProductCarouselAdapter
import app.checkin.model.RelatedProduct
import app.di.AppUtils2
import app.events.BannerClickEvent
import app.events.BannerClickType
import com.galnevik.android.model.entities.CmsTwoCellModel

class BannerClickListener(
    private val holder: RecyclerView.Adapter<*>,
    private val data: Any,
    private val index: Int,
    private val adapter: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (adapter) {
            0 -> {
                // The holder and data must match the chosen code, or these as-casts throw
                // ClassCastException when the tap happens.
                val holder = holder as HomeFeedAdapter
                val item = data as CmsTwoCellModel
                AppUtils2.handleCellClick(item.leftCell, item.clickedContentSingleModel, holder.listener, holder.context)
                // The event carries the tapped position and the adapter's item count at the moment
                // of the tap.
                org.greenrobot.eventbus.EventBus.getDefault().post(
                    BannerClickEvent(
                        item.leftCell.href,
                        BannerClickType.BANNER_HOME_CLICK,
                        item.leftCell.title,
                        item.leftCell.slug,
                        index,
                        holder.itemCount
                    )
                )
            }
            1 -> {
                val holder = holder as HomeFeedAdapter
                val item = data as CmsTwoCellModel
                AppUtils2.handleCellClick(item.rightCell, item.clickedContentSingleModel, holder.listener, holder.context)
                org.greenrobot.eventbus.EventBus.getDefault().post(
                    BannerClickEvent(
                        item.rightCell.href,
                        BannerClickType.BANNER_HOME_CLICK,
                        item.rightCell.title,
                        item.rightCell.slug,
                        index,
                        holder.itemCount
                    )
                )
            }
            else -> {
                val holder = holder as ProductCarouselAdapter
                val item = data as RelatedProduct
                // Every code other than 0 or 1 lands here, so data must be a RelatedProduct.
                holder.onProductClick(item, index)
            }
        }
    }
}
