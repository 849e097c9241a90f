package cartmodels;

/**
 * The header row above a group of cart or checkout items: its title and whether the group holds
 * international (imported) products.
 */
public class ImportedItemData {

    private final String text;
    private final Boolean imported;

    public ImportedItemData(String text, Boolean imported) {
        this.text = text;
        this.imported = imported;
    }

    public String getText() {
        return text;
    }

    public Boolean getImported() {
        return imported;
    }
}
