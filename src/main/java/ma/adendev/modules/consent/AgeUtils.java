/*
 * Decides whether to ask for the user's age and keeps the answer in shared preferences through
 * BDGameConfig. The stored age is read once, at construction. ask either reports that age to the
 * IAfterAgeConsent callback with changed set to false, or shows AgeDialog in settings mode or when
 * no age above zero is stored. The IAgeConsent handed to the dialog saves the age and birth date,
 * reports whether the age changed, finishes the activity on request, and returns the stored birth
 * date for prefilling.
 */
package ma.adendev.modules.consent;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

import ma.adendev.modules.config.BDGameConfig;
import ma.adendev.modules.config.NortarenConfig;

public class AgeUtils {

    public static final String AGE_OF_CONSENT = "AgeOfConsent";
    /**
     * Preference key of the stored age; the default of 0 is treated as no age saved.
     */
    public static final String AGE_CONSENT = "AgeConsent";

    /**
     * Keys of the birth-date parts; the month is stored zero-based, as Calendar uses it.
     */
    private static final String AGE_CONSENT_YEAR = "AgeConsentYear";
    private static final String AGE_CONSENT_MONTH = "AgeConsentMonth";
    private static final String AGE_CONSENT_DAY = "AgeConsentDay";

    /**
     * Snapshot taken in the constructor; a save through the dialog does not update it.
     */
    private final int oldAge;
    private IAfterAgeConsent afterAgeConsent;
    private AppCompatActivity activity;
    private boolean settings;

    public AgeUtils(AppCompatActivity activity, IAfterAgeConsent afterAgeConsent, boolean isSettings) {

        this.activity = activity;
        this.settings = isSettings;
        this.afterAgeConsent = afterAgeConsent;
        oldAge = BDGameConfig.getPrefInt(activity, AGE_CONSENT, 0);
    }

    public void ask() {
        try {
            NortarenConfig.log("AgeUtils", "ask age= " + oldAge);

            // Outside settings mode, a stored age skips the dialog; settings mode always shows it
            // so the user can change the date.
            if (!settings && oldAge > 0) {
                if (afterAgeConsent != null) {
                    afterAgeConsent.ageOfConsent(oldAge, false);
                }

            } else
                showCustomDialog();

        } catch (Exception e) {
        }
    }


    private void showCustomDialog() {


        AgeDialog ageDialog = AgeDialog.newInstance(new IAgeConsent() {
            @Override
            public void save(int age, int year, int month, int day) {
                boolean changed = saveAgeConsent(activity, age, year, month, day);

                if (afterAgeConsent != null) {
                    // changed is also true on a first save, because the default of 0 differs from
                    // any accepted age, which is above zero.
                    afterAgeConsent.ageOfConsent(age, changed);
                }
            }

            @Override
            public void finishActivity() {
                if (activity != null) {
                    // finishAndRemoveTask needs API 21; earlier versions finish every activity of
                    // the task affinity instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        activity.finishAndRemoveTask();
                    } else {
                        ActivityCompat.finishAffinity(activity);
                    }

                }
            }

            @Override
            public Map<Integer, Integer> getYearMonthDay() {
                // Each part defaults to today's value, so with nothing stored the picker opens at
                // today's date.
                Map<Integer, Integer> map = new HashMap<>();

                try {
                    Calendar today = new GregorianCalendar();
                    SharedPreferences sharedPreferences = activity.getSharedPreferences(BDGameConfig.PREFS_NAME, Context.MODE_PRIVATE);

                    // Keys 1, 2 and 3 hold year, month and day
                    map.put(Calendar.YEAR, sharedPreferences.getInt(AGE_CONSENT_YEAR, today.get(Calendar.YEAR)));
                    map.put(Calendar.MONTH, sharedPreferences.getInt(AGE_CONSENT_MONTH, today.get(Calendar.MONTH)));
                    map.put(3, sharedPreferences.getInt(AGE_CONSENT_DAY, today.get(Calendar.DATE)));

                } catch (Exception e) {
                    e.printStackTrace();
                }


                return map;
            }
        }, settings);

        ageDialog.setCancelable(false);
        ageDialog.show(activity.getSupportFragmentManager(), AgeDialog.class.getName());
    }

    private static boolean saveAgeConsent(Context context, int age, int year, int month, int day) {
        // Read before the writes below, so the returned comparison is against the previous value.
        int oldAge = BDGameConfig.getPrefInt(context, AGE_CONSENT, 0);

        BDGameConfig.savePrefInt(context, AGE_CONSENT, age);

        BDGameConfig.savePrefInt(context, AGE_CONSENT_YEAR, year);
        BDGameConfig.savePrefInt(context, AGE_CONSENT_MONTH, month);
        BDGameConfig.savePrefInt(context, AGE_CONSENT_DAY, day);


        return oldAge != age;
    }
}
