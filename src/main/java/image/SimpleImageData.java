package image;

/**
 * The CMS simple image, decoded from the JSON string the CMS sends; empty when the CMS sends null.
 */
public final class SimpleImageData {
    public String src;
    public String alt;
}
