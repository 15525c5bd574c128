/*
 * Base for a two-page consent view. Page 0 carries the question, the main texts and the age
 * widgets; page 1 lists the networks from the subclass and the privacy text. init must receive the
 * inflated view: it fills mPages, sets up all texts and shows mCurrentStep. Links in the second
 * text switch to page 1, and handleBackPress returns to page 0. The config's age mode decides
 * between an age message, a checkbox checked by isAgeValid, or neither. Settings mode turns off
 * forceSelection and turns on shouldCloseApp. onFinish sets the global CONSENT_OK flag before
 * calling the host back.
 */
package ma.adendev.modules.consent;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;

import ma.adendev.modules.R;
import ma.adendev.modules.config.BDGameConfig;

public abstract class GDPRViewManagerImpl {

    protected static final String KEY_STEP = "KEY_STEP";
    protected static final String KEY_AGE_CONFIRMED = "KEY_AGE_CONFIRMED";
    /**
     * Starts from the stored preference, with a default of true. It is forced to true in AGE_MSG
     * mode and bound to the checkbox in AGE_ASK mode.
     */
    protected boolean mAgeConfirmed;
    /**
     * The index in this list is the step number: 0 is the main page and 1 is the info page.
     */
    protected final List<LinearLayout> mPages;
    protected Activity activity;
    /**
     * Mode string from the config. Only AGE_MSG and AGE_ASK change the layout; any other value
     * hides both age widgets and lets isAgeValid pass.
     */
    protected String ageConfirmation;
    protected boolean settings;
    protected boolean forceSelection;
    protected boolean shouldCloseApp;
    protected Snackbar mSnackbar = null;
    /**
     * Step shown by updateSelectedPage; links in the main text set it to 1, and handleBackPress
     * resets it to 0.
     */
    protected int mCurrentStep;

    protected GDPRViewManagerImpl(Activity activity, boolean isSettings) {
        mPages = new ArrayList<>();
        this.activity = activity;
        this.settings = isSettings;
        mCurrentStep = 0;
        mAgeConfirmed = BDGameConfig.getPrefBoolean(activity, activity.getString(R.string.consent_age), true);
        forceSelection = true;
        shouldCloseApp = false;
        if (settings) {
            forceSelection = false;
            shouldCloseApp = true;
        }
        ageConfirmation = BDGameConfig.getInstance().getGDPRAgeConfirm();
    }


    /**
     * Must return HTML, since it goes through Html.fromHtml on the info page.
     */
    protected abstract String getNetworksString();

    /**
     * Writes the step and the age flag under KEY_STEP and KEY_AGE_CONFIRMED; nothing in this class
     * reads them back.
     */
    protected void save(Bundle bundle) {
        bundle.putInt(KEY_STEP, mCurrentStep);
        bundle.putBoolean(KEY_AGE_CONFIRMED, mAgeConfirmed);
    }

    /**
     * Expects a view that holds llPage0, llPage1, the texts, cbAge and a toolbar. Pages are
     * appended, so reset must run before init is called again; otherwise the old view's pages keep
     * indexes 0 and 1.
     */
    protected void init(View view) {

        Toolbar toolbar = view.findViewById(R.id.toolbar);

        // shouldUseBottomSheet returns true, so the toolbar is always visible.
        toolbar.setVisibility(shouldUseBottomSheet() ? View.VISIBLE : View.GONE);
        toolbar.setTitle(R.string.gdpr_dialog_title);

        mPages.add(view.findViewById(R.id.llPage0));
        mPages.add(view.findViewById(R.id.llPage1));

        TextView tvQuestion = view.findViewById(R.id.tvQuestion);
        TextView tvText1 = view.findViewById(R.id.tvText1);
        TextView tvText2 = view.findViewById(R.id.tvText2);
        TextView tvText3 = view.findViewById(R.id.tvText3);


        CheckBox cbAge = view.findViewById(R.id.cbAge);

        initGeneralTexts(tvQuestion, tvText1, tvText2, tvText3, cbAge);

        TextView tvServiceInfo2 = view.findViewById(R.id.tvServiceInfo2);
        TextView tvServiceInfo3 = view.findViewById(R.id.tvServiceInfo3);
        initInfoTexts(tvServiceInfo2, tvServiceInfo3);

        // Runs last, once mPages is filled, so the current step takes effect.
        updateSelectedPage();
    }

