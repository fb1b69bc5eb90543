package app.session

/** The user's location as last looked up; [address] is its street address. */
class LocationStore {
    @JvmField var address: String? = null
}
