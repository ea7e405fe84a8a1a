/* Stand-in for Yandex Mobile Ads (not served here): only what the app calls. */
package com.yandex.mobile.ads.common;

public class AdError {
    private final String description;

    public AdError(String description) {
        this.description = description;
    }
}
