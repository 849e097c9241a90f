/*
 * Controls a fixed set of badge images found by id inside a container, driven either by a
 * marketplace product or by a recommendation item. Each display method first hides its badges,
 * then shows only the ones the data qualifies for. updateBadges also handles a campaign voucher
 * badge that the other two methods leave untouched. loadCmsTexts works separately, looking up
 * cached CMS texts for each configured differential description key.
 */
package app.di;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.config.DifferentialKeys;
import com.galnevik.android.R;
import com.galnevik.android.model.cms.StaticPaymentMethod;
import com.galnevik.android.model.entities.MarketplaceChildModel;
import com.galnevik.android.model.recommendation.RecommendationItem;

import java.util.HashMap;
import java.util.Map;

/**
 * Product Badges admin for baners.
 */
public final class ProductBadgeController {
	/* View container for badges. */
	public final ViewGroup container;

	public ProductBadgeController(final ViewGroup root) {
		this.container = root;
	}

	/**
	 * Load cms texts for badges configured.
	 * @return a hash map with description texts.
	 */
	public static HashMap loadCmsTexts() {
		final HashMap responseMap = new HashMap();

		for (final Object object : DifferentialKeys.differentialDescriptions.entrySet()) {
			final Map.Entry keyPair = (Map.Entry) object;
			final String itemKeyResource = keyPair.getKey().toString();
			// Keys with no cached entry come back null and are skipped, so the map holds only keys
			// that have a text.
			final StaticPaymentMethod paymentMethod = (StaticPaymentMethod) MemoryCacheManager.getInstance().get(itemKeyResource, -1, new CmsTextTypeToken().getType());

			if (paymentMethod != null) {
				responseMap.put(itemKeyResource, paymentMethod.getText());
			}
		}

		return responseMap;
	}

	/**
	 * Toggle badges as visible, according to the product value.
	 * @param productModel product information model.
	 * @return true if there is badges to be displayed, false otherwise.
	 */
	public final Boolean updateBadges(final MarketplaceChildModel productModel) {
		boolean retVal = false;
		// Views are looked up on every call. A missing id gives null, and the setVisibility calls
		// below then throw into the catch.
		final ImageView plus = this.container.findViewById(R.id.ivPlus);
		final ImageView plus48 = this.container.findViewById(R.id.ivPlus48);
		final ImageView freeShip = this.container.findViewById(R.id.ivFreeShip);
		final ImageView warranty = this.container.findViewById(R.id.ivWarranty);
		final ImageView fullfill = this.container.findViewById(R.id.ivFullFill);
		final ImageView refurbished = this.container.findViewById(R.id.ivRefurbished);
		final ImageView international = this.container.findViewById(R.id.ivInternational);
		final ImageView rewardFlag = this.container.findViewById(R.id.ivCampaignVoucher);
		final int hide = View.GONE;

		// Everything is hidden first so that badges from a previously shown product do not remain.
		try {
			refurbished.setVisibility(hide);
			plus.setVisibility(hide);
			plus48.setVisibility(hide);
			freeShip.setVisibility(hide);
			warranty.setVisibility(hide);
			fullfill.setVisibility(hide);
			international.setVisibility(hide);
			rewardFlag.setVisibility(hide);

			if (productModel != null) {
				if (productModel.isRefurbished()) {
					retVal = true;
					refurbished.setVisibility(View.VISIBLE);
				}

				// Level 1 shows the plus badge, and any higher level shows plus48. Free shipping
				// is considered only when the level is zero or below.
				if (productModel.getGalnevikPlusLevel() > 0) {
					if (productModel.getGalnevikPlusLevel() == 1) {
						retVal = true;
						plus.setVisibility(View.VISIBLE);
					} else {
						retVal = true;
						plus48.setVisibility(View.VISIBLE);
					}
				} else {
					if (productModel.getHasFreeShipping()) {
						retVal = true;
						freeShip.setVisibility(View.VISIBLE);
					}
				}

				// Imported products show the international badge and never the fulfillment badge.
				if (productModel.getImported()) {
					retVal = true;
					international.setVisibility(View.VISIBLE);
				} else {

					// Fulfillment badge depends on exact label text, compared ignoring case; a
					// null label shows no fulfillment badge.
					final boolean fullfillProduct =
							"Enviado por Galnevik y Vendido por:".equalsIgnoreCase(productModel.getFulfillmentLabel()) ||
									"Enviado y Vendido por Galnevik".equalsIgnoreCase(productModel.getFulfillmentLabel());

					if (fullfillProduct) {
						retVal = true;
						fullfill.setVisibility(View.VISIBLE);
					}
				}

				// A null warranty throws into the catch. The voucher badge then stays hidden, and
				// the result reflects only the badges shown before that point.
				if (!productModel.getWarranty().isEmpty()) {
					retVal = true;
					warranty.setVisibility(View.VISIBLE);
				}

				if (productModel.getCampaignVoucher() != null) {
					retVal = true;
					rewardFlag.setVisibility(View.VISIBLE);
				}
			}
		} catch (Exception e) {
			final String errorMessage = e.getLocalizedMessage();
		}

		// The result is true when at least one badge was made visible, and false for a null
		// product.
		return retVal;
	}

