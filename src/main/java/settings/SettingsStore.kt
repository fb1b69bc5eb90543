package settings

import android.content.Context
import android.content.SharedPreferences
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import app.session.Session

/** The app's stored settings, in the preferences file "settings"; [init] runs once at app start. */
object SettingsStore {
    lateinit var sharedPreferences: SharedPreferences
    lateinit var usersettings: SharedPreferences
    lateinit var orderPreferences: SharedPreferences

    fun preferences() = usersettings
    /** Cards the user chose to keep without biometric pay. */
    fun storedCardsNoBio(): List<String> =
        usersettings.getString(Session.instance.currentUser().userId + "_storeCardNoBio", null)?.split(",").orEmpty()
    fun addCardIdentifier(id: String) = sharedPreferences.edit().putStringSet("cardIdentifiers", getCardIdentifiers() + id).apply()
    /** The last payment started, to recover its id after a redirect. */
    fun getLastPayment() = app.payments.PaymentRecord(sharedPreferences.getLong("lastPaymentAt", 0), sharedPreferences.getString("lastPaymentId", null))
    fun setLastPayment(paymentId: String) =
        sharedPreferences.edit().putString("lastPaymentId", paymentId).putLong("lastPaymentAt", System.currentTimeMillis()).apply()

    @JvmStatic
    fun init(context: Context) {
        sharedPreferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE)
        usersettings = context.getSharedPreferences("usersettings", Context.MODE_PRIVATE)
        orderPreferences = context.getSharedPreferences("orderPreferences", Context.MODE_PRIVATE)
    }

    /** When favourites and order ratings were last synced with the server (ms), 0 if never. */
    fun favoritesSyncTime() = sharedPreferences.getLong("favoritesSyncTime", 0).toDouble()
    fun ratingSyncTime() = sharedPreferences.getLong("ratingSyncTime", 0).toDouble()
    fun setSyncTimes(favorites: Long, ratings: Long) =
        sharedPreferences.edit().putLong("favoritesSyncTime", favorites).putLong("ratingSyncTime", ratings).apply()

    /** The order the discover feed last asked the user to rate. */
    fun ratingOrderId(): String? = orderPreferences.getString(Session.instance.currentUser().userId + "_orderforrating", null)

    fun setOrderRatingPending(pending: Boolean) = orderPreferences.edit().putBoolean("orderRatingPending", pending).apply()

    @JvmStatic
    fun getInstance() = this

    fun settings() = this

    /** App-wide flags, such as "_googlePlayAvailable". */
    val appsettings get() = sharedPreferences
    @JvmStatic fun setEmailExplanationSeen(seen: Boolean) = sharedPreferences.edit().putBoolean("emailExplanationSeen", seen).apply()
    @JvmStatic fun setPhoneExplanationSeen(seen: Boolean) = sharedPreferences.edit().putBoolean("phoneExplanationSeen", seen).apply()

    /** Whether the landing buttons go straight on instead of asking for cookie consent first. */
    val isOnboardingEnabled get() = sharedPreferences.getBoolean("onboardingEnabled", false)

    /** Cards saved for biometric pay, by card identifier. */
    fun getCardIdentifiers(): Set<String> = sharedPreferences.getStringSet("cardIdentifiers", null) ?: emptySet()

    fun removeSavedCard(cardIdentifier: String) =
        sharedPreferences.edit().putStringSet("cardIdentifiers", getCardIdentifiers() - cardIdentifier).apply()

    /** Drops a deleted card from the cards kept without biometric pay (as SaveBiometricCardAction stores them). */
    fun removePrimary(cardIdentifier: String?) = usersettings.edit()
        .putString(Session.instance.currentUser().userId + "_storeCardNoBio", (storedCardsNoBio() - cardIdentifier).joinToString(",")).apply()

    /** Drops a deleted card from the cards saved for biometric pay. */
    fun removeLabel(cardIdentifier: String?) = cardIdentifier?.let(::removeSavedCard)

    /** The checkout's names for the three removals above. */
    fun clearCardIdentifier(cardIdentifier: String) = removeSavedCard(cardIdentifier)
    fun clearCardProvider(cardIdentifier: String?) = removePrimary(cardIdentifier)
    fun clearCardUser(cardIdentifier: String?) = removeLabel(cardIdentifier)

    /** The first view with [id] below [view]'s direct children, as generated view bindings look them up. */
    @JvmStatic
    fun findChildViewById(view: View, @IdRes id: Int): View? {
        val group = view as? ViewGroup ?: return null
        return (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).findViewById<View>(id) }
    }

    @JvmStatic fun findChildView(view: View, @IdRes id: Int) = findChildViewById(view, id)

    /** Debug options; [DebugSettings.enabled] turns on extra logs. */
    class DebugSettings(@JvmField val enabled: Boolean)

    @JvmField val instance = this
    fun getDebugSettings() = DebugSettings(sharedPreferences.getBoolean("debugEnabled", false))

    /** The last location the user picked. */
    @JvmStatic fun getLatitude() = sharedPreferences.getFloat("latitude", 0f).toDouble()
    @JvmStatic fun getLongitude() = sharedPreferences.getFloat("longitude", 0f).toDouble()
}
