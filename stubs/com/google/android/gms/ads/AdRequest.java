package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads request, an ad service that is not rebuilt here: the builder
 * takes the test devices, and no ad is ever served for the request.
 */
public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {

        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
