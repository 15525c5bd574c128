/*
 * Screen that shows a progress layout and starts a consent request through GDPRUtils as soon as it
 * is created; the completion callback is empty, so the activity itself reacts to nothing
 * afterwards.
 */
package com.nortaren.genie.games.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.nortaren.genie.games.R;
import com.nortaren.genie.games.util.GDPRUtils;
import com.nortaren.genie.games.util.IPreferenceActivity;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import ma.adendev.modules.consent.IAfterGDPR;

public class RondaConsentActivity extends AppCompatActivity implements IPreferenceActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, as Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.consent_layout);
        final RelativeLayout consentPref = findViewById(R.id.consentPref);

        // Inflated without a parent and then added to consentPref; the same view is handed to
        // GDPRUtils.
        RelativeLayout rl = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.layout_pbar, null, false);
        consentPref.addView(rl);
        rl.setVisibility(View.VISIBLE);
        FirebaseRemoteConfig.getInstance();
        GDPRUtils gdprUtils = new GDPRUtils(this, rl, true, new IAfterGDPR() {
            @Override
            public void completed() {

            }
        });
        gdprUtils.consentRequest(false);

    }
}
