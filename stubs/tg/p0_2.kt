// Stand-in for Crashlytics' Utils (shrinker name): a is its shared executor.
package tg

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class p0_2 {
    companion object { @JvmField val a: ExecutorService = Executors.newSingleThreadExecutor() }
}
