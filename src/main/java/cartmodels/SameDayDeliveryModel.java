package cartmodels;

/**
 * Marker row of the cart list placed after a national product that arrives the same day: a title
 * and a legend.
 */
public final class SameDayDeliveryModel {

    private final String title;
    private final String legend;

    public SameDayDeliveryModel(String title, String legend) {
        this.title = title;
        this.legend = legend;
    }

    public String getTitle() {
        return title;
    }

    public String getLegend() {
        return legend;
    }
}
