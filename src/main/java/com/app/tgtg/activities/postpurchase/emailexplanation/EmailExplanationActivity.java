/*
 * Shows the email explanation step after a purchase as an OptInView screen. onCreate builds the
 * view, gives a navigator the receipt id and destination list from the launching intent, and
 * passes both to a presenter that is set as the view's listener and kept in a field. onResume
 * starts that presenter, and a back press records the explanation as seen before playing a
 * left-to-right slide.
 */
package com.app.tgtg.activities.postpurchase.emailexplanation;

import android.os.Bundle;

import app.activity.BaseActivity;
import app.dialog.DialogPresenter;

import emailoptin.EmailExplanationNavigator;
import emailoptin.EmailExplanationPresenter;

import com.app.tgtg.R;
import com.app.tgtg.activities.optin.OptInView;

import settings.SettingsStore;

/**
 * Activity that shows the email explanation in an {@link OptInView}.
 */
public class EmailExplanationActivity extends BaseActivity {

    public DialogPresenter presenter;
    public OptInView optInView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        optInView = new OptInView(this);

        EmailExplanationNavigator navigator = new EmailExplanationNavigator(this,
                getIntent().getStringExtra("RECEIPT_ID"),
                getIntent().getStringArrayListExtra("DESTINATIONS"));
        EmailExplanationPresenter emailExplanationPresenter = new EmailExplanationPresenter(optInView, navigator);
        optInView.setPresenter(emailExplanationPresenter);
        // Held as a DialogPresenter because onResume only needs start().
        this.presenter = emailExplanationPresenter;
        this.setContentView(optInView);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the foreground, not only after onCreate, so start() may be
        // called many times on the same presenter.
        presenter.start();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // In this class, only the back path writes this flag.
        SettingsStore.setEmailExplanationSeen(true);
        // Replaces the default transition for this back navigation with a slide toward the right.
        overridePendingTransition(R.anim.slide_in_from_left_to_right, R.anim.slide_out_from_left_to_right);
    }
}
