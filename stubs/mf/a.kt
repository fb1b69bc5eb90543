// Stand-in for Play Core's AppUpdateInfo (shrinker name): o() is updateAvailability (2 available),
// l() installStatus (11 downloaded) and j(options) the update intent, null when that type is not allowed.
package mf

import app.core.UpdateInfo

class a(availability: Int, private val installStatus: Int = 0) : UpdateInfo(availability) {
    fun o() = availability
    fun l() = installStatus
    fun j(options: c_2): Any? = if (availability == UPDATE_AVAILABLE) options else null
}

/** Play Core's AppUpdateOptions (shrinker name); c(type) is defaultOptions, 0 flexible, 1 immediate. */
class c_2(val type: Int) {
    companion object { @JvmStatic fun c(type: Int) = c_2(type) }
}
