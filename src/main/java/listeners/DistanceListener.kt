package listeners

/** Receives the distance, in km, picked in the distance sheet. */
fun interface DistanceListener {
    fun onDistanceSelected(distance: Double)
}
