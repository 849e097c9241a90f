/*
 * Shows the app's version name and turns the legal-text rows into links. Each tapped row opens the
 * static content screen with a fixed slug and the row's own label as the title. When the store
 * settings enable it, the screen also shows a customer identifier and a fallback identifier joined
 * by " / ". The country code "co" swaps the privacy notice rows for the privacy and data-policy
 * rows.
 */
package com.galnevik.android.fragments.myaccount;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.galnevik.android.R;
import com.galnevik.android.model.customer.CustomerProfileModel;

import app.ui.compose.ClickHandler;

import app.di.StoreSessionCache;
import app.di.AppUtils;

import app.modal.BaseFragment;
import app.modal.FragmentClickListener;

import app.ui.enums.ScreenName;

import bundles.BundleFactory;

public class AboutUs extends BaseFragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_about_us, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Unlike the reset-password screen, this one keeps the bottom navigation visible.
        showNavigationBar();
        Toolbar toolbar = getView().findViewById(R.id.toolbar);

        toolbar.setNavigationOnClickListener(new FragmentClickListener(this, 23));

        TextView tvAboutVersion = getView().findViewById(R.id.tvAboutVersion);
        TextView tvAboutId = getView().findViewById(R.id.tvLogId);
        try {
            // Flags 0 ask only for basic package data. If the package is not found, the stack
            // trace is printed and the version text keeps its layout value.
            PackageInfo pInfo = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0);
            tvAboutVersion.setText(String.format(getString(R.string.label_appAboutVersion), pInfo.versionName));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        boolean shouldShow;

        // The chain short-circuits, so a missing settings object or store model counts as false,
        // and the id view keeps its layout visibility.
        shouldShow = StoreSessionCache.getInstance().getStoreSettings() != null &&
                StoreSessionCache.getInstance().getStoreSettings().getStoreModel() != null &&
                StoreSessionCache.getInstance().getStoreSettings().getStoreModel().isShowAndroidUuid();

        if (shouldShow) {
            String fallbackUuid = AppUtils.getSharedPreferenceString(getContext(), "galnevikPreferences", "fallbackUuid");
            String headerUuid = AppUtils.getSharedPreferenceString(getContext(), "galnevikPreferences", "headerUuid");
            CustomerProfileModel customerProfile = AppUtils.getCurrentCustomer();
            // The current customer's uuid is preferred; without a customer, the stored header uuid
            // is used. Example: customer "C1" and fallback "F9" display as "C1 / F9".
            String customerUuid = customerProfile != null ?
                    customerProfile.getUuid() : headerUuid;

            final String uuids = customerUuid + " / " + fallbackUuid;
            tvAboutId.setText(uuids);
            tvAboutId.setVisibility(View.VISIBLE);
            // The click handler receives the same joined string that is displayed.
            tvAboutId.setOnClickListener(new ClickHandler(4, this, uuids));
        }

        getView().findViewById(R.id.tvTerms).setOnClickListener(this);
        getView().findViewById(R.id.tvIntellectual).setOnClickListener(this);
        getView().findViewById(R.id.tvSoftware).setOnClickListener(this);
        getView().findViewById(R.id.tvPrivacity).setOnClickListener(this);
        getView().findViewById(R.id.tvFullNotice).setOnClickListener(this);
        getView().findViewById(R.id.tvSimplifiedPrivacyNotice).setOnClickListener(this);

        /* Si país es co, ocultar avisos y mostrar "Políticas de privacidad" y "Políticas de tratamiento de Datos". */
        if (AppUtils.getCountryCode().equals("co")) {
            getView().findViewById(R.id.llFullNotice).setVisibility(View.GONE);
            getView().findViewById(R.id.llSimplifiedPrivacyNotice).setVisibility(View.GONE);
            getView().findViewById(R.id.llPrivacity).setVisibility(View.VISIBLE);
            getView().findViewById(R.id.llDataPolicy).setVisibility(View.VISIBLE);
            // The data-policy click listener is attached only in this branch, so in other
            // countries that row never responds.
            getView().findViewById(R.id.tvDataPolicy).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // A view id not matched below leaves the slug empty, so nothing is launched.
        String slug = "";
        if (v.getId() == R.id.tvTerms) {
            slug = "terminos-y-condiciones";
        } else if (v.getId() == R.id.tvIntellectual) {
            slug = "propiedad-intelectual";
        } else if (v.getId() == R.id.tvSoftware) {
            slug = "software-terceros-android";
        } else if (v.getId() == R.id.tvPrivacity) {
            slug = "privacidad";
        } else if (v.getId() == R.id.tvDataPolicy) {
            slug = "politica-de-tratamiento-de-datos";
        } else if (v.getId() == R.id.tvFullNotice) {
            slug = "aviso-privacidad-integral";
        } else if (v.getId() == R.id.tvSimplifiedPrivacyNotice) {
            slug = "aviso-privacidad-simplificado";
        }

        if (!slug.isEmpty()) {
            // The slug goes in twice, through BundleFactory under "staticContent" and again under
            // "slug", and the title is taken from the tapped text. Example: tapping tvTerms sends
            // "terminos-y-condiciones" with that row's label as the title.
            Bundle bundle = BundleFactory.create("staticContent", slug);
            // The cast assumes every view registered with this listener is a TextView.
            TextView clickedTextView = (TextView) v;
            bundle.putString("staticContentTitle", clickedTextView.getText().toString());
            bundle.putString("slug", slug);
            launchScreen(bundle, ScreenName.GENERAL_CONTENT_STATIC);
        }
    }
}
