/*
 * Hosts the post-purchase phone number prompt. onCreate builds a PhonePromptView and a
 * PhonePromptPresenter, passing it a model, a ReceiptRepository for the intent's receipt id, the
 * intent's destination list and this activity. The entry user lives in the static EntryUserHolder.
 * The activity saves it into the instance state bundle and puts it back into the holder before the
 * presenter is built on recreation. onResume starts the presenter; back marks the phone
 * explanation as seen.
 */
package com.app.tgtg.activities.postpurchase.phone;

import android.os.Bundle;
import android.os.Parcelable;

import app.activity.BaseActivity;
import app.postpurchase.phone.PhonePromptContract;
import app.postpurchase.phone.PhonePromptModel;
import app.postpurchase.phone.PhonePromptPresenter;

import com.app.tgtg.R;
import com.app.tgtg.model.local.EntryUser;

import settings.SettingsStore;

import receipt.ReceiptRepository;

import user.EntryUserHolder;

public class PhonePromptActivity extends BaseActivity {

    public PhonePromptContract presenter;
    public PhonePromptView phonePromptView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        phonePromptView = new PhonePromptView(this);

        // A bundle exists only when the activity is recreated. A missing saved user leaves the
        // holder's current value in place rather than clearing it.
        if (savedInstanceState != null) {
            Parcelable entryUser = savedInstanceState.getParcelable("entryUser");
            if (entryUser != null) {
                EntryUserHolder.entryUser = (EntryUser) entryUser;
            }
        }

        // Built after the holder is restored, so the presenter is created with the recovered user
        // already in place.
        this.presenter = new PhonePromptPresenter(phonePromptView, new PhonePromptModel(this),
                new ReceiptRepository(this, getIntent().getStringExtra("RECEIPT_ID")),
                getIntent().getStringArrayListExtra("DESTINATIONS"), this);

        phonePromptView.setPresenter(presenter);
        this.setContentView(phonePromptView);
    }

    @Override
    public void onSaveInstanceState(Bundle outSate) {
        // Saves whatever the holder holds, including null; onCreate skips a null value on restore.
        outSate.putParcelable("entryUser", EntryUserHolder.entryUser);
        super.onSaveInstanceState(outSate);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Called on every resume, so the presenter's start logic repeats each time the screen
        // comes back.
        presenter.start();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Writes the same flag as PhoneExplanationActivity, so backing out of either screen counts
        // as seeing the phone explanation.
        SettingsStore.setPhoneExplanationSeen(true);
        overridePendingTransition(R.anim.slide_in_from_left_to_right, R.anim.slide_out_from_left_to_right);
    }
}
