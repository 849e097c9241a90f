// Stand-in for Firebase Installations' persisted installation entry and its builder (Firebase is
// not served).
package installations;

public final class CreateBillingAgreementCallback {
    public static final int flag = 0;

    public final String fid;
    public final SetPaymentMethodCallback registrationStatus;
    public final String authToken;
    public final String refreshToken;
    public final long tokenCreationEpochInSecs;
    public final long expiresInSecs;
    public final String fisError;

    private CreateBillingAgreementCallback(Builder builder) {
        this.fid = builder.fid;
        this.registrationStatus = builder.registrationStatus;
        this.authToken = builder.authToken;
        this.refreshToken = builder.refreshToken;
        this.tokenCreationEpochInSecs = builder.tokenCreationEpochInSecs;
        this.expiresInSecs = builder.expiresInSecs;
        this.fisError = builder.fisError;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String fid;
        private SetPaymentMethodCallback registrationStatus;
        private String authToken;
        private String refreshToken;
        private long tokenCreationEpochInSecs;
        private long expiresInSecs;
        private String fisError;

        public Builder setFid(String fid) { this.fid = fid; return this; }
        public Builder setRegistrationStatus(SetPaymentMethodCallback status) { this.registrationStatus = status; return this; }
        public Builder setAuthToken(String authToken) { this.authToken = authToken; return this; }
        public Builder setRefreshToken(String refreshToken) { this.refreshToken = refreshToken; return this; }
        public Builder setTokenCreationEpochInSecs(long secs) { this.tokenCreationEpochInSecs = secs; return this; }
        public Builder setExpiresInSecs(long secs) { this.expiresInSecs = secs; return this; }
        public Builder setFisError(String fisError) { this.fisError = fisError; return this; }

        public CreateBillingAgreementCallback build() {
            return new CreateBillingAgreementCallback(this);
        }
    }
}
