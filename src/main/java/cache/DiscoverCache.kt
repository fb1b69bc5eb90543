package cache

import app.session.Session
import feed.DiscoverFeed
import java.util.concurrent.TimeUnit

/** The last discover feed and whose it is; setting [lastFetchTime] to 0 makes the next load refetch it. */
class DiscoverCache {
    /** A stored feed belongs to the user signed in when it was stored. */
    var feed: DiscoverFeed? = null
        set(value) {
            field = value
            userId = Session.instance.currentUser().userId
        }
    var userId: String? = null

    companion object {
        @JvmField
        val INSTANCE = DiscoverCache()

        @JvmField
        var lastFetchTime = 0L

        val maxAge = TimeUnit.MINUTES.toMillis(10)
    }
}
