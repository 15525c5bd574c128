// Stand-in for the AdMob SDK (not served here): the key under which AdMob's network extras go.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
