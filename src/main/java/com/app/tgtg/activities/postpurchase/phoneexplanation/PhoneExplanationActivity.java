/*
 * Shows the phone explanation step after a purchase as an OptInView screen. onCreate passes the
 * intent's receipt id and destination list to a PhoneExplanationNavigator. It wires that navigator
 * and the view into a presenter, set as the view's listener and kept for onResume, which starts it
 * on every return to the foreground. Back sets the same phone-explanation-seen flag as
 * PhonePromptActivity, then plays a left-to-right slide.
 */
package com.app.tgtg.activities.postpurchase.phoneexplanation;

import android.os.Bundle;

import app.activity.BaseActivity;
import app.dialog.DialogPresenter;

import com.app.tgtg.R;
import com.app.tgtg.activities.optin.OptInView;

import phoneoptin.PhoneExplanationNavigator;
import phoneoptin.PhoneExplanationPresenter;

import settings.SettingsStore;

/**
 * Activity that shows the phone explanation in an {@link OptInView}.
 */
public class PhoneExplanationActivity extends BaseActivity {

    public DialogPresenter presenter;
    public OptInView optInView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        optInView = new OptInView(this);

        PhoneExplanationNavigator navigator = new PhoneExplanationNavigator(this,
                getIntent().getStringExtra("RECEIPT_ID"),
                getIntent().getStringArrayListExtra("DESTINATIONS"));
        PhoneExplanationPresenter phoneExplanationPresenter = new PhoneExplanationPresenter(optInView, navigator);
        optInView.setPresenter(phoneExplanationPresenter);
        // Kept as a DialogPresenter so onResume can call start() without knowing the concrete
        // type.
        this.presenter = phoneExplanationPresenter;
        this.setContentView(optInView);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeats on every resume, not only after the first onCreate.
        presenter.start();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The flag is written only when backing out of this screen here.
        SettingsStore.setPhoneExplanationSeen(true);
        // Overrides the default transition for this back navigation with a slide toward the right.
        overridePendingTransition(R.anim.slide_in_from_left_to_right, R.anim.slide_out_from_left_to_right);
    }
}
