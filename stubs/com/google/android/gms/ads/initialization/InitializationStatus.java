/* Stand-in for Google Mobile Ads (not served here): only what the app calls. */
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