    private void initGeneralTexts(TextView tvQuestion, TextView tvText1, TextView tvText2, TextView tvText3, CheckBox cbAge) {
        CharSequence question;
        question = activity.getString(R.string.gdpr_dialog_question, activity.getString(R.string.gdpr_dialog_question_ads_info));
        // From API 24 the fromHtml overload with flags is used, because the one-argument form is
        // deprecated there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tvQuestion.setText(Html.fromHtml(question.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            tvQuestion.setText(Html.fromHtml(question.toString()));

        }

        String text1 = activity.getString(R.string.gdpr_free);
        String textr1 = activity.getString(R.string.gdpr_dialog_text1, text1);

        String ads = "ads";

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tvText1.setText(Html.fromHtml(textr1, Html.FROM_HTML_MODE_LEGACY));

        } else {
            tvText1.setText(Html.fromHtml(textr1));
        }

        tvText1.setMovementMethod(LinkMovementMethod.getInstance());
        // The resource gets "ads" as its argument and is parsed into spans before its links are
        // rewritten.
        CharSequence text2 = Html.fromHtml(activity.getString(R.string.gdpr_dialog_text2_singular, ads));

        SpannableStringBuilder tmp = new SpannableStringBuilder(text2);

        // Links in the text open the info page instead of a URL
        URLSpan[] urls = tmp.getSpans(0, text2.length(), URLSpan.class);
        // Every anchor in the text gets the same action, so any of them opens page 1 and, through
        // updateSelectedPage, dismisses a visible snackbar.
        for (final URLSpan url : urls) {
            makeLinkClickable(tmp, url, () -> {
                mCurrentStep = 1;
                updateSelectedPage();
            });
        }
        tvText2.setText(tmp);
        tvText2.setMovementMethod(LinkMovementMethod.getInstance());

        tvText3.setText(activity.getString(R.string.gdpr_dialog_text3, BDGameConfig.getInstance().getGDPRAgeMinValue()));
        cbAge.setText(activity.getString(R.string.gdpr_dialog_confirm_age, BDGameConfig.getInstance().getGDPRAgeMinValue()));
        // Replaces the plain text set above with the parsed HTML of the same resource and minimum
        // age.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tvText3.setText(Html.fromHtml(activity.getString(R.string.gdpr_dialog_text3, BDGameConfig.getInstance().getGDPRAgeMinValue()), Html.FROM_HTML_MODE_LEGACY));

        } else {
            tvText3.setText(Html.fromHtml(activity.getString(R.string.gdpr_dialog_text3, BDGameConfig.getInstance().getGDPRAgeMinValue())));
        }
        tvText3.setMovementMethod(LinkMovementMethod.getInstance());


        // Both age widgets start hidden, and the mode check below shows at most one of them.
        cbAge.setVisibility(View.GONE);
        tvText3.setVisibility(View.GONE);
        if ("AGE_MSG".equals(ageConfirmation)) {
            tvText3.setVisibility(View.VISIBLE);
            // In this mode the shown message counts as confirmation.
            mAgeConfirmed = true;
        } else if ("AGE_ASK".equals(ageConfirmation)) {
            cbAge.setVisibility(View.VISIBLE);
            // Shows the stored value and keeps the field in step with each toggle.
            cbAge.setChecked(mAgeConfirmed);
            cbAge.setOnCheckedChangeListener((compoundButton, b) -> mAgeConfirmed = b);
        }
    }

    private void initInfoTexts(TextView tvServiceInfo2, TextView tvServiceInfo3) {
        String networks = getNetworksString();
        tvServiceInfo2.setText(Html.fromHtml(networks));
        tvServiceInfo2.setMovementMethod(LinkMovementMethod.getInstance());

        // The privacy link is formatted into a partial resource first, and that part is then
        // formatted into the full info text.
        String privacyPolicy = activity.getString(R.string.gdpr_dialog_text_info3_privacy_policy_part, BDGameConfig.getInstance().getPrivacyLink());
        tvServiceInfo3.setText(Html.fromHtml(activity.getString(R.string.gdpr_dialog_text_info3, privacyPolicy)));
        tvServiceInfo3.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Example: the text "Policy" with the link L gives an anchor to L whose label is "Policy".
     */
    protected String getHtmlLink(String text, String privacyPolicyLink) {
        String link = "<a href=\"" + privacyPolicyLink + "\">";
        return link + text + "</a>";
    }


    protected void updateSelectedPage() {
        // Shows only the page at mCurrentStep; a step outside the list hides every page.
        for (int i = 0; i < mPages.size(); i++) {
            mPages.get(i).setVisibility(i == mCurrentStep ? View.VISIBLE : View.GONE);
        }
        // Clears a warning from the previous page so it does not stay over the new one.
        if (mSnackbar != null && mSnackbar.isShown()) {
            mSnackbar.dismiss();
            mSnackbar = null;
        }
    }

    protected boolean isAgeValid(View anchor) {

        // Only AGE_ASK needs the checkbox ticked; every other mode passes.
        if (!"AGE_ASK".equals(ageConfirmation))
            return true;

        if (!mAgeConfirmed) {
            // The snackbar is kept in mSnackbar so that a page change can dismiss it.
            showSnackbar(R.string.gdpr_age_not_confirmed, anchor);
            return false;
        }
        return true;

    }

    protected void onFinish(IOnFinishView iOnFinishView) {
        // The global flag is set before the callback, so code run in onFinishView already sees
        // consent as given.
        BDGameConfig.CONSENT_OK = true;
        iOnFinishView.onFinishView();
    }

    private void showSnackbar(int message, View v) {
        mSnackbar = Snackbar.make(v, message, Snackbar.LENGTH_LONG);
        mSnackbar.show();
    }

    private void makeLinkClickable(SpannableStringBuilder strBuilder, final URLSpan urlSpan, Runnable runnable) {
        int start = strBuilder.getSpanStart(urlSpan);
        int end = strBuilder.getSpanEnd(urlSpan);
        int flags = strBuilder.getSpanFlags(urlSpan);
        ClickableSpan clickable = new ClickableSpan() {
            public void onClick(View view) {
                runnable.run();
            }
        };
        // The ClickableSpan takes the URL span's range and flags. Removing the URLSpan leaves the
        // runnable as the only click target on that text.
        strBuilder.setSpan(clickable, start, end, flags);
        strBuilder.removeSpan(urlSpan);
    }

    public boolean handleBackPress() {
        // Returns true when back was used to leave the info page; at step 0 it returns false so
        // the host handles back.
        if (mCurrentStep > 0) {
            mCurrentStep = 0;
            updateSelectedPage();
            return true;
        }
        return false;
    }

    public int getCurrentStep() {
        return mCurrentStep;
    }

    private float getMaxLineWidth(TextView textView) {
        float maxWidth = 0;
        Layout textViewLayout = textView.getLayout();
        int nbLines = textViewLayout.getLineCount();
        for (int i = 0; i < nbLines; i++) {
            float lineWidth = textViewLayout.getLineWidth(i);
            if (lineWidth > maxWidth)
                maxWidth = textViewLayout.getLineWidth(i);
        }
        return maxWidth;
    }

    public void reset() {
        // Needed before init runs again, since init appends pages to this list.
        mPages.clear();
    }

    public boolean forceSelection() {
        return forceSelection;
    }

    public boolean shouldCloseApp() {
        return shouldCloseApp;
    }


    private boolean shouldUseBottomSheet() {
        return true;
    }
}
