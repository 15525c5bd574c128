/*
 * Shows a dialog with a date picker and a privacy-policy link, works out the user's age from the
 * picked birth date, and hands the result to an IAgeConsent callback. The callback, given only
 * through newInstance, prefills the picker from a map keyed by year, month and day, and receives
 * the save and finishActivity calls. In settings mode, a valid save or a back press finishes the
 * host activity through the callback; outside settings mode, back does nothing. An age of zero or
 * less keeps the dialog open and shows a red snackbar.
 */
package ma.adendev.modules.consent;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.snackbar.Snackbar;

import java.util.Calendar;
import java.util.GregorianCalendar;

import ma.adendev.modules.R;
import ma.adendev.modules.config.BDGameConfig;

/**
 * Dialog fragment that asks the user for a date of birth to confirm the age of consent.
 */
public class AgeDialog extends AppCompatDialogFragment {
    /**
     * Set only through newInstance. A fragment recreated by the system through the public
     * no-argument constructor has it null and closes itself, since its host asks again.
     */
    IAgeConsent iAgeConsent;
    /**
     * Mode flag fixed at construction and read by the back handler and by the OK click listener.
     */
    private boolean settings = false;

    public AgeDialog() {
    }

    private AgeDialog(IAgeConsent iAgeConsent, boolean isSettings) {
        this.iAgeConsent = iAgeConsent;
        this.settings = isSettings;
    }

    static AgeDialog newInstance(IAgeConsent iAgeConsent, boolean isSettings) {
        return new AgeDialog(iAgeConsent, isSettings);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Applied again once the dialog exists, so neither back nor a touch outside dismisses it;
        // initView and AgeUtils set it as well.
        setCancelable(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (iAgeConsent == null) dismiss();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return initView(inflater, container);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // onBackPressed is overridden without calling super, so back never cancels the dialog and
        // only acts in settings mode.
        return new AppCompatDialog(getContext(), 0) {
            @Override
            public void onBackPressed() {
                if (settings) {
                    if (iAgeConsent != null)
                        iAgeConsent.finishActivity();
                }
            }
        };
    }


    @Override
    public void show(FragmentManager manager, String tag) {
        // Adds the fragment with a plain commit. If the manager has already saved its state, the
        // IllegalStateException is caught and the dialog is simply not shown.
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commit();
        } catch (IllegalStateException e) {
        }
    }

    private View initView(LayoutInflater inflater, ViewGroup container) {
        setCancelable(false);
        View view = inflater.inflate(R.layout.age_dialog, container, false);
        TextView tvPPInfo = view.findViewById(R.id.tvPPInfo);
        // The resource is formatted with an opening anchor to the configured privacy link and with
        // the closing tag. fromHtml then yields a link, and LinkMovementMethod makes it tappable.
        String link = "<a href=\"" + BDGameConfig.getInstance().getPrivacyLink() + "\">";
        tvPPInfo.setText(Html.fromHtml(getString(R.string.gdpr_age_privacy, link, "</a>")));
        tvPPInfo.setMovementMethod(LinkMovementMethod.getInstance());

        Button ageOK = view.findViewById(R.id.btAgeOK);
        DatePicker datePicker = view.findViewById(R.id.datePicker1);

        // Prefills the picker with the stored birth date, or with today's date when none is
        // stored. Keys 1, 2 and 3 are Calendar.YEAR, Calendar.MONTH and the day. A missing key
        // unboxes null and throws, which the catch absorbs, leaving the picker at its default.
        if (iAgeConsent != null && iAgeConsent.getYearMonthDay() != null) {
            try {
                datePicker.updateDate(iAgeConsent.getYearMonthDay().get(1), iAgeConsent.getYearMonthDay().get(2), iAgeConsent.getYearMonthDay().get(3));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        ageOK.setOnClickListener(view1 -> {
            int year = datePicker.getYear();
            // Zero-based month, as both DatePicker and Calendar use it, so it passes to dob.set
            // and to save unchanged.
            int month = datePicker.getMonth();
            int day = datePicker.getDayOfMonth();
            GregorianCalendar today = new GregorianCalendar();
            int age = 0;
            int currentYear = today.get(Calendar.YEAR);
            int currentMonth = today.get(Calendar.MONTH);
            int currentDay = today.get(Calendar.DATE);
            GregorianCalendar dob = new GregorianCalendar();
            dob.set(year, month, day);

            // Example: today is the 10th of month index 2 and the birth date is the 20th of month
            // index 4, 24 years earlier. The year difference is 24, and the check below lowers it
            // to 23.
            age = currentYear - dob.get(Calendar.YEAR);
            // One year less if the birthday has not been reached yet this year
            if(currentMonth < dob.get(Calendar.MONTH)
                    || (currentMonth == dob.get(Calendar.MONTH)
                    && currentDay < dob.get(Calendar.DATE))) {
                age--;
            }

            // A birth date in the current year gives 0, as does one a year back whose birthday is
            // still ahead; a future date gives a negative number. All of these keep the dialog
            // open.
            if (age > 0) {

                if (iAgeConsent != null) {
                    iAgeConsent.save(age, year, month, day);
                    // The save runs before the activity is finished, so the value is stored before
                    // the activity goes away.
                    if (settings) {
                        iAgeConsent.finishActivity();
                    }
                }
                dismiss();
            } else {
                showSnackbar(R.string.gdpr_age_invalid, view);
            }
        });

        return view;
    }

    private void showSnackbar(int message, View v) {
        // Anchored to the dialog's own view and tinted red to mark the rejected date.
        Snackbar snackbar = Snackbar.make(v, message, Snackbar.LENGTH_SHORT);
        snackbar.setBackgroundTint(Color.RED);
        snackbar.show();
    }

}
