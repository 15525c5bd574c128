/*
 * Wires the buttons of the consent screen built by GDPRViewManagerImpl and builds the HTML list of
 * ad networks that the base class shows. Agree and Disagree set CONSENT_NPA and the SDK consent
 * status. Both buttons save age preferences chosen by the inherited ageConfirmation mode and
 * mAgeConfirmed flag, then call onFinish. Back returns the screen to step 0. The static
 * adProviders list is shared with other code and must be filled before getNetworksString runs for
 * partners to be listed.
 */
package com.nortaren.genie.games.util;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.google.ads.consent.AdProvider;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import java.util.List;

import ma.adendev.modules.R;
import ma.adendev.modules.config.BDGameConfig;
import ma.adendev.modules.consent.GDPRViewManagerImpl;
import ma.adendev.modules.consent.IOnFinishView;

public class GDPRViewManager extends GDPRViewManagerImpl {

    /**
     * Static, so its value outlives any single screen; when it is null or empty, the partner list
     * is replaced by a single link.
     */
    public static List<AdProvider> adProviders;

    GDPRViewManager(Activity activity, boolean ageConfirmed) {
        super(activity, ageConfirmed);
    }

    /**
     * Saves the current step and the age flag under fixed keys, so they can be restored after the
     * screen is recreated.
     */
    @Override
    public void save(Bundle outState){
        outState.putInt("KEY_STEP", mCurrentStep);
        outState.putBoolean("KEY_AGE_CONFIRMED", mAgeConfirmed);
    }

    public void init(View rootView, IOnFinishView onFinishView){
        // The base init runs first, so inherited fields and views are ready before the buttons are
        // looked up.
        super.init(rootView);
        Button btAgree = rootView.findViewById(R.id.btAgree);
        Button btDisagree = rootView.findViewById(R.id.btDisagree);

        btAgree.setOnClickListener(v-> {
            // Agree does nothing until the age input is valid; Disagree has no such check.
            if(!isAgeValid(rootView)) return;

            BDGameConfig.CONSENT_NPA = "PERSONALIZED";
            ConsentInformation.getInstance(activity).setConsentStatus(ConsentStatus.PERSONALIZED);
            // In AGE_MSG mode consent_age is always saved as true; in AGE_ASK mode it follows
            // mAgeConfirmed. In both modes AgeConsent becomes 20 if the age was confirmed and 10
            // if not. Any other mode writes no age preferences.
            if("AGE_MSG".equals(ageConfirmation)){
                BDGameConfig.savePrefBoolean(activity, activity.getString(R.string.consent_age), true);

                if(mAgeConfirmed){
                    BDGameConfig.savePrefInt(activity, "AgeConsent", 20);
                }else{
                    BDGameConfig.savePrefInt(activity, "AgeConsent", 10);
                }
            }else if("AGE_ASK".equals(ageConfirmation)){
                BDGameConfig.savePrefBoolean(activity, activity.getString(R.string.consent_age), mAgeConfirmed);
                if(mAgeConfirmed){
                    BDGameConfig.savePrefInt(activity, "AgeConsent", 20);
                }else{
                    BDGameConfig.savePrefInt(activity, "AgeConsent", 10);
                }
            }
            onFinish(onFinishView);
        });

        btDisagree.setOnClickListener(v-> {
            BDGameConfig.CONSENT_NPA = "NON_PERSONALIZED";
            ConsentInformation.getInstance(activity).setConsentStatus(ConsentStatus.NON_PERSONALIZED);
            if("AGE_MSG".equals(ageConfirmation)){
                BDGameConfig.savePrefBoolean(activity, activity.getString(R.string.consent_age), true);

                if(mAgeConfirmed){
                    BDGameConfig.savePrefInt(activity, "AgeConsent", 20);
                }else{
                    BDGameConfig.savePrefInt(activity, "AgeConsent", 10);
                }
            }else if("AGE_ASK".equals(ageConfirmation)){
                BDGameConfig.savePrefBoolean(activity, activity.getString(R.string.consent_age), mAgeConfirmed);

                if(mAgeConfirmed){
                    BDGameConfig.savePrefInt(activity, "AgeConsent", 20);
                }else{
                    BDGameConfig.savePrefInt(activity, "AgeConsent", 10);
                    // Only a Disagree in AGE_ASK mode with an unconfirmed age applies the
                    // children's ad configuration, and BDGameConfig.adsNetwork decides which
                    // AdManager setup is used.
                    if("huawei".equals(BDGameConfig.adsNetwork))
                        AdManager.setHuaweiConfigurationChildren(activity);
                    else AdManager.setAdmobConfigurationChildren(activity);
                }
            }

            onFinish(onFinishView);
        });

        rootView.findViewById(R.id.btBack).setOnClickListener(v-> {
            // Setting the step alone does not change the screen; updateSelectedPage must follow to
            // redraw it.
            mCurrentStep = 0;
            updateSelectedPage();
        });
    }

    private String getHtmlLink(AdProvider provider){
        return "<a href=\"" + provider.getPrivacyPolicyUrlString() + "\">" + provider.getName() + "</a>";
    }

    private String getHNetworksString(){
        StringBuilder content = new StringBuilder();
        return content.toString();
    }

    @Override
    protected String getNetworksString() {
        StringBuilder content = new StringBuilder();
        content.append("")
                .append("<br>")
                .append("&#8226;&nbsp;")
                .append(getHtmlLink("AdMob", "https://policies.google.com/privacy"));


        // The AdMob bullet always comes first. For example, with two providers and a null or false
        // partners flag, two indented sub-bullets follow it; when the flag is true, the
        // parenthesized partners link follows instead.
        if(adProviders != null && !adProviders.isEmpty() && (BDGameConfig.getInstance().getGDPRAdmobPartners()==null ||
                    !BDGameConfig.getInstance().getGDPRAdmobPartners())){
                try{
                    for(AdProvider adProvider : adProviders) {
                        content.append("<br>");
                        content.append("&nbsp;&nbsp;&#9702;&nbsp;");
                        content.append(getHtmlLink(adProvider));
                    }
                } catch (Exception e) {
                    // If listing providers throws partway, the entries already added stay and the
                    // partners link is appended after them.
                    content.append(" (").append(getHtmlLink(activity.getString(R.string.gdpr_show_me_partners), "https://support.google.com/admob/answer/9012903")).append(")");
                }
        } else {
            content.append(" (").append(getHtmlLink(activity.getString(R.string.gdpr_show_me_partners), "https://support.google.com/admob/answer/9012903")).append(")");
        }

        return content.toString();
    }
}
