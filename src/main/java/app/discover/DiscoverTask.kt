package app.discover

/** A step of the discover screen that runs later, e.g. after a delay. */
fun interface DiscoverTask {
    fun run()

    companion object {
        @JvmStatic fun execute(task: DiscoverTask) = task.run()
    }
}
