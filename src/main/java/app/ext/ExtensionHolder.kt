package app.ext

/** Marker interface without members of its own. */
interface ExtensionHolder : Marker
