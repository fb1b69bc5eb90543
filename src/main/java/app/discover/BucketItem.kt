package app.discover

/** A discover list entry that holds a bucket. */
class BucketItem(val bucket: Any?) : DiscoverItem
