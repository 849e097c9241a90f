/*
 * Image entry read by Gson, where the JSON key is_main fills isMain, and it can nest another Image
 * in productImagesModel.
 */
package app.product;

import app.di.AppUtils;

import com.google.gson.annotations.SerializedName;

public final class Image {
    @SerializedName("is_main")
    private Boolean isMain;

    private Image productImagesModel;
    private String url;

    public Image getProductImagesModel() {
        return productImagesModel;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Gson leaves the Boolean null when the key is absent, so it goes through
     * AppUtils.booleanOrFalse rather than being returned raw.
     */
    public Boolean isMain() {
        return AppUtils.booleanOrFalse(isMain);
    }

    public void setIsMain(Boolean isMain) {
        this.isMain = isMain;
    }

    public void setProductImagesModel(Image productImagesModel) {
        this.productImagesModel = productImagesModel;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
