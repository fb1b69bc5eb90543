package app.threads

import java.util.concurrent.ThreadFactory

/** Makes threads with the given name. */
class LabeledThreadFactory(private val name: String) : ThreadFactory {
    override fun newThread(r: Runnable) = Thread(r, name)
}
