/*
 * Serializable item pairing an int image resource with a title and a description, all of which can
 * be changed after construction. The getters and toString turn a null title or description into an
 * empty string, so callers never receive null text. The image resource is passed through
 * unchanged.
 */
package app.product;

import java.io.Serializable;

public final class DifferentialItem implements Serializable {
    private String description;
    private int imageResource;
    private String title;

    public DifferentialItem(int imageResource, String title, String description) {
        this.imageResource = imageResource;
        this.title = title;
        this.description = description;
    }

    @Override
    public String toString() {
        return "ProductDifferentialModel{" + "imageResource=" + imageResource + ", title='" + (title != null ? title : "") + '\'' + ", description='" + (description != null ? description : "") + '\'' + '}';
    }

    public String getDescription() {
        return description == null ? "" : description;
    }

    public int getImageResource() {
        return imageResource;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImageResource(int imageRes) {
        this.imageResource = imageRes;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
