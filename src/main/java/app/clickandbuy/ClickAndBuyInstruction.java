package app.clickandbuy;

/**
 * One page of the Click & Buy instructions: its icon, title and description.
 */
public final class ClickAndBuyInstruction {
    public final int iconResource;
    public final String title;
    public final String description;

    public ClickAndBuyInstruction(int iconResource, String title, String description) {
        this.iconResource = iconResource;
        this.title = title;
        this.description = description;
    }
}
