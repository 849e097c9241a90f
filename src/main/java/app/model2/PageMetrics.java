/*
 * Holds a ratio, a count and a label in final fields that the constructor sets once.
 */
package app.model2;

public final class PageMetrics {
    public final float ratio;
    public final int count;
    public final String label;

    public PageMetrics(float ratio, int count, String label) {
        this.ratio = ratio;
        this.count = count;
        this.label = label;
    }
}