	/**
	 * Hides all badges.
	 */
	public final void hideBadges() {
		// The campaign voucher badge is not touched here.
		final ImageView plus = this.container.findViewById(R.id.ivPlus);
		final ImageView plus48 = this.container.findViewById(R.id.ivPlus48);
		final ImageView freeShip = this.container.findViewById(R.id.ivFreeShip);
		final ImageView warranty = this.container.findViewById(R.id.ivWarranty);
		final ImageView fullfill = this.container.findViewById(R.id.ivFullFill);
		final ImageView refurbished = this.container.findViewById(R.id.ivRefurbished);
		final ImageView international = this.container.findViewById(R.id.ivInternational);
		final int hide = View.GONE;

		try {
			plus.setVisibility(hide);
			plus48.setVisibility(hide);
			freeShip.setVisibility(hide);
			warranty.setVisibility(hide);
			fullfill.setVisibility(hide);
			refurbished.setVisibility(hide);
			international.setVisibility(hide);
		} catch (Exception refurb) {
			final String errorMessage = refurb.getLocalizedMessage();
		}
	}

	/**
	 * Show the badges for recommendations ans used flags.
	 */
	public final void showRecommendationBadges(final RecommendationItem itemDummy) {
		final ImageView plus = this.container.findViewById(R.id.ivPlus);
		final ImageView plus48 = this.container.findViewById(R.id.ivPlus48);
		final ImageView freeShip = this.container.findViewById(R.id.ivFreeShip);
		final ImageView warranty = this.container.findViewById(R.id.ivWarranty);
		final ImageView fullfill = this.container.findViewById(R.id.ivFullFill);
		final ImageView refurbished = this.container.findViewById(R.id.ivRefurbished);
		final ImageView international = this.container.findViewById(R.id.ivInternational);
		final int hide = View.GONE;
		final int show = View.VISIBLE;
		RecommendationItem item = itemDummy;

		try {
			plus.setVisibility(hide);
			plus48.setVisibility(hide);
			freeShip.setVisibility(hide);
			warranty.setVisibility(hide);
			fullfill.setVisibility(hide);
			refurbished.setVisibility(hide);
			international.setVisibility(hide);

			/* Validate null. */
			if(item == null) {
				// For a null item, all badges stay hidden.
				return;
			}

			// Only levels 1 and 2 are matched exactly. Any other level, such as 3, falls through
			// to the free shipping check.
			if (item.getGalnevikPlusLevel() == 1) {
				plus.setVisibility(show);
			} else if (item.getGalnevikPlusLevel() == 2) {
				plus48.setVisibility(show);
			} else if (item.hasFreeShipping()) {
				freeShip.setVisibility(show);
			}

			if (item.isInternational()) {
				international.setVisibility(show);
			}

			/* Product has already been used.*/
			if (!item.getConditionType().isEmpty() && item.getConditionType().equalsIgnoreCase("reacondicionado")) {
				refurbished.setVisibility(show);
			}
		} catch (Exception refurb) {
			final String errorMessage = refurb.getLocalizedMessage();
		}
	}
}
