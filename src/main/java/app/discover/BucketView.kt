package app.discover

/** A view that shows one bucket (a themed row of items) of the discover screen. */
interface BucketView
