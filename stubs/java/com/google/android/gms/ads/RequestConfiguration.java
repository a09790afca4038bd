package com.google.android.gms.ads;

import java.util.List;

/**
 * Stand-in for the Google Mobile Ads SDK's RequestConfiguration (the devices served test ads; no
 * ad is served here).
 */
public final class RequestConfiguration {

    private RequestConfiguration() {
    }

    public static final class Builder {

        /**
         * The ids are dropped here, whereas the SDK's builder keeps them in the configuration.
         */
        public Builder setTestDeviceIds(List<String> ids) {
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration();
        }
    }
}
