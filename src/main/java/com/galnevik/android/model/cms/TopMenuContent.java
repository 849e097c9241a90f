/*
 * Gson model of one top-menu or landing section: title, type, layout and display settings, a
 * category slug map and several content lists (cells, elements, items, deals, products). Most
 * string getters return an empty string for null, while the list getters, getType, getCategoryId
 * and getIds return fields as parsed. The category helpers read the category entry of slugs, and
 * getCategoryNameFromSlug turns it into a readable name. Setters let callers replace cells,
 * layout, products and title after parsing.
 */
package com.galnevik.android.model.cms;

import com.google.gson.annotations.SerializedName;
import com.galnevik.android.model.recommendation.ProductDetails;

import helpers.CharSuffixBuilder;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public final class TopMenuContent implements Serializable {
    @SerializedName("category_id")
    private String categoryId;
    /**
     * cells, elements and items are three separate LandingCell lists, each filled from its own
     * JSON key; nothing here merges them, and each getter may return null.
     */
    private List<LandingCell> cells;
    @SerializedName("content_type")
    private String contentType;
    private List<ProductDetails> deals;
    private String displayRows;
    private String displayType;
    private List<LandingCell> elements;
    private String href;
    private Ids ids;
    private List<LandingCell> items;
    private String label;
    private String layout;
    @SerializedName("legal_url")
    private String legalUrl;
    private List<ProductRecommendationItem> products;
    /**
     * Integer flag from the JSON sku key; isOrientedToSku is true only when it is exactly 1, and a
     * missing key leaves 0.
     */
    private int sku;
    private Map<String, String> slugs;
    /**
     * Filled from the personalizationCategory key despite the field name; getStrategyIdentifier
     * returns an empty string when absent.
     */
    @SerializedName("personalizationCategory")
    private String strategyIdentifier;
    private String title;
    private String type;

    public String getCategory() {
        Map<String, String> slugs = this.slugs;
        // Returns an empty string when slugs is null, empty, or has no non-null category entry.
        if (slugs != null && !slugs.isEmpty() && this.slugs.get("category") != null) {
            return this.slugs.get("category");
        }
        return "";
    }

    // Last path segment of the category slug, with dashes turned into spaces.
    public String getCategoryNameFromSlug() {
        String category;
        if (!getCategory().isEmpty()) {
            category = getCategory();
            // Example: electronics/smart-tv splits into two parts, the last is smart-tv, and the
            // dash replacement below gives smart tv. A value of just a slash splits to an empty
            // array, so the length check keeps the whole string and the result is a slash.
            String[] ss = category.split("/");
            if (ss.length > 0) {
                category = ss[ss.length - 1];
            }
        } else {
            category = "";
        }
        // Every dash becomes a space, including dashes inside one word such as e-book, giving e
        // book.
        String s = category.replace("-", " ");
        getCategory();
        return s;
    }

    @Override
    public String toString() {
        return CharSuffixBuilder.appendAndBuild(new StringBuilder("TopMenuContent{title='").append(title).append("', type='").append(type)
                .append("', contentType='").append(contentType).append("', categoryId='").append(categoryId)
                .append("', cells=").append(cells).append(", elements=").append(elements).append(", items=")
                .append(items).append(", layout=").append(layout).append(", displayType=").append(displayType)
                .append(", displayRows=").append(displayRows).append(", legalUrl=").append(legalUrl)
                .append(", strategyIdentifier=").append(strategyIdentifier).append(", sku=").append(sku)
                .append(", label=").append(label).append(", href="), href, '}');
    }

    public String getCategoryId() {
        return categoryId;
    }

    public List<LandingCell> getCells() {
        return cells;
    }

    public String getContentType() {
        return contentType;
    }

    public List<ProductDetails> getDeals() {
        return deals;
    }

    public String getDisplayRows() {
        String displayRows = this.displayRows;
        return displayRows == null ? "" : displayRows;
    }

    public String getDisplayType() {
        String displayType = this.displayType;
        return displayType == null ? "" : displayType;
    }

    public List<LandingCell> getElements() {
        return elements;
    }

    public String getHref() {
        String href = this.href;
        return href == null ? "" : href;
    }

    public Ids getIds() {
        return ids;
    }

    public List<LandingCell> getItems() {
        return items;
    }

    public String getLabel() {
        String label = this.label;
        return label == null ? "" : label;
    }

    public String getLayout() {
        String layout = this.layout;
        return layout == null ? "" : layout;
    }

    public String getLegalUrl() {
        String legalUrl = this.legalUrl;
        return legalUrl == null ? "" : legalUrl;
    }

    public List<ProductRecommendationItem> getProducts() {
        return products;
    }

    public String getStrategyIdentifier() {
        String strategyIdentifier = this.strategyIdentifier;
        return strategyIdentifier == null ? "" : strategyIdentifier;
    }

    public String getTitle() {
        String title = this.title;
        return title == null ? "" : title;
    }

    public String getType() {
        return type;
    }

    public boolean isOrientedToSku() {
        return sku == 1;
    }

    public void setCells(List<LandingCell> cells) {
        this.cells = cells;
    }

    public void setLayout(String layout) {
        this.layout = layout;
    }

    public void setProducts(List<ProductRecommendationItem> products) {
        this.products = products;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Holds a single category string; its getCategory reads this nested ids object, not the slugs
     * map used by the outer getCategory.
     */
    public final class Ids implements Serializable {
        private String category;

        public String getCategory() {
            String category = this.category;
            return category == null ? "" : category;
        }
    }
}
