package ma.adendev.modules.utils;

import android.app.Activity;

import java.io.FileInputStream;

public class ServiceUtils {
    // Returns the (already closed) stream if the file could be opened, otherwise null
    public static FileInputStream existInputStream(Activity pActivity, String pFile) {
        FileInputStream inputStream = null;
        try {
            inputStream = pActivity.openFileInput(pFile);
            if (inputStream == null)
                return inputStream;
        } catch (Exception e) {
        } finally {
            try {
                // Runs on every path, so a non-null result is already closed and cannot be read
                // from.
                inputStream.close();
            } catch (Exception e) {
            }
        }
        return inputStream;
    }
}
