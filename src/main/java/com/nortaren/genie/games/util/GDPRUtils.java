/*
 * Runs the ad consent flow for the Google consent SDK and records the outcome in static
 * BDGameConfig fields and saved preferences. consentRequest and consentCheck choose a branch from
 * isHMS, and the isHMS branches have empty bodies. The consent request asks the SDK for the user's
 * status under one publisher ID and saves whether the user is in the EEA. It then either settles
 * consent itself and calls afterGDPR.completed(), or opens a GDPRDialog and passes the callback to
 * it. The consent check only refreshes the saved EEA flag. The progress layout is hidden once the
 * SDK replies.
 */
package com.nortaren.genie.games.util;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.nortaren.genie.games.R;
import com.google.ads.consent.AdProvider;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.List;

import ma.adendev.modules.config.BDGameConfig;
import ma.adendev.modules.config.NortarenConfig;
import ma.adendev.modules.consent.IAfterGDPR;

public class GDPRUtils {
    private AppCompatActivity activity;
    /**
     * When true, an EEA user is shown the dialog even if a consent status is already known; the
     * flag is also passed on to the dialog.
     */
    private boolean settings;
    private RelativeLayout pbWProgressLayout;
    private final IAfterGDPR afterGDPR;

    public GDPRUtils(AppCompatActivity activity, RelativeLayout pbWProgressLayout, boolean settings, IAfterGDPR afterGDPR) {
        this.activity = activity;
        this.settings = settings;
        this.pbWProgressLayout = pbWProgressLayout;
        this.afterGDPR = afterGDPR;
    }

    /**
     * If an exception is thrown while the request starts, consent is treated as obtained:
     * CONSENT_OK is set, the progress layout is hidden and completed() is called, so the caller is
     * not left waiting.
     */
    public void consentRequest(boolean isHMS) {
        try {
            if (isHMS) {
                hwiConsentRequest();
            } else {
                admConsentRequest();
            }
        } catch (Exception e) {
            BDGameConfig.CONSENT_OK = true;
            if (pbWProgressLayout != null) pbWProgressLayout.setVisibility(View.GONE);
            if (afterGDPR != null) afterGDPR.completed();
        }
    }

    /**
     * If an exception is thrown here, the progress layout is hidden and nothing else happens;
     * consent fields and afterGDPR are left as they are.
     */
    public void consentCheck(boolean isHMS) {
        try {
            if (isHMS) {
                hwiConsentCheck();
            } else {
                admConsentCheck();
            }
        } catch (Exception e) {
            if (pbWProgressLayout != null) pbWProgressLayout.setVisibility(View.GONE);
        }
    }

