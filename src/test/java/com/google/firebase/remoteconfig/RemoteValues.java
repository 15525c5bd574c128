package com.google.firebase.remoteconfig;

/**
 * Values as an earlier fetch would have activated them.
 */
public class RemoteValues {
    public static void activate(String key, String value) {
        FirebaseRemoteConfig.getInstance().activated.put(key, value);
    }
}
