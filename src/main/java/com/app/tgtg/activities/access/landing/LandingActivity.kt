/*
 * Hosts LandingFragment in the container when the activity is first created.
 */
package com.app.tgtg.activities.access.landing

import android.os.Bundle
import app.injection.InjectableActivity
import app.injection.LandingFragment
import com.app.tgtg.R

/** The landing screen of a signed-out user: it shows LandingFragment. */
class LandingActivity : InjectableActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_landing)
        // Only on a fresh start; after recreation the fragment manager restores the existing
        // fragment, so no second one is added.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.container, LandingFragment()).commit()
        }
    }
}
