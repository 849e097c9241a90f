/*
 * A card view that inflates its own click-and-buy layout into itself and keeps the inflated child
 * views in public fields, which the getters return unchanged.
 */
package app.di;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.galnevik.android.R;

public final class ClickAndBuyCard extends CardView {
    public CardView cardView;
    public TextView itemText1;
    public TextView itemText2;
    public ImageView itemImage;
    public ImageView selectItemImage;
    public View divider;

    public ClickAndBuyCard(Context context) {
        super(context, null);
        // The layout must be inflated before the lookups below, because findViewById only finds
        // children once the layout has been attached to this card.
        View.inflate(getContext(), R.layout.click_and_buy_custom_card_view, this);
        // This is a card inside the inflated layout, separate from this card itself.
        this.cardView = findViewById(R.id.cvClickAndBuy);
        this.itemText1 = findViewById(R.id.tvItemText1);
        this.itemText2 = findViewById(R.id.tvItemText2);
        this.itemImage = findViewById(R.id.ivItem);
        this.selectItemImage = findViewById(R.id.ivSelectItem);
        this.divider = findViewById(R.id.vDivider);
    }

    public CardView getCardView() {
        return cardView;
    }

    public ImageView getIvItem() {
        return itemImage;
    }

    public ImageView getIvSelectItem() {
        return selectItemImage;
    }

    public TextView getTvItemText1() {
        return itemText1;
    }

    public TextView getTvItemText2() {
        return itemText2;
    }

    public View getvDivider() {
        return divider;
    }
}
