package flows

/** Runs a flow of screens; its [controller] refreshes the current one. */
class FlowCoordinator(@JvmField val controller: Controller) {
    fun interface Controller { fun refresh() }
}
