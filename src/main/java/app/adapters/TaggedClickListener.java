package app.adapters;

import android.view.View;
import android.widget.CheckBox;

import com.galnevik.android.fragments.cart.ND_CartFragment;

import app.modal.BaseFragment;
import app.di.AppUtils2;
import app.di.FormViewBuilder;

/**
 * Shared click listener. kind 0 opens the product of a CarouselProductViewHolder. Any other kind treats
 * target as a FormViewBuilder fed by a CheckBox.
 */
public final class TaggedClickListener implements View.OnClickListener {
	public final int kind;
	public final Object target;

	public TaggedClickListener(int kind, Object target) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void onClick(View v) {
		switch (this.kind) {
			case 0:
				CarouselProductViewHolder holder = (CarouselProductViewHolder) this.target;
				AppUtils2.setCurrentScreenName(holder.context,
						holder.productModel.getSku());
				// The product list listener wins over the cart listener. With neither set, only
				// the screen name is recorded.
				if (holder.productListener != null) {
					String slug = holder.productModel.getSlug();
					((BaseFragment) holder.productListener).openProductDetails(slug != null
							? slug : "", toPersonalization(holder.productModel.getPersonalization()));
				} else if (holder.cartListener != null) {
					((ND_CartFragment) holder.cartListener).openProductDetails(holder.productModel.getSlug(),
							toPersonalization(holder.productModel.getPersonalization()));
				}
				break;

			default:
				((FormViewBuilder) this.target).formValues.setValueForField("taxpayerTypeId", ((CheckBox) v).isChecked() ? "1" : "2");
				break;
		}
	}

	/** The recommendation ids of a listed product as the product screen takes them; null stays null. */
	private static app.product.Personalization toPersonalization(
			com.galnevik.android.modules.dailycheckin.data.models.PersonalizedRecommendationIds ids) {
		return ids == null ? null : new app.product.Personalization(ids.getRecommendationId(), ids.getVariationId(), ids.getDecisionId());
	}
}
