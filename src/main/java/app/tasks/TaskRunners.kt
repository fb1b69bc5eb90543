package app.tasks

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

object TaskRunners {
    /** Runs each task on the main thread. */
    @JvmField
    val main: Executor = Executor { Handler(Looper.getMainLooper()).post(it) }
}
