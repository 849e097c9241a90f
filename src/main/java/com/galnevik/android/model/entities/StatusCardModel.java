package com.galnevik.android.model.entities;

/**
 * Status Card Model
 */
public final class StatusCardModel {

    /**
     * Copy
     */
    private String copy;
    /**
     * Status Copy
     */
    private String statusCopy;
    /**
     * Image
     */
    private Integer image;
    /**
     * Color
     */
    private Integer color;

    /**
     * Status Card Constructor
     *
     * @param copy       Description
     * @param statusCopy Status Description
     * @param color      Color Code
     * @param image      Image Resource
     */
    public StatusCardModel(final String copy, final String statusCopy, final Integer color, final Integer image) {
        this.statusCopy = statusCopy;
        this.copy = copy;
        this.image = image;
        this.color = color;
    }

    /**
     * Get Color Code
     *
     * @return Color Code
     */
    public Integer getColor() {
        return color;
    }

    /**
     * Get Copy (Description)
     *
     * @return Description
     */
    public String getCopy() {
        return copy;
    }

    /**
     * Get Image Resource
     *
     * @return Image Resource
     */
    public Integer getImage() {
        return image;
    }

    /**
     * Get Status Copy (Description)
     *
     * @return Status Description
     */
    public String getStatusCopy() {
        return statusCopy;
    }

}
