// Stand-in for the AdMob SDK (not served here): what MobileAds.initialize reports.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
