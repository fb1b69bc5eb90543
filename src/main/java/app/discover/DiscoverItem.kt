package app.discover

/** One entry of the discover list. */
interface DiscoverItem
