/*
 * Serializable model of one top-menu entry as parsed from the getTopMenu response. It can nest
 * child entries of the same type and carry TopMenuContent items. Only getLabel turns null into "".
 * getChildren, getContent, getHref and getType return null when unset, so callers must check.
 */
package com.galnevik.android.model.cms;

import java.io.Serializable;
import java.util.List;

public final class TopMenuItem implements Serializable {

    private String type;
    private String label;
    private String href;
    private List<TopMenuItem> children;
    private List<TopMenuContent> content;

    /**
     * Lists print their elements through toString, so nested TopMenuItem children print
     * recursively and the whole subtree appears.
     */
    @Override
    public String toString() {
        return "ND_TopMenuModel{"
                + "type='" + type + '\''
                + ", label='" + label + '\''
                + ", href='" + href + '\''
                + ", children=" + children
                + ", content=" + content
                + '}';
    }

    public List<TopMenuItem> getChildren() {
        return children;
    }

    public List<TopMenuContent> getContent() {
        return content;
    }

    public String getHref() {
        return href;
    }

    public String getLabel() {
        return label == null ? "" : label;
    }

    public String getType() {
        return type;
    }

    public void setContent(List<TopMenuContent> content) {
        this.content = content;
    }
}
