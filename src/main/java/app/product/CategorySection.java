/*
 * Serializable holder for a category's name, slug and URL key, read only through getters; its
 * toString output is labeled ProductSections.
 */
package app.product;

import java.io.Serializable;

public final class CategorySection implements Serializable {
    private String name;
    private String slug;
    private String urlKey;

    @Override
    public String toString() {
        return "ProductSections{" + "name='" + name + ", " + "slug='" + slug + ", " + "urlKey='" + urlKey + '}';
    }

    public String getName() {
        return name;
    }

    public String getSlug() {
        return slug;
    }

    public String getUrlKey() {
        return urlKey;
    }
}
