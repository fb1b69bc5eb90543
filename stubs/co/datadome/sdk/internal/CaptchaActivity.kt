// Stand-in for the DataDome SDK's captcha screen: no captcha page loads here, so it answers at once
// with the cookie it was given, broadcast as the captcha result, and closes.
package co.datadome.sdk.internal

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.localbroadcastmanager.content.LocalBroadcastManager

class CaptchaActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("co.datadome.sdk.CAPTCHA_RESULT").putExtra("cookie", intent.getStringExtra("cookie")))
        finish()
    }
}
