package content;

/**
 * What a tap on a piece of CMS content tells analytics: the action is built up from the page's
 * tracking prefix and the content's kind, the label names the cell tapped.
 */
public class ClickedContentModel {

    private String action;
    private String label;

    public ClickedContentModel(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
