/*
 * Checks NetworkUtil's connectivity test, with its check on and off, and ServiceUtils' lookup of
 * app-private files under Robolectric.
 */
package ma.adendev.modules.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.cocos2dx.cpp.RobolectricAppTest;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.FileOutputStream;
import java.io.IOException;

import ma.adendev.modules.online.FBMatchConst;

public class UtilsTest extends RobolectricAppTest {

    @Test
    public void networkIsAvailableWithTheCheckOffAndNotWithoutANetwork() {
        offline();
        assertFalse(NetworkUtil.isNetworkAvailable(context()));
        // With the check off, isNetworkAvailable is expected to report true even with no active
        // network.
        FBMatchConst.FB_INTERNET_CHECK_ENABLE = false;
        assertTrue(NetworkUtil.isNetworkAvailable(context()));
    }

    @Test
    public void existInputStreamFindsOnlyAStoredFile() throws IOException {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        // Mode 0 is Context.MODE_PRIVATE; the file goes to the app's files directory, where
        // existInputStream should find it.
        try (FileOutputStream out = activity.openFileOutput("deck.bin", 0)) {
            out.write(1);
        }
        assertNotNull(ServiceUtils.existInputStream(activity, "deck.bin"));
        assertNull(ServiceUtils.existInputStream(activity, "missing.bin"));
    }
}
