package app.facebook

import android.app.Activity
import com.facebook.CallbackManager

/** What a Facebook share needs from its screen: the activity to show the dialog on and its callback manager. */
class FacebookShareArgs(val activity: Activity, val callbackManager: CallbackManager)
