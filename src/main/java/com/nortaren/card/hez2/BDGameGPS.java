package com.nortaren.card.hez2;

/**
 * Shared constants for game services sign-in; only a request code so far.
 */
public class BDGameGPS {

    // Request code used to invoke sign in user interactions.
    public static final int RC_SIGN_IN = 9001;
}
