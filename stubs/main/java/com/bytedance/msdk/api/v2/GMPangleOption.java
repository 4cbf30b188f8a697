// Stand-in for the ad SDK (com.bytedance.msdk), which is not served: a plain version that loads at once.
package com.bytedance.msdk.api.v2;

public class GMPangleOption {
    public static class Builder {
        public Builder setAllowShowNotify(boolean allow) {
            return this;
        }

        public GMPangleOption build() {
            return new GMPangleOption();
        }
    }
}
