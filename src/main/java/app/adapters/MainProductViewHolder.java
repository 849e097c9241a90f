/*
 * Holds the views of a main product card: image, name, brand, tags, favorite area, call-to-action
 * frame, price texts, discount block and buy button. The constructor only looks up views by id and
 * sets no listeners, so all binding and click wiring is left to the adapter that creates it.
 */
package app.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.android.R;

public final class MainProductViewHolder extends RecyclerView.ViewHolder {

    public final View clickableArea;
    public final ImageView mainImage;
    public final TextView nameText;
    public final TextView brandText;
    public final LinearLayout tagsContainer;
    public final LinearLayout innerFavoriteContainer;
    public final FrameLayout ctaContainer;
    /**
     * The regular, promotional and per-unit prices are separate views, so each can be shown or
     * hidden on its own.
     */
    public final TextView priceText;
    public final TextView promoPriceText;
    public final TextView pricePerUnitText;
    public final LinearLayout discountContainer;
    public final Button buyButton;

    public MainProductViewHolder(View itemView) {
        super(itemView);
        this.clickableArea = itemView.findViewById(R.id.vClickableArea);
        this.ctaContainer = itemView.findViewById(R.id.flMainProductCtaContainer);
        ImageView ivFavoriteImage = itemView.findViewById(R.id.ivFavImage);
        this.mainImage = itemView.findViewById(R.id.ivMainImage);
        TextView favoriteNumberText = itemView.findViewById(R.id.tvFavNumber);
        this.nameText = itemView.findViewById(R.id.tvProductName);
        this.buyButton = itemView.findViewById(R.id.btnBuyProduct);
        this.brandText = itemView.findViewById(R.id.tvProductBrandName);
        this.tagsContainer = itemView.findViewById(R.id.llTagsContainer);
        LinearLayout smallItemContainer = itemView.findViewById(R.id.llProductSmallItemGcaContainer);
        this.innerFavoriteContainer = itemView.findViewById(R.id.llInnerFavoriteContainer);
        this.priceText = itemView.findViewById(R.id.tvProductPrice);
        this.promoPriceText = itemView.findViewById(R.id.tvProductPromoPrice);
        this.pricePerUnitText = itemView.findViewById(R.id.tvProductPricePerUnit);
        this.discountContainer = itemView.findViewById(R.id.llDiscount);
    }
}
