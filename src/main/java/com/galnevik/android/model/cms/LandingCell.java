/*
 * Serializable model of one CMS landing cell, with Gson key mappings, which can nest further cells
 * under children and elements. Many getters turn missing data into defaults: strings become "",
 * lists become new empty lists and the slug map goes through AppUtils.nonNullMap. String maps are
 * read by fixed keys. The slug map gives product, brand, category, campaign and seller. The ids
 * map gives the category id, and the image map gives src, alt_attr and title_attr. The query map
 * holds the filters, with the search text under q.
 */
package com.galnevik.android.model.cms;

import app.banner.BannerCounterModel;
import app.di.AppUtils;
import app.di.AppUtils2;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class LandingCell implements Serializable {

    private String type;
    private String label;
    private String title;
    private String href;
    @SerializedName(value = "content_type")
    private String contentType;
    @SerializedName(value = "legal_url")
    private String legalUrl;

    /**
     * Gson fills this from the JSON key slugs; the slug getters below read it by key.
     */
    @SerializedName(value = "slugs")
    private Map<String, String> slug; // content from CMS maps to different values/keys
    private Map<String, String> ids; // content from CMS maps to different values/keys
    private Map<String, String> image; // keys: alt_attr, src, title_attr
    private Map<String, Object> query; // filters; "q" holds the search query
    private Boolean isCurrent;
    /**
     * Boxed, so setSelectable can store null, and isSelectable returns that null as it is.
     */
    private Boolean isSelectable;
    private int rows;
    private int cols;
    @SerializedName(value = "link_target")
    private String linkTarget;

    @SerializedName(value = "external_url")
    private boolean isExternalUrl;

    private List<LandingCell> children;
    private List<LandingCell> elements;

    /**
     * Transient, so Java serialization skips it and Gson by default neither reads nor writes it;
     * it exists only in memory.
     */
    private transient boolean isSelected;

    private LandingCellData data;
    private BannerCounterModel bannerCounterModel;

    /**
     * Gson uses a no-arg constructor when one exists, so isSelectable stays true unless the JSON
     * supplies it.
     */
    public LandingCell() {
        this.isSelectable = true;
    }

    public String getBrand() {
        // Each slug getter returns the value for its key, or "" when the map or entry is missing.
        // Example: slugs {"brand":"acme"} gives getBrand() "acme" and getCategory() "".
        if (slug != null && !slug.isEmpty() && slug.get("brand") != null) {
            return slug.get("brand");
        }
        return "";
    }

    public String getCampaign() {
        if (slug != null && !slug.isEmpty() && slug.get("campaign") != null) {
            return slug.get("campaign");
        }
        return "";
    }

    public String getCategory() {
        if (slug != null && !slug.isEmpty() && slug.get("category") != null) {
            return slug.get("category");
        }
        return "";
    }

    public String getCategoryId() {
        // Same pattern as the slug getters, but reads the ids map.
        if (ids != null && !ids.isEmpty() && ids.get("category") != null) {
            return ids.get("category");
        }
        return "";
    }

    /**
     * Returns the stored map itself, so a caller's changes appear in this cell. When query is
     * null, a new empty map is returned on each call and changes to it are lost.
     */
    public Map<String, Object> getFilters() {
        try {
            return query == null ? new HashMap<>() : query;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new HashMap<>();
    }

    public String getImage() {
        // Returns null, not "", when there is no image map, and also when the map has no src.
        return image != null && !image.isEmpty() ? image.get("src") : null;
    }

    public String getImageAltAttr() {
        // Falls back to "" only when the map is null or empty; a map without alt_attr yields null.
        return image != null && !image.isEmpty() ? image.get("alt_attr") : "";
    }

    public String getImageTitleAttr() {
        return image != null && !image.isEmpty() ? image.get("title_attr") : "";
    }

    public Integer getLinkTarget() {
        // A null linkTarget is replaced by "" in the field itself before parsing. Example: "2"
        // gives 2, while "" or non-numeric text gives 0.
        linkTarget = linkTarget == null ? "" : linkTarget;
        return AppUtils2.isNumeric(linkTarget) ? Integer.parseInt(linkTarget) : 0;
    }

    public String getProduct() {
        if (slug != null && !slug.isEmpty() && slug.get("product") != null) {
            return slug.get("product");
        }
        return "";
    }

    public String getQuery() {
        // Returns q only when it is a String. A missing map, a missing entry or a non-string value
        // gives null rather than "".
        if (query != null) {
            Object q = query.get("q");
            if (q != null && q instanceof String) {
                return (String) q;
            }
        }
        return null;
    }

    public String getSeller() {
        if (slug != null && !slug.isEmpty() && slug.get("seller") != null) {
            return slug.get("seller");
        }
        return "";
    }

    /**
     * Replaces the whole image map, so earlier alt and title attributes are dropped and their
     * getters then return null.
     */
    public void setImage(String url) {
        image = new HashMap<>();
        image.put("src", url);
    }

    /**
     * Stores "" for null, so toString shows "" rather than null after this setter.
     */
    public void setLegalUrl(String legalUrl) {
        this.legalUrl = legalUrl == null ? "" : legalUrl;
    }

    /**
     * Slug-based values come through their getters and print as "" when missing, while raw fields
     * such as title and label print null.
     */
    @Override
    public String toString() {
        return "LandingCellModel{"
                + "title='" + title + '\''
                + ", type='" + type + '\''
                + ", href='" + href + '\''
                + ", contentType='" + contentType + '\''
                + ", product='" + getProduct() + '\''
                + ", brand='" + getBrand() + '\''
                + ", category='" + getCategory() + '\''
                + ", cols='" + cols + '\''
                + ", image=" + getImage() + '\''
                + ", query=" + getQuery() + '\''
                + ", campaign=" + getCampaign() + '\''
                + ", label=" + label + '\''
                + ", legal_url=" + legalUrl + '\''
                + ", categoryId=" + getCategoryId() + '\''
                + '}';
    }

    public BannerCounterModel getBannerCounterModel() {
        return bannerCounterModel;
    }

    /**
     * Returns a new empty list when unset, so adding to that result does not attach children to
     * this cell; setChildren does.
     */
    public List<LandingCell> getChildren() {
        return children == null ? new ArrayList<>() : children;
    }

    public int getCols() {
        return cols;
    }

    public String getContentType() {
        return contentType;
    }

    public Boolean getCurrent() {
        return AppUtils.booleanOrFalse(isCurrent);
    }

    public LandingCellData getData() {
        return data;
    }

    /**
     * Same rule as getChildren: items added to the empty fallback are not kept.
     */
    public List<LandingCell> getElements() {
        return elements == null ? new ArrayList<>() : elements;
    }

    public String getHref() {
        return href;
    }

    public Map<String, String> getIds() {
        return this.ids;
    }

    public String getLabel() {
        return label == null ? "" : label;
    }

    public String getLegalUrl() {
        return legalUrl == null ? "" : legalUrl;
    }

    public int getRows() {
        return rows;
    }

    public Map<String, String> getSlug() {
        return AppUtils.nonNullMap(slug);
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    public boolean isExternalUrl() {
        return isExternalUrl;
    }

    public Boolean isSelectable() {
        return isSelectable;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setBannerCounterModel(BannerCounterModel bannerCounterModel) {
        this.bannerCounterModel = bannerCounterModel;
    }

    public void setChildren(List<LandingCell> children) {
        this.children = children;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setCurrent(Boolean current) {
        isCurrent = current;
    }

    public void setElements(List<LandingCell> elements) {
        this.elements = elements;
    }

    public void setExternalUrl(boolean externalUrl) {
        isExternalUrl = externalUrl;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public void setIds(Map<String, String> ids) {
        this.ids = ids;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setSelectable(Boolean selectable) {
        isSelectable = selectable;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSlug(Map<String, String> slug) {
        this.slug = slug;
    }

    public void setType(String type) {
        this.type = type;
    }
}
