package app.core

import android.app.Activity
import java.util.concurrent.Executor

/** The app store's in-app update service: tells whether an update is available and starts it. */
interface UpdateManager {
    fun requestUpdateInfo(): UpdateInfoTask

    /** Starts the update flow of the given type (0 flexible, 1 immediate) for a result. */
    fun startUpdateFlowForResult(info: UpdateInfo, type: Int, activity: Activity, requestCode: Int)

    /** The listener hears install state changes; none come without a store. */
    fun registerListener(listener: Any) {}

    /** Installs a downloaded update (the store then restarts the app). */
    fun completeUpdate() {}
}

/** What the store says of the app's update: availability 1 none, 2 available, 3 already running. */
open class UpdateInfo(val availability: Int) {
    companion object {
        const val UPDATE_NOT_AVAILABLE = 1
        const val UPDATE_AVAILABLE = 2
        const val DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS = 3
    }
}

fun interface UpdateInfoCallback {
    fun onUpdateInfo(info: UpdateInfo)
}

/** A request for the update info whose answer reaches each listener on its executor. */
class UpdateInfoTask(private val info: UpdateInfo) {
    fun addListener(executor: Executor, listener: UpdateInfoCallback): UpdateInfoTask {
        executor.execute { listener.onUpdateInfo(info) }
        return this
    }
}
