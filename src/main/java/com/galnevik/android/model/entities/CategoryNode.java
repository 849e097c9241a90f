/*
 * Gson-mapped node of a category tree. Each node has an id, a name, a slug, a URL key, a count and
 * a current flag. It also holds its children keyed by string in a TreeMap, a path list of nodes
 * and a list of sections. Because it is Serializable, Java serialization also walks the nested
 * children and path nodes, and the sections as well, so CategorySection must be serializable when
 * that list is non-null.
 */
package com.galnevik.android.model.entities;

import java.io.Serializable;
import java.util.List;
import java.util.TreeMap;

import com.google.gson.annotations.SerializedName;
import app.product.CategorySection;

public final class CategoryNode implements Serializable {

    /**
     * The JSON key is id; because the field is public, it can be read or written without the
     * accessors.
     */
    @SerializedName("id")
    public String categoryId;

    /**
     * An Integer, so a missing count stays null, and callers must check it before unboxing.
     */
    private Integer count;
    private boolean isCurrent;
    private String name;
    private List<CategoryNode> path;
    /**
     * A TreeMap keeps children in natural string order of their keys, so "10" sorts before "9".
     */
    private TreeMap<String, CategoryNode> children;
    private List<CategorySection> sections;
    private String slug;
    private String urlKey;

    public String getCategoryId() {
        return categoryId;
    }

    public TreeMap<String, CategoryNode> getChildren() {
        return children;
    }

    public Integer getCount() {
        return count;
    }

    public String getName() {
        return name;
    }

    public List<CategoryNode> getPath() {
        return path;
    }

    public List<CategorySection> getSections() {
        return sections;
    }

    public String getSlug() {
        return slug;
    }

    public String getUrlKey() {
        return urlKey;
    }

    public boolean isCurrent() {
        return isCurrent;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setChildren(TreeMap<String, CategoryNode> children) {
        this.children = children;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setIsCurrent(boolean isCurrent) {
        this.isCurrent = isCurrent;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(List<CategoryNode> path) {
        this.path = path;
    }

    public void setSections(List<CategorySection> sections) {
        this.sections = sections;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public void setUrlKey(String urlKey) {
        this.urlKey = urlKey;
    }

    /**
     * Prints path and children through their own toString, so the output grows with the size of
     * the whole subtree.
     */
    @Override
    public String toString() {
        return "CategoryModel{" +
                "categoryId='" + categoryId + '\'' +
                ", name='" + name + '\'' +
                ", slug='" + slug + '\'' +
                ", urlKey='" + urlKey + '\'' +
                ", isCurrent=" + isCurrent +
                ", count=" + count +
                ", path=" + path +
                ", children=" + children +
                ", sections=" + sections +
                '}';
    }
}
