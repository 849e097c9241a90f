package model;

/**
 * Body of a token request: the form, and whether the vault may log the card data.
 */
public final class TokenRequestBody {
    private final boolean dangerouslyLogCardData;
    private final FormData form;

    public TokenRequestBody(boolean dangerouslyLogCardData, FormData form) {
        this.dangerouslyLogCardData = dangerouslyLogCardData;
        this.form = form;
    }

    public boolean getDangerouslyLogCardData() {
        return dangerouslyLogCardData;
    }

    public FormData getForm() {
        return form;
    }
}