    public void admConsentRequest() {
        NortarenConfig.log("CONSENT: admConsentRequest"," 1");
        String publisherId = activity.getString(R.string.publisher_id);
        // A publisher ID from remote config overrides the bundled one
        String idFr = FirebaseRemoteConfig.getInstance().getString("PUBLISHER_ID");
        // The remote value replaces the bundled ID rather than being added to it, so exactly one
        // ID is ever sent; when the remote value is empty the bundled ID is used.
        String[] publisherIds = {publisherId};
        if (!TextUtils.isEmpty(idFr))
            publisherIds = new String[]{idFr};
        ConsentInformation consentInformation = ConsentInformation.getInstance(activity);
        NortarenConfig.log("CONSENT: admConsentRequest"," 2");
        // Reset before the asynchronous request, so CONSENT_OK reads false until one of the
        // listener callbacks sets it.
        BDGameConfig.CONSENT_OK = false;

        consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                try {
                // The check also returns true when the location is unknown, so an unknown location
                // is handled like the EEA.
                boolean isEU = ConsentInformation.getInstance(activity).isRequestLocationInEeaOrUnknown();
                    BDGameConfig.savePrefBoolean(activity, activity.getString(R.string.in_eea), isEU);
                    if (!isEU) {
                        BDGameConfig.CONSENT_OK = true;
                        BDGameConfig.CONSENT_NPA = "PERSONALIZED";
                        NortarenConfig.log("CONSENT: consent_npa", "(!isEU)");
                        BDGameConfig.savePrefString(activity, activity.getString(R.string.consent_npa), BDGameConfig.CONSENT_NPA);
                        if (afterGDPR != null) afterGDPR.completed();
                    } else {
                            // This branch neither sets CONSENT_OK nor calls completed(); afterGDPR
                            // is handed to the dialog instead.
                            if (settings || consentStatus.equals(ConsentStatus.UNKNOWN)) {
                                List<AdProvider> adProviders = ConsentInformation.getInstance(activity).getAdProviders();
                                showCustomDialog(false, adProviders, null);
                            } else {
                                BDGameConfig.CONSENT_NPA = "PERSONALIZED";
                                // Only NON_PERSONALIZED maps to non-personalized ads; a
                                // PERSONALIZED status keeps the default.
                                if (consentStatus.equals(ConsentStatus.NON_PERSONALIZED))
                                    BDGameConfig.CONSENT_NPA = "NON_PERSONALIZED";
                                BDGameConfig.CONSENT_OK = true;
                                NortarenConfig.log("CONSENT: consent_npa", "(isEU)");
                                BDGameConfig.savePrefString(activity, activity.getString(R.string.consent_npa), BDGameConfig.CONSENT_NPA);
                                if (afterGDPR != null) afterGDPR.completed();
                            }
                        }
                } finally {
                    // Runs even if saving the preference or showing the dialog throws, so the
                    // progress layout is never left visible after a reply.
                    if (pbWProgressLayout != null) pbWProgressLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailedToUpdateConsentInfo(String errorDescription) {
                // User's consent status failed to update.
                String consentString = BDGameConfig.getPrefString(activity, activity.getString(R.string.consent_npa), "UNKNOWN");
                // Falls back to the last saved choice. For example, a saved "NON_PERSONALIZED"
                // equals ConsentStatus.NON_PERSONALIZED.name() and keeps non-personalized ads,
                // while a missing preference reads "UNKNOWN" and gives PERSONALIZED.
                if (!TextUtils.isEmpty(consentString) && consentString.equals(ConsentStatus.NON_PERSONALIZED.name())) {
                    BDGameConfig.CONSENT_NPA = "NON_PERSONALIZED";
                } else {
                    BDGameConfig.CONSENT_NPA = "PERSONALIZED";
                }
                // A failed update still marks consent as settled, so ad loading is not blocked by
                // a network error.
                BDGameConfig.CONSENT_OK = true;
                if (pbWProgressLayout != null) pbWProgressLayout.setVisibility(View.GONE);

                // In an activity that implements IPreferenceActivity, the dialog opens in error
                // mode with the SDK's description; anywhere else the flow completes silently.
                if (activity instanceof IPreferenceActivity) {
                    showCustomDialog(true, null, errorDescription);
                } else {
                    if (afterGDPR != null) afterGDPR.completed();
                }
            }
        });
    }

    /**
     * Uses the same publisher ID choice as admConsentRequest, but never touches CONSENT_OK or
     * CONSENT_NPA and never calls afterGDPR.
     */
    public void admConsentCheck() {
        NortarenConfig.log("CONSENT: admConsentCheck"," 1");
        String publisherId = activity.getString(R.string.publisher_id);
        String idFr = FirebaseRemoteConfig.getInstance().getString("PUBLISHER_ID");
        String[] publisherIds = {publisherId};
        if (!TextUtils.isEmpty(idFr))
            publisherIds = new String[]{idFr};
        ConsentInformation consentInformation = ConsentInformation.getInstance(activity);
        NortarenConfig.log("CONSENT: admConsentCheck"," 2");
        consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                try {
                    boolean isEU = ConsentInformation.getInstance(activity).isRequestLocationInEeaOrUnknown();
                    NortarenConfig.log("CONSENT: admConsentCheck"," isEU="+isEU);
                    BDGameConfig.savePrefBoolean(activity, activity.getString(R.string.in_eea), isEU);
                } finally {
                    if (pbWProgressLayout != null) pbWProgressLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailedToUpdateConsentInfo(String errorDescription) {
                // User's consent status failed to update.
                if (pbWProgressLayout != null) pbWProgressLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The dialog is added through the activity's support fragment manager and tagged with the
     * GDPRDialog class name.
     */
    private void showCustomDialog(boolean afterError, List<AdProvider> adProviders, String error) {
        GDPRDialog dialog = GDPRDialog.newInstance(afterError, adProviders, settings, error, afterGDPR);
        dialog.show(activity.getSupportFragmentManager(), GDPRDialog.class.getName());
    }

    public void hwiConsentRequest() {
    }

    public void hwiConsentCheck() {
    }
}
