package ma.adendev.modules.config;

import android.util.Log;

/**
 * Logging shared by the modules.
 */
public class NortarenConfig {

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
