/*
 * Checks that AgeUtils, asked with its third argument true, opens a dialog with the date picker
 * set to the stored birth date. Pressing OK then reports an age and finishes the host screen.
 */
package ma.adendev.modules.consent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.DatePicker;

import androidx.appcompat.app.AppCompatDialogFragment;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.cpp.RobolectricAppTest;
import org.junit.Test;
import org.robolectric.Robolectric;

import ma.adendev.modules.R;
import ma.adendev.modules.config.BDGameConfig;

public class AgeSettingsTest extends RobolectricAppTest {

    @Test
    public void reopenedInSettingsItShowsTheStoredBirthDateAndClosesTheScreen() {
        AppActivity screen = Robolectric.buildActivity(AppActivity.class).setup().get();
        BDGameConfig.savePrefInt(screen, AgeUtils.AGE_CONSENT, 33);
        BDGameConfig.savePrefInt(screen, "AgeConsentYear", 1991);
        // DatePicker counts months from 0, so the stored 4 comes back unchanged as the picker's
        // month.
        BDGameConfig.savePrefInt(screen, "AgeConsentMonth", 4);
        BDGameConfig.savePrefInt(screen, "AgeConsentDay", 12);
        int[] reported = {0};
        new AgeUtils(screen, (age, changed) -> reported[0] = age, true).ask();

        AppCompatDialogFragment dialog = dialog(screen);
        DatePicker picker = dialog.requireView().findViewById(R.id.datePicker1);
        assertEquals(1991, picker.getYear());
        assertEquals(4, picker.getMonth());
        assertEquals(12, picker.getDayOfMonth());
        click(dialog, R.id.btAgeOK);
        // The reported age is at least 34, so it is worked out from the stored birth date, not
        // copied from the stored 33.
        assertTrue(reported[0] >= 34);
        assertTrue(screen.isFinishing());
    }
}
