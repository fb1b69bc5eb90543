package settings

import android.content.Context
import android.content.SharedPreferences
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes

/** The app's stored settings, in the preferences file "settings"; [init] runs once at app start. */
object SettingsStore {
    lateinit var sharedPreferences: SharedPreferences

    @JvmStatic
    fun init(context: Context) {
        sharedPreferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE)
    }

    @JvmStatic
    fun getInstance() = this

    fun settings() = this

    /** Whether the landing buttons go straight on instead of asking for cookie consent first. */
    val isOnboardingEnabled get() = sharedPreferences.getBoolean("onboardingEnabled", false)

    /** The first view with [id] below [view]'s direct children, as generated view bindings look them up. */
    @JvmStatic
    fun findChildViewById(view: View, @IdRes id: Int): View? {
        val group = view as? ViewGroup ?: return null
        return (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).findViewById<View>(id) }
    }
}
