package storage

import com.app.tgtg.model.local.StoreFilter
import com.google.gson.Gson
import settings.SettingsStore

/** The applied discover filter, kept as JSON in the settings; none stored means no filter. */
object FilterStore {
    val store get() = this

    @JvmStatic
    fun save(filter: StoreFilter) = SettingsStore.sharedPreferences.edit().putString("storeFilter", Gson().toJson(filter)).apply()

    fun loadCurrent(): StoreFilter = SettingsStore.sharedPreferences.getString("storeFilter", null)
        ?.let { Gson().fromJson(it, StoreFilter::class.java) } ?: StoreFilter()
}
