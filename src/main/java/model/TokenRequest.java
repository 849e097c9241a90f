package model;

/**
 * A token request to the payment vault: the body and the store's tokenization key.
 */
public final class TokenRequest {
    private final TokenRequestBody body;
    private final String apiKey;

    public TokenRequest(TokenRequestBody body, String apiKey) {
        this.body = body;
        this.apiKey = apiKey;
    }

    public TokenRequestBody getBody() {
        return body;
    }

    public String getApiKey() {
        return apiKey;
    }
}
