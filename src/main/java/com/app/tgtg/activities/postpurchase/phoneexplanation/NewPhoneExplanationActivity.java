package com.app.tgtg.activities.postpurchase.phoneexplanation;

import android.os.Bundle;

import app.adapters.CallbackDispatcher;

/**
 * The phone explanation whose animation and buttons keep clear of the system bars.
 */
public class NewPhoneExplanationActivity extends PhoneExplanationActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addDisposable(getMarginEmmitter().subscribe(new CallbackDispatcher(this, 9)));
    }
}
