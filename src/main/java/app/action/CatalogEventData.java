/*
 * Data for catalog analytics events such as search, listing or product views, carrying keywords,
 * category name and id, breadcrumb path, product detail, a summary list, page number and result
 * count.
 */
package app.action;

import java.util.ArrayList;
import java.util.List;

import com.galnevik.android.model.entities.ProductDetailModel;

/**
 * Data sent through Catalog events
 *
 */
public final class CatalogEventData {
    public final AnalyticsEventType eventType;
    public final String searchKeywords;
    public final List<String> path;
    public final String categoryName;
    public final String categoryId;
    public final ProductDetailModel productDetailModel;
    public final Integer resultCount;
    /**
     * Raw List; the constructor accepts an ArrayList but stores it under this wider type.
     */
    public final List productSummaryModelList;
    /**
     * Starts at 1 from its initializer, but the constructor always overwrites it with its
     * argument, so passing null leaves it null; it is the only field that stays mutable.
     */
    public Integer page = 1;

    public CatalogEventData(AnalyticsEventType eventType, String searchKeywords, String categoryName,
                            String categoryId, ProductDetailModel productDetailModel,
                            ArrayList productSummaryModelList, Integer page, List<String> path,
                            Integer resultCount) {
        this.eventType = eventType;
        this.searchKeywords = searchKeywords;
        this.categoryName = categoryName;
        this.categoryId = categoryId;
        this.productDetailModel = productDetailModel;
        this.productSummaryModelList = productSummaryModelList;
        this.page = page;
        this.path = path;
        this.resultCount = resultCount;
    }

    /**
     * Leaves out page and resultCount.
     */
    @Override
    public String toString() {
        return "CatalogEventData{" +
                "eventType=" + eventType +
                ", searchKeywords='" + searchKeywords + '\'' +
                ", categoryName='" + categoryName + '\'' +
                ", categoryId='" + categoryId + '\'' +
                ", productDetailModel=" + productDetailModel +
                ", productSummaryModelList=" + productSummaryModelList +
                ", path=" + path +
                '}';
    }
}
