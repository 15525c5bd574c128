/*
 * Non-cancelable dialog fragment that asks for a birth date, computes the age from it and hands
 * age and date to an IAgeConsent callback. The layout shows a privacy-policy link and a date
 * picker, prefilled from the callback's stored year, month and day when available. In settings
 * mode, confirming or pressing back also asks the callback to finish the hosting activity.
 * Instances should come from newInstance, since the public no-argument constructor leaves the
 * callback null and settings false.
 */
package com.nortaren.genie.games.util;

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

import com.nortaren.genie.games.R;
import com.google.android.material.snackbar.Snackbar;

import java.util.Calendar;
import java.util.GregorianCalendar;

import ma.adendev.modules.config.BDGameConfig;

public class AgeDialog extends AppCompatDialogFragment {

    IAgeConsent iAgeConsent;
    private boolean settings;

    /**
     * Used when the framework recreates the fragment; the callback is then null, so a chosen age
     * is not saved anywhere.
     */
    public AgeDialog() {

    }

    private AgeDialog(IAgeConsent iAgeConsent, boolean settings) {
        this.iAgeConsent = iAgeConsent;
        this.settings = settings;
    }

    static AgeDialog newInstance(IAgeConsent iAgeConsent, boolean settings) {
        return new AgeDialog(iAgeConsent, settings);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setCancelable(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onDismiss(final DialogInterface dialog) {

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
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // In settings mode pressing back asks the callback to finish the activity before the
        // default back handling runs.
        final AppCompatDialog dialog = new AppCompatDialog(getContext(), 0) {
            @Override
            public void onBackPressed() {
                if (settings && iAgeConsent != null) {
                    iAgeConsent.finishActivity();
                }
                super.onBackPressed();
            }
        };

        return dialog;
    }

    @Override
    public void show(final FragmentManager fragmentManager, final String tag) {
        // Committing the add throws IllegalStateException once the host's state has been saved;
        // that case is caught and the dialog is simply not shown.
        try {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(this, tag);
            transaction.commit();
        } catch (final IllegalStateException e) {
        }
    }

    private View initView(LayoutInflater inflater, ViewGroup container) {
        setCancelable(false);
        final View view = inflater.inflate(R.layout.age_dialog, container, false);
        TextView tvPPInfo = view.findViewById(R.id.tvPPInfo);
        // Only the opening anchor tag and its closing tag are built here; both are passed as
        // format arguments to the gdpr_age_privacy string.
        final String link = "<a href=\"" + BDGameConfig.getInstance().getPrivacyLink() + "\">";
        tvPPInfo.setText(Html.fromHtml(getString(R.string.gdpr_age_privacy, link, "</a>")));
        // make links work
        tvPPInfo.setMovementMethod(LinkMovementMethod.getInstance());

        Button button = view.findViewById(R.id.btAgeOK);
        final DatePicker datePicker1 = view.findViewById(R.id.datePicker1);

        // If a stored value is missing or cannot be applied, the exception is printed and the
        // picker keeps its default date.
        if (iAgeConsent != null && iAgeConsent.getYearMonthDay() != null) {
            try {
                // stored date keys: 1 = year, 2 = month, 3 = day
                datePicker1.updateDate(
                        iAgeConsent.getYearMonthDay().get(1),
                        iAgeConsent.getYearMonthDay().get(2),
                        iAgeConsent.getYearMonthDay().get(3));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int mYear = datePicker1.getYear();
                int mMonth = datePicker1.getMonth();
                int mDay = datePicker1.getDayOfMonth();

                // Today's year, month and day are read before set overwrites the same calendar
                // with the picked date; months from the picker and from Calendar are both
                // zero-based, so they compare directly.
                GregorianCalendar gc = new GregorianCalendar();
                int y = gc.get(Calendar.YEAR);
                int m = gc.get(Calendar.MONTH);
                int d = gc.get(Calendar.DAY_OF_MONTH);
                gc.set(mYear, mMonth, mDay);
                int age = y - gc.get(Calendar.YEAR);
                // One year is taken off when this year's birthday has not come yet; e.g. a birth
                // ten years before the current year, in a later month, gives age 9.
                if (m < gc.get(Calendar.MONTH) || (m == gc.get(Calendar.MONTH) && d < gc.get(Calendar.DAY_OF_MONTH))) {
                    age--;
                }

                // Future dates and dates less than a year ago both give 0 or less, show a red
                // snackbar and keep the dialog open.
                if (age <= 0) {
                    showSnackbar(R.string.gdpr_age_invalid, view);
                } else {
                    if (iAgeConsent != null) {
                        // The month saved is the picker's zero-based month.
                        iAgeConsent.save(age, mYear, mMonth, mDay);
                        if (settings) {
                            iAgeConsent.finishActivity();
                        }
                    }
                    // Without a callback the dialog still closes, but nothing is saved.
                    dismiss();
                }
            }
        });
        return view;
    }

    private void showSnackbar(int strId, View view) {
        final Snackbar snackbar = Snackbar.make(view, strId, Snackbar.LENGTH_SHORT);
        snackbar.setBackgroundTint(Color.RED);
        snackbar.show();
    }


}
