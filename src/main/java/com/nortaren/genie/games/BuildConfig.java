package com.nortaren.genie.games;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.nortaren.genie.games";
  public static final String BUILD_TYPE = "release";
  public static final boolean R_DEBUG = false;
  public static final String ADS_NETWORK = "g_ads_network";
  public static final String FLAVOR = "googleplay";
}
