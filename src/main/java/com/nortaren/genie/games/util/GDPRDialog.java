package com.nortaren.genie.games.util;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.nortaren.genie.games.R;
import com.google.ads.consent.AdProvider;
import com.google.android.material.snackbar.Snackbar;

import java.util.List;

import ma.adendev.modules.config.BDGameConfig;
import ma.adendev.modules.consent.IAfterGDPR;

/**
 * Consent dialog: shows the GDPRViewManager pages and, once a choice is recorded, closes and
 * reports through IAfterGDPR. In settings mode it also finishes the host activity.
 */
public class GDPRDialog extends AppCompatDialogFragment {

    private boolean afterError;
    private boolean settings;
    private String error;
    private IAfterGDPR afterGDPR;
    private GDPRViewManager viewManager;

    /**
     * Needed when the framework re-creates the fragment; such an instance has a null afterGDPR
     * and closes itself, since its host asks again.
     */
    public GDPRDialog() {

    }

    private GDPRDialog(boolean afterError, boolean settings, String error, IAfterGDPR afterGDPR) {
        this.afterError = afterError;
        this.settings = settings;
        this.error = error;
        this.afterGDPR = afterGDPR;
    }

    static GDPRDialog newInstance(boolean afterError, List<AdProvider> adProviders, boolean settings, String error, IAfterGDPR afterGDPR) {
        GDPRViewManager.adProviders = adProviders;
        return new GDPRDialog(afterError, settings, error, afterGDPR);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (afterGDPR == null) dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.gdpr_dialog, container, false);
        viewManager = new GDPRViewManager(getActivity(), settings);
        viewManager.init(view, () -> {
            // Stored like the choices GDPRUtils records itself, so an offline start finds it.
            BDGameConfig.savePrefString(requireContext(), getString(R.string.consent_npa), BDGameConfig.CONSENT_NPA);
            dismiss();
            if (viewManager.shouldCloseApp()) {
                requireActivity().finish();
            }
            if (afterGDPR != null) afterGDPR.completed();
        });
        setCancelable(!viewManager.forceSelection());
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view is in the dialog's window from here on, so the snackbar finds its parent.
        if (afterError && error != null) {
            Snackbar.make(getView(), error, Snackbar.LENGTH_LONG).show();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AppCompatDialog(getContext(), 0) {
            @Override
            public void onBackPressed() {
                // The info page goes back to the first page before back may close the dialog.
                if (viewManager != null && viewManager.handleBackPress()) return;
                super.onBackPressed();
            }
        };
    }

    /**
     * Commit throws IllegalStateException once state is saved; it is swallowed and the dialog is
     * simply not shown.
     */
    @Override
    public void show(final FragmentManager fragmentManager, final String tag) {
        try {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(this, tag);
            transaction.commit();
        } catch (final IllegalStateException e) {
        }
    }
}
