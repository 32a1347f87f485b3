// Stand-in for the ad SDK's PublisherAdRequest: the SDK is not served, so this serves no ads.
package com.google.android.gms.ads.doubleclick;

public class PublisherAdRequest {

    public static class Builder {
        public PublisherAdRequest build() {
            return new PublisherAdRequest();
        }
    }
}
