// Stand-in for the ad SDK (com.bytedance.msdk), which is not served: a plain version that loads at once.
package com.bytedance.msdk.api.v2;

public class GMAdConfig {
    public String appId;
    public String appName;

    public static class Builder {
        private final GMAdConfig config = new GMAdConfig();

        public Builder setAppId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder setAppName(String appName) {
            config.appName = appName;
            return this;
        }

        public Builder setPangleOption(GMPangleOption option) {
            return this;
        }

        public GMAdConfig build() {
            return config;
        }
    }
}
