// Stand-in for the ad SDK (com.bytedance.msdk), which is not served: a plain version that loads at once.
package com.bytedance.msdk.api;

public class AdError {
}
