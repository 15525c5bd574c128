// Stand-in for the Consent SDK (not served here; its server can't be had).
package com.google.ads.consent;

public enum ConsentStatus {
    PERSONALIZED, NON_PERSONALIZED, UNKNOWN
}
