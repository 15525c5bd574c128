/*
 * Storage contract: an Activity-based call and a byte fetch reporting through IGetStorage.
 */
package ma.adendev.modules.storage;

import android.app.Activity;

public interface INortarenStorageModule {
    public void cartasDesign(Activity pActivity, String remote);

    public void getBFBBytes(String pPath, String pBaseName, IGetStorage pListener);
}
