// Stand-in for Google Mobile Ads' com.google.android.gms.ads.admanager.AdManagerAdRequest
// (play-services-ads is not served): an empty ad request.
package com.google.android.gms.ads.admanager;

public final class AdManagerAdRequest {
    private AdManagerAdRequest() {
    }

    public static final class Builder {
        public AdManagerAdRequest build() {
            return new AdManagerAdRequest();
        }
    }
}
