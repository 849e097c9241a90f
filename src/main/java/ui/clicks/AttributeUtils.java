package ui.clicks;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.galnevik.android.R;

import java.util.List;
import java.util.Map;

import app.di.AppUtils2;
import app.product.PromotionalPrice2;

/**
 * A product's attributes and its promotional price and points, read from the models and shown in
 * the product rows.
 */
public final class AttributeUtils {

    private AttributeUtils() {
    }

    /** The attribute's value as text, or null when the product has no such attribute. */
    public static String getAttribute(String key, Map<String, ?> attributes) {
        if (attributes == null) {
            return null;
        }
        Object value = attributes.get(key);
        return value == null ? null : value.toString();
    }

    /**
     * The first promotional price's amount; 0.0 when the product has none. The list holds either
     * model of a promotional price (the listing module's or the product's).
     */
    public static Double getPromotionalPrice(List<?> promotionalPrices) {
        if (promotionalPrices == null || promotionalPrices.isEmpty() || promotionalPrices.get(0) == null) {
            return 0.0d;
        }
        if (promotionalPrices.get(0) instanceof com.galnevik.android.modules.plp.data.models.PromotionalPrice) {
            Double amount = ((com.galnevik.android.modules.plp.data.models.PromotionalPrice) promotionalPrices.get(0)).getAmount();
            return amount == null ? 0.0d : amount;
        }
        return ((PromotionalPrice2) promotionalPrices.get(0)).getAmount();
    }

    /** The promotional points of all the product's promotions added up; 0.0 when it has none. */
    public static Double getPromotionalPoints(List<PromotionalPrice2> promotionalPoints) {
        double points = 0.0d;
        if (promotionalPoints != null) {
            for (PromotionalPrice2 promotion : promotionalPoints) {
                if (promotion != null) {
                    points += promotion.getAmount();
                }
            }
        }
        return points;
    }

    /** Shows the promotional price when there is one (above zero) and hides the view otherwise. */
    public static void showPromotionalPrice(TextView view, Double promotionalPrice) {
        if (view == null) {
            return;
        }
        if (promotionalPrice != null && promotionalPrice > 0.0d) {
            view.setText(AppUtils2.formatPrice(promotionalPrice));
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /** Shows the promotional points when there are any and hides the view otherwise. */
    public static void showPromoPoints(TextView view, int promotionalPoints, Context context) {
        if (view == null) {
            return;
        }
        if (promotionalPoints > 0 && context != null) {
            view.setText(context.getString(R.string.label_promotionalPoints, promotionalPoints));
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }
}
